package app.list

import adapter.BaseAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.setDebouncedClick

object ViewUtils {
    /**
     * These helpers each make exactly one call on the view, with nothing added.
     */
    @JvmStatic
    fun addItemDecoration(recyclerView: RecyclerView, decoration: RecyclerView.ItemDecoration?) {
        decoration?.let { recyclerView.addItemDecoration(it) }
    }

    @JvmStatic
    fun setAdapter(recyclerView: RecyclerView, adapter: BaseAdapter<*>?) {
        recyclerView.adapter = adapter
    }

    @JvmStatic
    fun setLayoutManager(recyclerView: RecyclerView, layoutManager: LinearLayoutManager?) {
        recyclerView.layoutManager = layoutManager
    }

    /**
     * The action is wrapped in setDebouncedClick instead of a plain click listener; a null action
     * removes the listener.
     */
    @JvmStatic
    fun setOnClickListener(view: View, action: (() -> Any?)?) {
        if (action == null) {
            view.setOnClickListener(null)
            return
        }
        view.setDebouncedClick {
            action()
        }
    }

    /** Runs the binding's click handler, debounced like [setOnClickListener]. */
    @JvmStatic
    fun setOnClick(view: View, action: (() -> Any?)?) {
        setOnClickListener(view, action)
    }
}
