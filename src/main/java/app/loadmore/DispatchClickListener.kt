package app.loadmore

import android.view.View
import app.list.WeatherAdapter
import app.util.dpToPx
import com.inmobi.media.u9_2
import loadmore.LoadMoreStatus

/**
 * type picks the branch and how owner is cast: 0 needs LoadMoreConfig, 1 needs u9_2, any other
 * value needs WeatherAdapter.
 */
class DispatchClickListener(val owner: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0->{
                (owner as LoadMoreConfig).apply {
                    // Only a Fail or Complete status starts a reload, so a click while Loading
                    // does nothing.
                    if (loadMoreStatus == LoadMoreStatus.Fail) {
                        if (loadMoreStatus != LoadMoreStatus.Loading) {
                            loadMoreStatus = LoadMoreStatus.Loading
                            // The row after the data is refreshed, so with 5 items it is position
                            // 5. With an empty view it is -1.
                            adapter.notifyItemChanged(if (adapter.hasEmptyView()){ -1} else adapter.data.size + 0 + 0)
                            loadMoreStatus = LoadMoreStatus.Loading
                            adapter.hostView?.apply {
                                post(androidx.activity.b_2(owner, 15))
                            }
                        }
                    } else if (loadMoreStatus == LoadMoreStatus.Complete) {
                        if (loadMoreStatus != LoadMoreStatus.Loading) {
                            loadMoreStatus = LoadMoreStatus.Loading
                            adapter.notifyItemChanged(if (adapter.hasEmptyView()){ -1} else adapter.data.size + 0 + 0)
                            loadMoreStatus = LoadMoreStatus.Loading
                            adapter.hostView?.apply {
                                post(androidx.activity.b_2(owner, 15))
                            }
                        }
                    }
                }
            }
            1->{
                u9_2.a(owner as u9_2, view)
            }

            else->{
                (owner as WeatherAdapter).apply {
                    // Drops down 5 dp below the clicked view. Nothing is shown while popup is
                    // null.
                    popup?.showAsDropDown(view, 0, getContext().dpToPx(5))
                }
            }
        }
    }

}
