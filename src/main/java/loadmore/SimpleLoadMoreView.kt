/*
 * Supplies the four load-more status views by looking up fixed ids in the holder, so the footer
 * layout must contain all four ids.
 */
package loadmore

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.phonetracker.location.share.R

class SimpleLoadMoreView : BaseLoadMoreView() {
    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)
    override fun getLoadCompleteView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)
    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)
    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}
