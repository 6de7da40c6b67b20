/*
 * Applies the share switch state to the location share screen: mask visibility, adapter
 * interactivity, the stored share mode and map opacity.
 */
package friendsmap

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.syrevel.tracker.ui.friends.LocationShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationShareCheckedListener(
    private val activity: LocationShareActivity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.viewModel().maskVisible.value = isChecked
        with(activity.adapter()) {
            interactive = isChecked
            // The whole list is redrawn so every row picks up the new interactive flag.
            notifyDataSetChanged()
        }
        with(activity.viewModel()) {
            viewModelScope.launch(Dispatchers.IO) {
                // Checked maps to mode 1 and unchecked to 0, written on IO within viewModelScope.
                updateShareMode(if (isChecked) 1 else 0)
            }
        }
        // Unchecked dims the map to 60 percent opacity.
        val alpha = if (isChecked) 1.0f else 0.6f
        with(activity.mapView()) {
            setAlpha(alpha)
        }
    }
}
