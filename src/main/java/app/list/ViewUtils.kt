package app.list

import adapter.BaseAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.setDebouncedClick

/**
 * These helpers each make exactly one call on the view, with nothing added.
 */
fun addItemDecoration(recyclerView: RecyclerView, decoration: RecyclerView.ItemDecoration) {
    recyclerView.addItemDecoration(decoration)
}

fun setAdapter(recyclerView: RecyclerView, adapter: BaseAdapter<*>) {
    recyclerView.adapter = adapter
}

fun setLayoutManager(recyclerView: RecyclerView, layoutManager: LinearLayoutManager) {
    recyclerView.layoutManager = layoutManager
}

/**
 * The action is wrapped in setDebouncedClick instead of a plain click listener.
 */
fun setOnClickListener(view: View, action: () -> Unit) {
    view.setDebouncedClick {
        action()
    }
}
