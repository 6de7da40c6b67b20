/*
 * Opens the shared row-action popup next to a row's anchor view. It first stores the row's
 * position in owner.currentPosition, which the select, toggle and rename actions later read, and
 * sets the collect icon from the item's state.
 */
package app.list

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.phonetracker.location.share.R
import api.model.FriendItem
import screen.ScreenUtils
import app.util2.DeviceUtils

class PopupPositionLambda(
    private val owner: FriendsAdapter,
    private val holder: BaseViewHolder,
    private val item: FriendItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewHolder = holder.absoluteAdapterPosition
        owner.currentPosition = viewHolder
        val popup = owner.popupWindow
        val popupItemCollect =
            popup?.contentView?.findViewById<AppCompatImageView>(com.phonetracker.location.share.R.id.iv_collect)
        popupItemCollect?.setImageResource(
            if (item.isCollected()) {
                R.drawable.collect
            } else {
                R.drawable.collect2
            }
        )
        if (popup == null) return
        val contentView = popup.contentView
        val anchorLocation = IntArray(2)
        view.getLocationOnScreen(anchorLocation)
        val popupHeight = contentView?.measuredHeight ?: 0
        val statusBarHeight = DeviceUtils.getNavigationBarHeight(view.context)
        val screenHeight = ScreenUtils.getScreenHeight()
        // Example: an anchor top of 1800, popup height 400 and bar height 100 give 2300. On a 2400
        // screen the 2200 limit is passed, so the popup opens above.
        val popupBottom = anchorLocation[1] + popupHeight + statusBarHeight
        // Show below the anchor while it fits on screen, otherwise above it
        if (popupBottom < screenHeight - 200) {
            // With Gravity.START this x offset puts the popup's right edge 8dp past the anchor's
            // right edge, which is 22px at density 2.75.
            popup.showAsDropDown(
                view,
                -contentView.measuredWidth + view.measuredWidth + (8 * view.resources.displayMetrics.density + 0.5f).toInt(),
                0,
                Gravity.START
            )
        } else {
            // A y offset of minus popup height plus anchor height lifts the popup so its bottom
            // meets the anchor's top.
            popup.showAsDropDown(
                view,
                -contentView.measuredWidth + view.measuredWidth + (8 * view.resources.displayMetrics.density + 0.5f).toInt(),
                -(popupHeight + view.measuredHeight),
                Gravity.START
            )
        }
    }
}
