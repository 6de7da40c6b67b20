/*
 * Drives the load-more footer from a LoadMoreStatus. convert shows exactly one of four views and
 * hides the other three, and subclasses supply the views through the four abstract lookups. Each
 * call sets all four visibilities, so when a holder is reused, the view from its earlier state
 * never stays visible.
 */
package loadmore

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseLoadMoreView {
    abstract fun getLoadingView(holder: BaseViewHolder): View

    abstract fun getLoadCompleteView(holder: BaseViewHolder): View

    abstract fun getLoadEndView(holder: BaseViewHolder): View

    abstract fun getLoadFailView(holder: BaseViewHolder): View

    /**
     * Example: Fail makes the fail view VISIBLE and sets the loading, complete and end views to
     * GONE.
     */
    fun convert(holder: BaseViewHolder, loadMoreStatus: LoadMoreStatus) {
        when (loadMoreStatus) {
            LoadMoreStatus.Loading -> {
                setVisible(getLoadingView(holder), true)
                setVisible(getLoadCompleteView(holder), false)
                setVisible(getLoadEndView(holder), false)
                setVisible(getLoadFailView(holder), false)
            }
            LoadMoreStatus.Complete -> {
                setVisible(getLoadingView(holder), false)
                setVisible(getLoadCompleteView(holder), true)
                setVisible(getLoadEndView(holder), false)
                setVisible(getLoadFailView(holder), false)
            }
            LoadMoreStatus.End -> {
                setVisible(getLoadingView(holder), false)
                setVisible(getLoadCompleteView(holder), false)
                setVisible(getLoadEndView(holder), true)
                setVisible(getLoadFailView(holder), false)
            }
            LoadMoreStatus.Fail -> {
                setVisible(getLoadingView(holder), false)
                setVisible(getLoadCompleteView(holder), false)
                setVisible(getLoadEndView(holder), false)
                setVisible(getLoadFailView(holder), true)
            }
        }
    }

    companion object {
        fun setVisible(view: View, visible: Boolean) {
            // GONE rather than INVISIBLE, so hidden views take no space in the footer.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
