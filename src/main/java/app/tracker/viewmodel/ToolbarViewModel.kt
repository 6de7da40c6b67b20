package app.tracker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The forecast screen's toolbar: its title, the place the forecast is for. */
class ToolbarViewModel : ViewModel() {
    val mutableTitle = MutableLiveData<String>()
}
