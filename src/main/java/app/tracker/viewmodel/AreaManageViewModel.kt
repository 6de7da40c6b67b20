package app.tracker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.model.AreaItem
import api.model.FocusDeleteParams
import api.model.ParamsPositionFocus
import api.tracker.RetrofitApi
import com.syrevel.tracker.db.RoomMr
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

    /** Deletes the place on the server, then its stored row, then reloads the list. */
    fun deleteArea(area: AreaItem) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = RetrofitApi.request(true) { cancelFollow(FocusDeleteParams(area.id)) }
            if (response.code == 0) {
                RoomMr.instance.positionFocusDao().delete(area)
                getPlaceList()
            }
        }
    }
}
