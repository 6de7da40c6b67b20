/*
 * Reorders or removes entries in the adapter data reached through a LoadMoreModule, as driven by
 * ItemTouchHelper. Four item view types, checked by isDragDisabled, get no movement flags and are
 * skipped by every handler. Long-press drag and automatic swipe start are both turned off here.
 * onSelectedChanged tags a view when a drag or swipe begins, and clearView resets that tag.
 * onMoved shifts data step by step, and onSwiped removes the item.
 */
package ui.dragswipe

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.LoadMoreModule
import com.phonetracker.location.share.R
import java.util.Collections

/**
 * With a null listener, moves and swipes leave the data untouched.
 */
class DragSwipeCallback(@JvmField val listener: LoadMoreModule?) : ItemTouchHelper.Callback() {
    @JvmField
    val moveThreshold = 0.1f
    @JvmField
    val swipeThreshold = 0.7f
    @JvmField
    val dragDirs = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    @JvmField
    val swipeDirs = ItemTouchHelper.END

    // movement flags: none for the special view types
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (isDragDisabled(viewHolder)) {
            0
        } else {
            // ItemTouchHelper reads 8 bits per state: bits 0-7 for idle (drag and swipe
            // directions), bits 8-15 for swipe (END only) and bits 16-23 for drag (all four
            // directions).
            swipeDirs shl 8 or (dragDirs or swipeDirs) or (dragDirs shl 16)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Moves happen only between holders of the same view type.
        return current.itemViewType == target.itemViewType
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return moveThreshold
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return swipeThreshold
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        pos1: Int,
        target: RecyclerView.ViewHolder,
        pos2: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, source, pos1, target, pos2, x, y)
        val listener = listener ?: return
        val p1 = listener.getItemPosition(source)
        val p2 = listener.getItemPosition(target)
        val adapter = listener.adapter
        // An out-of-range index such as -1 stops the move before the data changes or any notify
        // call.
        if (p1 < 0 || p1 >= adapter.data.size || p2 < 0 || p2 >= adapter.data.size) {
            return
        }
        // Adjacent swaps act like a remove and an insert. With p1=1 and p2=4, the swaps are (1,2),
        // (2,3) and (3,4), so the item ends at 4 and items 2..4 shift to 1..3.
        if (p1 < p2) {
            for (i in p1 until p2) {
                Collections.swap(adapter.data, i, i + 1)
            }
        } else {
            for (i in p1 downTo p2 + 1) {
                Collections.swap(adapter.data, i, i - 1)
            }
        }
        adapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        if (isDragDisabled(viewHolder)) {
            return
        }
        // Only a tag that is true is reset to false. An absent tag stays null.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null &&
            viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) as Boolean
        ) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false)
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null &&
            viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) as Boolean
        ) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false)
        }
    }

    // removes the swiped item from the adapter
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (isDragDisabled(viewHolder)) {
            return
        }
        val listener = listener ?: return
        val pos = listener.getItemPosition(viewHolder)
        val adapter = listener.adapter
        // A position outside the data removes nothing and sends no notify call.
        if (pos >= 0 && pos < adapter.data.size) {
            adapter.data.removeAt(pos)
            adapter.notifyItemRemoved(viewHolder.adapterPosition)
        }
    }

    // marks the item as being dragged or swiped
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The && short-circuits, so viewHolder!! is evaluated only for drag or swipe states. Idle
        // states do nothing here.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isDragDisabled(viewHolder!!)) {
            viewHolder.itemView
                .setTag(R.id.BaseQuickAdapter_dragging_support, true)
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isDragDisabled(viewHolder!!)) {
            viewHolder.itemView
                .setTag(R.id.BaseQuickAdapter_swiping_support, true)
        }
    }

    override fun onChildDrawOver(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float,
        dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        // The clip covers the area the swipe has uncovered. With left=0 and dX=120 it is x 0..120.
        // With right=1080 and dX=-80 it is x 1000..1080. save and restore keep the clip and
        // translation from reaching later drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isDragDisabled(viewHolder)) {
            c.save()
            if (dX > 0) {
                c.clipRect(
                    itemView.left.toFloat(),
                    itemView.top.toFloat(),
                    itemView.left + dX,
                    itemView.bottom.toFloat()
                )
                c.translate(itemView.left.toFloat(), itemView.top.toFloat())
            } else {
                c.clipRect(
                    itemView.right + dX,
                    itemView.top.toFloat(),
                    itemView.right.toFloat(),
                    itemView.bottom.toFloat()
                )
                c.translate(itemView.right + dX, itemView.top.toFloat())
            }
            c.restore()
        }
    }

    companion object {
        // special item view types that take no part in dragging or swiping
        @JvmStatic
        fun isDragDisabled(viewHolder: RecyclerView.ViewHolder): Boolean {
            // Any view type other than these four values can be dragged and swiped.
            val itemViewType = viewHolder.itemViewType
            return itemViewType == 268435729 || itemViewType == 268436002 ||
                itemViewType == 268436275 || itemViewType == 268436821
        }
    }
}
