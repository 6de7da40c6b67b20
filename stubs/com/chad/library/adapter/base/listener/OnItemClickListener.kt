/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3 (served by no registry here): the row click
 * listeners of BaseQuickAdapter.
 */
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}

/** Told when a view of a row named in BaseQuickAdapter.childClickViewIds is tapped. */
fun interface OnItemChildClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}

/** Told when a row is long-pressed; true when the press was used. */
fun interface OnItemLongClickListener {
    fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean
}
