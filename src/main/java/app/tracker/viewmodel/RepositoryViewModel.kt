/*
 * Holds LiveData streams that screens observe, and runs network or Room work in IO-dispatched
 * coroutines on viewModelScope, so results are sent back with postValue instead of setValue. A
 * response code of zero counts as success. Only getShare reports other codes. HistoryWayBlock
 * fills historyWayList from outside this class.
 */
package app.tracker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.model.AreaItem
import api.model.Friend
import api.model.FriendItem
import api.model.LocationFix
import api.model.ShareModifyParams
import api.model.ParamsShare
import api.model.UpdateInfo
import api.model.UserInfo
import api.tracker.CommonRequest
import api.tracker.RetrofitApi.request as requestNet
import app.ads.StatsLogger
import callbacks.ResultCallback
import com.syrevel.tracker.db.RoomMr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracker.work.FriendStatusChecker

open class RepositoryViewModel : ViewModel() {

    val sharedList = MutableLiveData<List<FriendItem>>()
    val fileList = MutableLiveData<List<Friend>>()
    val shareCode = MutableLiveData<String>()
    val busyState = MutableLiveData<Boolean>()
    val actionResult = MutableLiveData<Int>()
    val deletedId = MutableLiveData<Long>()
    val shareStatus = MutableLiveData<Int>()
    val statusEvent = MutableLiveData<UserInfo>()
    val renameResult = MutableLiveData<Pair<String, Long>>()
    val placeList = MutableLiveData<List<AreaItem>>()
    val lastUpdate = MutableLiveData<Long>()
    val selectedItem = MutableLiveData<AreaItem>()
    val errorEvent = MutableLiveData<UpdateInfo>()
    val historyWayList = MutableLiveData<List<LocationFix>>()

    /**
     * Asks the server to change the share with the fixed arguments 3 and 2 for this id. Only on
     * code zero is the row deleted locally, the id posted, and friend status refreshed with null.
     */
    fun delete(bean: FriendItem) {
        val id = bean.id
        viewModelScope.launch(Dispatchers.IO) {
            val response = requestNet {
                changeShare(ShareModifyParams(3, 2, id))
            }
            if (response.code == 0) {
                RoomMr.instance.sharedListDao().delete(bean)
                deletedId.postValue(id)
                FriendStatusChecker.updateFriendStatus(null)
            }
        }
    }

    fun getPlaceList() {
        viewModelScope.launch(Dispatchers.IO) {
            val places = CommonRequest.getPlaceList()
            placeList.postValue(
                places
            )
        }
    }

    /**
     * Posts the response code to shareStatus in both branches. On success it logs an event when
     * source is 1, passes the code to onResult and refreshes friend status with true; on failure
     * it calls onCompleted instead.
     */
    fun getShare(code: String, source: Int, callback: ResultCallback? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = requestNet {
                sharing(
                    ParamsShare(
                        code
                    )
                )
            }
            if (response.code == 0) {
                shareStatus.postValue(response.code)
                if (source == 1) {
                    StatsLogger.logEventWithSubBehavior("share_window_suc")
                }
                callback?.onResult(response.code)
                FriendStatusChecker.updateFriendStatus(true)
            } else {
                shareStatus.postValue(response.code)
                callback?.onCompleted()
            }
        }
    }

    /**
     * Posts whatever CommonRequest returns, without checking any response code.
     */
    fun getSharedList() {
        viewModelScope.launch(Dispatchers.IO) {
            sharedList.postValue(
                CommonRequest.requestSharedList()
            )
        }
    }

    /**
     * Changes the passed bean in place and posts the new name before the DAO update runs, so
     * observers see the rename before the database write finishes.
     */
    fun reName(bean: FriendItem, newName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = RoomMr.instance.sharedListDao()
            bean.name = newName
            renameResult.postValue(
                Pair(newName, bean.id)
            )
            dao.update(bean)
        }
    }
}
