/*
 * Companion factory that builds a fresh LoadMoreConfig for the given adapter on each call.
 */
package app.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter as BaseAdapter

interface LoadMoreConfigFactory {
    companion object {
        fun createLoadMoreConfig(adapter: BaseAdapter<*, *>): LoadMoreConfig {
            return LoadMoreConfig(adapter)
        }
    }
}
