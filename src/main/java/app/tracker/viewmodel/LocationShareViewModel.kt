package app.tracker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.model.Friend
import api.model.ParamsUpdate
import api.model.ShareModifyParams
import api.tracker.CommonRequest
import api.tracker.RetrofitApi
import app.config2.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Who sees my location: [friends] with their sharing state, [enabled] while my sharing is on,
 * [showIcon] while the battery tip applies, [maskVisible] while the list takes input.
 */
class LocationShareViewModel : RepositoryViewModel() {
    val enabled = MutableLiveData(AppConfig.initBean?.isShared() ?: true)
    val showIcon = MutableLiveData(false)
    val friends = MutableLiveData<MutableList<Friend>>()
    val maskVisible = MutableLiveData(AppConfig.initBean?.isShared() ?: true)

    fun loadFriends() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = CommonRequest.requestShareList()
            if (response.code == 0) {
                friends.postValue(response.data.orEmpty().toMutableList())
            }
        }
    }

    /** Turns sharing with [friend] on (state 1) or pauses it (state 2), then reloads the list. */
    fun setShared(friend: Friend, shared: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = RetrofitApi.request(true) {
                changeShare(ShareModifyParams(if (shared) 1 else 2, 1, friend.userId))
            }
            if (response.code == 0) {
                loadFriends()
            }
        }
    }

    /** Turns my location sharing on (1) or off (0) for everyone. */
    suspend fun updateShareMode(mode: Int) {
        val user = AppConfig.initBean ?: return
        val response = RetrofitApi.request(true) {
            modifyAccount(ParamsUpdate(nickname = user.nickname.orEmpty(), is_share = mode))
        }
        if (response.code == 0) {
            user.isShare = mode
            AppConfig.setInitBean(user, false)
            enabled.postValue(mode == 1)
            loadFriends()
        }
    }
}
