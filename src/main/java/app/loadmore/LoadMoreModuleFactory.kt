package app.loadmore

import base.BaseAdapter

interface LoadMoreModuleFactory {
    companion object {
        /**
         * Builds a new module on every call; nothing is cached or shared.
         */
        fun createLoadMoreModule(adapter: BaseAdapter<*, *>): LoadMoreModule {
            return LoadMoreModule(adapter)
        }
    }
}
