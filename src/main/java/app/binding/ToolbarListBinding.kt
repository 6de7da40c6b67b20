/*
 * Binds a toolbar-and-list layout to a ToolbarViewModel and a WeatherAdapter using a dirty-flag
 * scheme: 0x1 title change, 0x2 view model, 0x4 item, 0x8 full invalidate. Setters and the title
 * LiveData callback OR bits into mDirtyFlags and request a rebind. executeBindings consumes them
 * to set the title text, the RecyclerView adapter and the icon's close listener. The close
 * listener is cached, and later passes replace only its value.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import app.list.ViewUtils
import app.list.WeatherAdapter
import app.tracker.viewmodel.ToolbarViewModel
import app.util2.ActivityTracker
import com.phonetracker.location.share.R

/**
 * Mapped views 1 and 2 go to ImageTextSetBinding as icon and titleView, view 3 is kept as the
 * list, and view 4, located through sIdMap, is only cast.
 */
class ToolbarListBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : ImageTextSetBinding(bindingComponent, root, bindings[1] as AppCompatImageView,
    bindings[2] as AppCompatTextView) {
  var mCloseListener: CloseClickListener? = null

  var mDirtyFlags: Long = -1

  val mRecyclerView: RecyclerView

  init {
    bindings[4] as LinearLayoutCompat
    this.icon.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    this.mRecyclerView = bindings[3] as RecyclerView
    this.mRecyclerView.setTag(null)
    this.titleView.setTag(null)
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sIdMap))

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  /**
   * 0x8 is in all three masks, so a full pass sets the title, the adapter and the close listener.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L
    }
    requestRebind()
  }

  /**
   * Only slot 0, the title LiveData, is observed. A change sets 0x1, which re-runs only the 0xb
   * title block.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        `object` as MutableLiveData<*>?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
          }
          return true
        }
        return false
      }
    }
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      1 -> setItem(variable as WeatherAdapter?)
      18 -> setViewModel(variable as ToolbarViewModel?)
      else -> return false
    }
    return true
  }

  /**
   * 0x4 is tested only by the 0xc adapter block, so a new adapter leaves the title and listener
   * alone.
   */
  override fun setItem(item: WeatherAdapter?) {
    this.item = item
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(1)
    requestRebind()
  }

  /**
   * 0x2 is in both 0xb and 0xa, so a new model re-reads the title and re-targets the close
   * listener.
   */
  override fun setViewModel(viewModel: ToolbarViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(18)
    requestRebind()
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel = this.viewModel
    var viewModelCloseApplicationAndroidxLifecycleMutableLiveDataJavaLangS: CloseClickListener? = null
    var viewModelTitle: MutableLiveData<String>? = null
    val item: WeatherAdapter? = this.item
    var viewModelTitleJavaLangString: String? = null
    // For example, a title change alone (0x1) enters this block but skips the inner 0xa listener
    // block. A null model or null value sends null to setText.
    if ((dirtyFlags and 0xbL) != 0L) {
      if (viewModel != null) {
        // read viewModel.mutableTitle
        viewModelTitle = viewModel.mutableTitle
      }
      // Passing null when no model is bound leaves slot 0 unobserved.
      updateLiveDataRegistration(0, viewModelTitle)

      if (viewModelTitle != null) {
        // read viewModel.mutableTitle.getValue()
        viewModelTitleJavaLangString = viewModelTitle.value
      }
      if ((dirtyFlags and 0xaL) != 0L) {
        if (viewModel != null) {
          viewModelCloseApplicationAndroidxLifecycleMutableLiveDataJavaLangS = mCloseListener
          if (viewModelCloseApplicationAndroidxLifecycleMutableLiveDataJavaLangS == null) {
            viewModelCloseApplicationAndroidxLifecycleMutableLiveDataJavaLangS = CloseClickListener()
            mCloseListener = viewModelCloseApplicationAndroidxLifecycleMutableLiveDataJavaLangS
          }
          viewModelCloseApplicationAndroidxLifecycleMutableLiveDataJavaLangS.value = viewModel
        }
      }
    }
    // With no model bound, the local is still null here and the icon's click listener is cleared.
    if ((dirtyFlags and 0xaL) != 0L) {
      this.icon.setOnClickListener(viewModelCloseApplicationAndroidxLifecycleMutableLiveDataJavaLangS)
    }
    if ((dirtyFlags and 0xcL) != 0L) {
      ViewUtils.setAdapter(this.mRecyclerView, item)
    }
    if ((dirtyFlags and 0xbL) != 0L) {
      TextBindingAdapters.setText(this.titleView, viewModelTitleJavaLangString)
    }
  }

  // Closes the current activity when the icon is clicked
  class CloseClickListener : View.OnClickListener {
    var value: ToolbarViewModel? = null

    override fun onClick(view: View) {
      value!!
      // If ActivityTracker reports no current activity, the click does nothing.
      ActivityTracker.currentActivity()?.finish()
    }
  }

  companion object {
    @JvmField
    val sIdMap: SparseIntArray = SparseIntArray()

    init {
      // ll_toolbar is resolved by id into index 4 of the mapped views.
      sIdMap.put(R.id.ll_toolbar, 4)
    }
  }
}
