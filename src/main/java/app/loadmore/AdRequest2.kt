package app.loadmore

import loadmore.SimpleLoadMoreView

/** Defaults shared by every list's load-more footer. */
object AdRequest2 {
    /** The footer a new LoadMoreConfig shows unless it is given another. */
    var defaultLoadMoreView: SimpleLoadMoreView = SimpleLoadMoreView()
}
