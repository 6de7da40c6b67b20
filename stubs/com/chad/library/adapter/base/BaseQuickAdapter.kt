/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3 (com.github.CymChad, served by no registry here):
 * a RecyclerView adapter that inflates one row layout per item and hands each row to [convert],
 * with an optional empty view, row clicks and long presses, child-view clicks, and list updates
 * worked out by DiffUtil.
 */
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    /** The items shown, one row each. */
    var data: MutableList<T> = data ?: ArrayList()
        internal set

    /** Ids of row views whose taps go to the child click listener. */
    val childClickViewIds = LinkedHashSet<Int>()

    /** Whether [emptyView] stands in for the rows while there are none. */
    var useEmptyView = false

    private var emptyView: FrameLayout? = null
    private var diffCallback: DiffUtil.ItemCallback<T>? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null

    lateinit var recyclerView: RecyclerView
        private set

    val context: Context get() = recyclerView.context

    protected abstract fun convert(holder: VH, item: T)

    fun setDiffCallback(callback: DiffUtil.ItemCallback<T>) {
        diffCallback = callback
    }

    /** Shows [list]; with a diff callback only the rows that changed are redrawn, then [commitCallback] runs. */
    open fun setDiffNewData(list: MutableList<T>?, commitCallback: Runnable? = null) {
        val newList = list ?: ArrayList()
        val callback = diffCallback
        val oldList = data
        if (callback == null || hasEmptyView() || newList.isEmpty() && useEmptyView && emptyView != null) {
            data = newList
            notifyDataSetChanged()
        } else {
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = oldList.size
                override fun getNewListSize() = newList.size
                override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                    callback.areItemsTheSame(oldList[oldPosition]!!, newList[newPosition]!!)
                override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                    callback.areContentsTheSame(oldList[oldPosition]!!, newList[newPosition]!!)
            })
            data = newList
            result.dispatchUpdatesTo(this)
        }
        commitCallback?.run()
    }

    /** Replaces all items. */
    open fun setList(list: Collection<T>?) {
        data = list?.toMutableList() ?: ArrayList()
        notifyDataSetChanged()
    }

    fun setEmptyView(view: View) {
        val holder = emptyView ?: FrameLayout(view.context).also {
            it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            emptyView = it
        }
        holder.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        holder.addView(view)
        if (hasEmptyView()) notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun getItem(position: Int): T = data[position]

    private fun hasEmptyView() = useEmptyView && emptyView != null && data.isEmpty()

    override fun getItemCount(): Int = if (hasEmptyView()) 1 else data.size

    override fun getItemViewType(position: Int): Int = if (hasEmptyView()) EMPTY_VIEW else 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == EMPTY_VIEW) {
            val view = emptyView!!
            (view.parent as? ViewGroup)?.removeView(view)
            return BaseViewHolder(view) as VH
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        val holder = BaseViewHolder(view) as VH
        view.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, v, position)
        }
        view.setOnLongClickListener { v ->
            val position = holder.bindingAdapterPosition
            position != RecyclerView.NO_POSITION && onItemLongClickListener?.onItemLongClick(this, v, position) == true
        }
        for (id in childClickViewIds) {
            view.findViewById<View>(id)?.setOnClickListener { v ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.onItemChildClick(this, v, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == EMPTY_VIEW) return
        convert(holder, data[position])
    }

    companion object {
        const val EMPTY_VIEW = 0x10000555
    }
}
