package app.tracker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.model.ParamsPositionFocus
import api.tracker.RetrofitApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A place being made or edited: its name ([searchText]), address ([hintLive]), radius text
 * ([titleLive]) and slider position ([progressLive]); [loadingLive] is true once the map is ready.
 */
class SetAreaViewModel : ViewModel() {
    val titleLive = MutableLiveData<String>()
    val hintLive = MutableLiveData<String>()
    val loadingLive = MutableLiveData(false)
    val progressLive = MutableLiveData(0)
    val searchText = MutableLiveData<String?>()

    /** True once the server has stored the place. */
    val saved = MutableLiveData(false)

    /** Stores the place; [address] is the address shown for it, kept locally by the list. */
    fun saveArea(position: ParamsPositionFocus, address: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = RetrofitApi.request(true) { follow(position) }
            if (response.code == 0) {
                saved.postValue(true)
            }
        }
    }
}
