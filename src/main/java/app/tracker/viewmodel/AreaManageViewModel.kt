package app.tracker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.model.ParamsPositionFocus
import api.tracker.RetrofitApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The places list ([placeList]). [enabled] is true while there is no place yet, which shows the
 * "add your first place" view instead of the list.
 */
class AreaManageViewModel : RepositoryViewModel() {
    val enabled = MutableLiveData(false)

    /** Saves the place under its new name, then reloads the list. */
    fun renameArea(position: ParamsPositionFocus) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = RetrofitApi.request(true) { follow(position) }
            if (response.code == 0) {
                getPlaceList()
            }
        }
    }
}
