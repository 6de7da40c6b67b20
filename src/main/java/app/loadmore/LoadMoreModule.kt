/*
 * Pairs an adapter with an ItemTouchHelper whose DragSwipeCallback receives this module, and maps
 * a view holder to its adapterPosition, which is RecyclerView.NO_POSITION (-1) when the holder has
 * no adapter position.
 */
package app.loadmore

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.BaseQuickAdapter as BaseAdapter
import ui.dragswipe.DragSwipeCallback

/**
 * 用于实现拖动布局交换的模块
 */
class LoadMoreModule(val adapter: BaseAdapter<*, *>) {

    var dragHelper: ItemTouchHelper = ItemTouchHelper(DragSwipeCallback(this))

    fun getItemPosition(viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition

        return position
    }
}
