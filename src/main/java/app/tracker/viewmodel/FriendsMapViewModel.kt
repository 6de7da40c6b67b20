package app.tracker.viewmodel

import androidx.lifecycle.MutableLiveData
import api.model.FriendItem
import api.model.SharedFocusParams
import api.tracker.RetrofitApi

/**
 * The friends map: the friends ([list], refreshed from [sharedList]), the one chosen (its name in
 * [searchText]), and the state of the list, the friend picker and the map panel.
 */
class FriendsMapViewModel : RepositoryViewModel() {
    val searchText = MutableLiveData<String>()
    val mapFunChecked = MutableLiveData(false)
    val mapFunVisible = MutableLiveData(true)
    val listExpanded = MutableLiveData(false)
    val popupShowing = MutableLiveData(false)
    val maskVisible = MutableLiveData(false)
    val selectedFriend = MutableLiveData<FriendItem?>()

    /** The friends last loaded; empty until the first load. */
    var list: List<FriendItem> = emptyList()

    fun selectFriend(bean: FriendItem) {
        selectedFriend.value = bean
        searchText.value = bean.getName()
    }

    fun refresh() {
        getSharedList()
    }

    /** Renames the friend on this device only. */
    fun updateNickname(bean: FriendItem, name: String) {
        reName(bean, name)
    }

    /** Marks friend [userId] as collected (1) or not (0) on the server, then reloads the friends. */
    suspend fun updateTime(userId: Long, collect: Int) {
        val response = RetrofitApi.request(true) { sharedFollow(SharedFocusParams(userId, collect)) }
        if (response.code == 0) {
            refresh()
        }
    }
}
