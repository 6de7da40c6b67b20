package app.tracker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the weather alert screens: [mode] is true while there are alerts (the empty view
 * hides), and the forecast button sets [showMessage], which the screen answers by opening the
 * forecast.
 */
class ActionViewModel : ViewModel() {
    val mode = MutableLiveData(false)
    val showMessage = MutableLiveData(false)
}
