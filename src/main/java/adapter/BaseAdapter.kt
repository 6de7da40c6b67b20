package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The app's list adapter: one row layout, the items given, rows bound by convert. */
abstract class BaseAdapter<T>(layoutResId: Int, list: List<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, list?.toMutableList()) {

    val items: List<T> get() = data

    /** Shows [list], redrawing only what changed when a diff callback is set; [runnable] runs after. */
    open fun submitList(list: List<T>?, runnable: Runnable?) {
        setDiffNewData(list?.toMutableList(), runnable)
    }
}
