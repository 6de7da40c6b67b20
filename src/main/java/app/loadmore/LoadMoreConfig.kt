/*
 * Per-adapter load-more settings: the status starts as Complete and is the only field that can
 * change, the view is AdRequest2.defaultLoadMoreView, and enabled is fixed true.
 */
package app.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter as BaseAdapter
import loadmore.LoadMoreStatus
import loadmore.SimpleLoadMoreView

class LoadMoreConfig(val adapter: BaseAdapter<*, *>) {

    var loadMoreStatus: LoadMoreStatus = LoadMoreStatus.Complete
    val loadMoreView: SimpleLoadMoreView = AdRequest2.defaultLoadMoreView
    val loadMoreEnabled:Boolean = true
}
