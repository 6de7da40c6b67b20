/*
 * Companion factory that builds a fresh LoadMoreModule, and so a new ItemTouchHelper, on each
 * call.
 */
package app.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter as BaseAdapter

interface LoadMoreModuleFactory {
    companion object {
        fun createLoadMoreModule(adapter: BaseAdapter<*, *>): LoadMoreModule {
            return LoadMoreModule(adapter)
        }
    }
}
