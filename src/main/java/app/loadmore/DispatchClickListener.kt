package app.loadmore

import android.view.View
import app.list.WeatherAdapter
import app.util.dpToPx

/**
 * type picks the branch and how owner is cast: every type opens the WeatherAdapter's unit popup.
 */
class DispatchClickListener(val owner: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            else->{
                (owner as WeatherAdapter).apply {
                    // Drops down 5 dp below the clicked view. Nothing is shown while popup is
                    // null.
                    popup?.showAsDropDown(view, 0, context.dpToPx(5))
                }
            }
        }
    }

}
