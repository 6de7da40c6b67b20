/*
 * Binds the area-management screen to four variables kept by the AreaManageBinding base: a model
 * whose enabled LiveData switches between the list container and the empty state, a click handler
 * wrapped in an AddPlaceAction for the title and bottom bar, and a decoration and a list adapter
 * for the RecyclerView. Setters record a dirty bit under a lock and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views they cover. The
 * included toolbar binding is invalidated, checked, given the lifecycle owner and executed along
 * with this one.
 */
package app.binding

import android.content.Intent
import android.os.Parcelable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.syrevel.tracker.ad.scene.banner.BannerView
import com.syrevel.tracker.ui.area.AreaManageActivity
import com.syrevel.tracker.ui.area.SetAreaActivity
import com.phonetracker.location.share.R
import app.list.AreaManageAdapter
import app.list.ViewUtils
import app.ads.StatsLogger
import app.tracker.viewmodel.AreaManageViewModel

class AreaManageBinding2 private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>
) : AreaManageBinding(
  bindingComponent,
  view,
  bindings[7] as BannerView
) {
  /**
   * mapBindings walks the inflated views into 8 slots using the companion's include and id tables.
   * Slot 7, the banner, goes to the base constructor, and the init block reads slots 0 to 6.
   */
  constructor(view: View, bindingComponent: DataBindingComponent?) : this(
      bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds))

  var addPlaceAction: AddPlaceAction? = null
  /**
   * Dirty bits are 0x1 enabled, 0x2 decoration, 0x4 model, 0x8 list adapter, 0x10 handler and 0x20
   * full rebind. The all-ones start value is replaced by 0x20 when init calls invalidateAll.
   */
  var mDirtyFlags = -0x1L
  // views
  val includeToolbar: ToolbarBinding?
  val container: LinearLayoutCompat
  val title: AppCompatTextView
  val emptyState: LinearLayoutCompat
  val bottomBar: LinearLayoutCompat
  val recyclerView: RecyclerView

  init
  {
      this.includeToolbar = bindings[6] as ToolbarBinding?
      setContainedBinding(this.includeToolbar)
      (bindings[0] as LinearLayoutCompat).setTag(null)
      container = bindings[1] as LinearLayoutCompat
      container.setTag(null)
      title = bindings[2] as AppCompatTextView
      title.setTag(null)
      emptyState = bindings[3] as LinearLayoutCompat
      emptyState.setTag(null)
      bottomBar = bindings[4] as LinearLayoutCompat
      bottomBar.setTag(null)
      recyclerView = bindings[5] as RecyclerView
      recyclerView.setTag(null)
      setRootTag(view)
      invalidateAll()
  }

  /**
   * handler is lateinit, and executeBindings assigns it before storing the action. On later binds
   * the same instance is reused and only its handler is replaced.
   */
  class AddPlaceAction : Function0<Unit?> {
    lateinit var handler: AreaManageActivity.ClickHandler

    override fun invoke(): Unit? {
      StatsLogger.logEventWithSubBehavior("setplace_addbtn_click")
      // The cast on null selects the Parcelable overload of putExtra, since a bare null would
      // match several overloads.
      handler.activity.setAreaLauncher.launch(Intent(handler.activity,SetAreaActivity::class.java).apply {
        putExtra("param",null as Parcelable?)
      })
      return null
    }
    }
    /**
     * Each setter stores its value, ORs its bit under the lock, notifies its variable id and
     * requests a rebind. Here bit 0x2 is read by mask 0x22.
     */
    override fun setAdapter(adapter: DividerItemDecoration?) {
        this.adapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    override fun setModel(model: AreaManageViewModel?) {
        this.mModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * Returns true only for ids 1, 2, 4 and 18; any other id changes nothing and returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            1 -> setItem(variable as AreaManageAdapter?)
            2 -> setHandler(variable as AreaManageActivity.ClickHandler?)
            4 -> setAdapter(variable as DividerItemDecoration?)
            18 -> setModel(variable as AreaManageViewModel?)
            else -> return false
        }
        return true
    }

    override fun setItem(item: AreaManageAdapter?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setHandler(handler: AreaManageActivity.ClickHandler?) {
        this.mHandler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * The bits are taken and cleared under the lock, so a setter that runs during this pass marks
     * the next pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val adapter = this.adapter
        val model = this.mModel
        val item = this.mItem
        val handler = this.mHandler
        var viewContainerVisibleInt = 0
        var viewEmptyStateVisibleInt = 0
        var modelEnabledGetValue = false

        // Mask 0x25 means enabled, model or full rebind. Registering slot 0 makes later value
        // changes arrive through onFieldChange. A null model, LiveData or value counts as false.
        // When true, container is hidden and emptyState is shown; when false, the reverse.
        if ((dirtyFlags and 0x25L) != 0L) {
        val enabled = if (model == null) null else model.enabled
        updateLiveDataRegistration(0, enabled)
        if (enabled != null) {
            modelEnabledGetValue = enabled.getValue() ?: false
        } else {
            modelEnabledGetValue = false
        }
        if ((dirtyFlags and 0x25L) != 0L) {
            if (modelEnabledGetValue) {
                dirtyFlags = dirtyFlags or (0x80L or  0x200L)
            } else {
                dirtyFlags = dirtyFlags or (0x40L or  0x100L)
            }
        }
        if (modelEnabledGetValue) {
            viewContainerVisibleInt = View.GONE
        } else {
            viewContainerVisibleInt = View.VISIBLE
        }
        if (modelEnabledGetValue) {
            viewEmptyStateVisibleInt = View.VISIBLE
        } else {
            viewEmptyStateVisibleInt = View.GONE
        }
        }
        // without a handler the views get no click action
        var addPlaceActionValue: AddPlaceAction? = null
        if ((dirtyFlags and 0x30L) != 0L) {
        if (handler != null) {
            this.addPlaceAction = (
                    if (this.addPlaceAction == null)
                        AreaManageBinding2.AddPlaceAction()
                    else
                        this.addPlaceAction
                    )!!.also {
                it.handler = handler
            }
            addPlaceActionValue = this.addPlaceAction
        }
        }
        // Each write is guarded by the same mask that computed its value, so unset defaults never
        // reach a view.
        if ((dirtyFlags and 0x25L) != 0L) {
            this.container.setVisibility(viewContainerVisibleInt)
            this.emptyState.setVisibility(viewEmptyStateVisibleInt)
        }
        if ((dirtyFlags and 0x30L) != 0L) {
            ViewUtils.setOnClickListener(title, addPlaceActionValue)
            ViewUtils.setOnClickListener(bottomBar, addPlaceActionValue)
        }
        // Mask 0x22 means decoration or full rebind; mask 0x28 means list adapter or full rebind.
        if ((dirtyFlags and 0x22L) != 0L) {
            ViewUtils.addItemDecoration(recyclerView, adapter)
        }
        if ((dirtyFlags and 0x28L) != 0L) {
            ViewUtils.setAdapter(recyclerView, item)
        }
        executeBindingsOn(includeToolbar)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (includeToolbar!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Overwrites the bits with 0x20 rather than ORing it in. Every mask above contains 0x20, so
     * the next pass rebinds everything. The toolbar is invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        includeToolbar!!.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includeToolbar!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only local id 0, the enabled LiveData, is handled; returning true asks the framework for a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeModelEnabled(`object` as LiveData<Boolean>?, fieldId)
        }
        return false
    }

    // field id 0 stands for any property
    private fun onChangeModelEnabled(modelEnabled: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    companion object {

        /**
         * 8 slots: the root's include_toolbar goes to slot 6 and view_banner to slot 7, matching
         * the casts in the constructor.
         */
        private val sIncludes: IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes = IncludedLayouts(8).apply {
                setIncludes(0, arrayOf("include_toolbar"), intArrayOf(6), intArrayOf(R.layout.include_toolbar))
            }
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.view_banner, 7)
            }
        }
    }
}
