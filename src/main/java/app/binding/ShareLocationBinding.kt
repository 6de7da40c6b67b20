/*
 * Binds the location-sharing screen to six variables. These are a model holding enabled, showIcon
 * and friends LiveData, a click handler, an item decoration, a layout manager, a list adapter and
 * a distance value. Setters mark dirty bits and request a rebind. executeBindings clears the bits
 * and recomputes only the affected outputs, registering the three LiveData on local slots 0 to 2
 * so that their changes return through onFieldChange. Three reusable action objects carry the
 * handler to the battery icon, the title and the container, and the included toolbar binding
 * follows this binding's invalidation, pending checks, lifecycle owner and execution.
 */
package app.binding

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.blankj.utilcode.util.ToastUtils
import com.syrevel.trackef.widget.CustomSwitchCompat
import com.syrevel.tracker.ad.scene.banner.BannerView
import com.syrevel.tracker.ui.friends.LocationShareActivity
import com.syrevel.tracker.widget.CustomEditView
import com.phonetracker.location.share.R
import api.model.Friend
import app.ads.StatsLogger
import app.dialog2.BatteryTipDialog
import app.list.LocationShareAdapter
import app.list.ViewUtils
import app.tracker.viewmodel.LocationShareViewModel
import friendsmap.BatteryOptimizationHelper

/**
 * Slots 7, 4 and 8 (name editor, share switch and banner) go straight to the base constructor; the
 * init block reads slots 0 to 3, 5 and 6.
 */
class ShareLocationBinding private constructor (
  bindingComponent: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>
) : LocationShareBinding(
  bindingComponent, view,
  bindings[7] as CustomEditView,
  bindings[4] as CustomSwitchCompat,
  bindings[8] as BannerView
) {
  /**
   * mapBindings fills 9 slots using the toolbar include and the two id-mapped views listed in the
   * companion.
   */
  constructor(view: View, bindingComponent: DataBindingComponent?) : this(
      bindingComponent, view,
      ViewDataBinding.mapBindings(
              bindingComponent, view, 9,
              sIncludes, sViewsWithIds))

  // click actions, reused between bindings
  var cameraAction: ShareLocationBinding.CameraPermissionAction? = null
  var batteryAction: ShareLocationBinding.BatteryShareAction? = null
  var shareAction: ShareLocationBinding.ShareTextAction? = null
  /**
   * Dirty bits are 0x1 enabled, 0x2 showIcon, 0x4 friends, 0x8 decoration, 0x10 model, 0x20 layout
   * manager, 0x40 list adapter, 0x80 handler, 0x100 distance and 0x200 full rebind. The all-ones
   * start value is replaced by 0x200 when init calls invalidateAll.
   */
  var mDirtyFlags = -0x1L
  // views
  val includeToolbar: ToolbarBinding?
  val shareIcon: AppCompatImageView
  val title: AppCompatTextView
  val container: LinearLayoutCompat
  val recyclerView: RecyclerView
  init
  {
      this.includeToolbar = bindings[6] as ToolbarBinding?
      setContainedBinding(this.includeToolbar)
      (bindings[0] as LinearLayoutCompat).setTag(null)
      shareIcon = bindings[1] as AppCompatImageView
      shareIcon.setTag(null)
      title = bindings[2] as AppCompatTextView
      title.setTag(null)
      container = bindings[3] as LinearLayoutCompat
      container.setTag(null)
      recyclerView = bindings[5] as RecyclerView
      recyclerView.setTag(null)
      // shareSwitch is a base-class field filled from slot 4, so only its tag is cleared here.
      this.shareSwitch.setTag(null)
      setRootTag(view)
      invalidateAll()
  }

  /**
   * Container click action. It sets cameraMode to true. If CAMERA is already granted it opens the
   * camera at once; otherwise it requests the permission with request code 49374, whose result
   * comes back through the activity's permission callback. handler must be assigned before invoke
   * runs.
   */
  class CameraPermissionAction : Function0<Unit?> {
    lateinit var handler: LocationShareActivity.ClickHandler

    override fun invoke(): Unit? {
        val activity = this.handler.activity
        activity.cameraMode = true
        val result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
        if (result == PackageManager.PERMISSION_GRANTED) {
            activity.openCamera()
        } else {
            ActivityCompat.requestPermissions(activity
                , arrayOf(Manifest.permission.CAMERA)
                , 49374 )
        }
        return null
    }
}

/**
 * Battery icon click action. It logs the event, builds a BatteryTipDialog around a
 * BatteryOptimizationHelper for the activity, stores the dialog on the activity and then shows it
 * through the support fragment manager.
 */
class BatteryShareAction : Function0<Unit?> {
    lateinit var handler: LocationShareActivity.ClickHandler

    override fun invoke(): Unit? {
        StatsLogger.logEventWithSubBehavior("battery_shareicon_click")
        val activity = this.handler.activity
        val dialog = BatteryTipDialog(
            BatteryOptimizationHelper(activity))
        activity.batteryDialog = dialog
        dialog.showDialog(activity.supportFragmentManager)
        return null
    }
}

/**
 * Title click action. It sets cameraMode to false and reads the name editor through the activity's
 * binding, cast to LocationShareBinding. Non-empty text is passed to shareText. Empty text only
 * shows a short toast and logs share_share_click with type codefalse.
 */
class ShareTextAction : Function0<Unit?> {
    lateinit var handler: LocationShareActivity.ClickHandler

    override fun invoke(): Unit? {
        val activity = this.handler.activity
        activity.cameraMode = false
        val edit = (activity.binding as LocationShareBinding).nameEdit.getText()
        if (edit.length > 0) {
            LocationShareActivity.shareText(activity, edit)
        } else {
            ToastUtils.showShort(R.string.pt999_content_null)
            StatsLogger.logEventWithSubBehavior("share_share_click", "type" to "codefalse")
        }
        return null
    }
}
    /**
     * Setters follow one pattern: store the value, OR in its bit under the lock, notify its
     * variable id and request a rebind. For example, setAdapter sets 0x8, which is read by mask
     * 0x208.
     */
    override fun setAdapter(adapter: DividerItemDecoration?) {
        this.adapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    override fun setModel(model: LocationShareViewModel?) {
        this.mModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    override fun setLayoutManager(list: LinearLayoutManager?) {
        this.layoutManager = list
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    /**
     * Returns true only for ids 1, 2, 4, 8, 9 and 18; any other id changes nothing and returns
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            1 -> setItem(variable as LocationShareAdapter?)
            2 -> setHandler(variable as LocationShareActivity.ClickHandler?)
            4 -> setAdapter(variable as DividerItemDecoration?)
            8 -> setLayoutManager(variable as LinearLayoutManager?)
            9 -> setDistance(variable as Float?)
            18 -> setModel(variable as LocationShareViewModel?)
            else -> return false
        }
        return true
    }

    override fun setItem(item: LocationShareAdapter?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 64L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setHandler(handler: LocationShareActivity.ClickHandler?) {
        this.mHandler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 128L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun setDistance(distance: Float?) {
        this.distance = distance
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 256L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    /**
     * The bits are copied and cleared under the lock, so a setter called mid-pass marks the next
     * pass rather than being dropped.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val adapter = this.adapter
        val model = this.mModel
        val jLayoutManager = this.layoutManager
        val item = this.mItem
        val handler = this.mHandler
        val distance = this.distance
        var modelEnabledGetValue = false
        var colorRes = 0
        var rvBgColor = 0
        var showIconGet: Boolean
        var showIconVisibleInt = 0
        var friendsEmptyBoolean: Boolean
        var friendsEmptyVisibleInt = 0
        // Mask 0x217 gathers every model-derived output. Each inner block narrows to its own
        // LiveData bit plus model 0x10 and full rebind 0x200, so one changed LiveData recomputes
        // only its own output.
        if ((dirtyFlags and 0x217L) != 0L) {
            if ((dirtyFlags and 0x211L) != 0L) {
                // A null model, LiveData or value counts as false. When enabled is true the list
                // gets color c1 and is clickable; when false it gets c1_1 and is not clickable.
                // The resource id is resolved through the RecyclerView.
                val enabled = if (model == null) null else  model.enabled
                updateLiveDataRegistration(0, enabled)
                if (enabled != null) {
                    modelEnabledGetValue = enabled.getValue() ?: false
                } else {
                    modelEnabledGetValue = false
                }
                if ((dirtyFlags and 0x211L) != 0L) {
                    if (modelEnabledGetValue) {
                        dirtyFlags = dirtyFlags or 0x8000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x4000L
                    }
                }
                if (modelEnabledGetValue) {
                    colorRes = R.color.c1
                } else {
                    colorRes = R.color.c1_1
                }
                rvBgColor = getColorFromResource(recyclerView, colorRes)
            }
            if ((dirtyFlags and 0x212L) != 0L) {
                // When showIcon is true the share icon is VISIBLE; false or null hides it with
                // GONE.
                val showIcon = if (model == null) null else  model.showIcon
                updateLiveDataRegistration(1, showIcon)
                if (showIcon != null) {
                    showIconGet = showIcon.getValue() ?: false
                } else {
                    showIconGet = false
                }
                if ((dirtyFlags and 0x212L) != 0L) {
                    if (showIconGet) {
                        dirtyFlags = dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000L
                    }
                }
                if (showIconGet) {
                    showIconVisibleInt = View.VISIBLE
                } else {
                    showIconVisibleInt = View.GONE
                }
            }
            if ((dirtyFlags and 0x214L) != 0L) {
                val friends = if (model == null) null else model.friends
                updateLiveDataRegistration(2, friends)

                // Only a non-null empty list hides the share switch. A null model, LiveData or
                // list leaves friendsEmptyBoolean false. Examples: an empty list gives GONE, one
                // friend gives VISIBLE, and null gives VISIBLE.
                val friendsEmpty = if (friends == null) null else friends.value
                friendsEmptyBoolean = friendsEmpty?.isEmpty() ?: false
                if ((dirtyFlags and 0x214L) != 0L) {
                    if (friendsEmptyBoolean) {
                        dirtyFlags = dirtyFlags or 0x800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                }
                if (friendsEmptyBoolean) {
                    friendsEmptyVisibleInt = View.GONE
                } else {
                    friendsEmptyVisibleInt = View.VISIBLE
                }
            }
        }

        // without a handler the views get no click action
        var cameraActionValue: ShareLocationBinding.CameraPermissionAction? = null
        var batteryActionValue: ShareLocationBinding.BatteryShareAction? = null
        var shareActionValue: ShareLocationBinding.ShareTextAction? = null
        // Mask 0x280 means handler or full rebind. Existing actions are reused, and only their
        // handler field is replaced.
        if ((dirtyFlags and 0x280L) != 0L) {
            if (handler != null) {
            this.cameraAction = (
                    if (this.cameraAction == null)
                        ShareLocationBinding.CameraPermissionAction()
                    else
                        this.cameraAction
                )!!.also {
                    it.handler = handler
                }
            cameraActionValue = this.cameraAction
            this.batteryAction = (
                    if (this.batteryAction == null)
                        ShareLocationBinding.BatteryShareAction()
                    else
                        this.batteryAction
                )!!.also {
                    it.handler = handler
                }
            batteryActionValue = this.batteryAction
            this.shareAction = (
                    if (this.shareAction == null)
                        ShareLocationBinding.ShareTextAction()
                    else
                        this.shareAction
                )!!.also {
                    it.handler = handler
                }
            shareActionValue = this.shareAction
            }
        }

        var distanceValue = 0f
        if ((dirtyFlags and 0x300L) != 0L) {
            // A null distance becomes 0f, and the value is used directly as the list's alpha. For
            // example, 0.5f draws it half transparent, while null draws it fully transparent.
            distanceValue = if (distance != null) distance else 0.0f
        }
        // Each write below is guarded by the same mask that computed its value, so unset defaults
        // never reach a view.
        if ((dirtyFlags and 0x280L) != 0L) {
            ViewUtils.setOnClickListener(shareIcon, batteryActionValue)
            ViewUtils.setOnClickListener(title, shareActionValue)
            ViewUtils.setOnClickListener(container, cameraActionValue)
        }
        if ((dirtyFlags and 0x212L) != 0L) {
            shareIcon.setVisibility(showIconVisibleInt)
        }
        if ((dirtyFlags and 0x211L) != 0L) {
            this.recyclerView.setBackground(ColorDrawable(rvBgColor))
            this.recyclerView.setClickable(modelEnabledGetValue)
        }
        if ((dirtyFlags and 0x300L) != 0L) {
            this.recyclerView.setAlpha(distanceValue)
        }
        if ((dirtyFlags and 0x208L) != 0L) {
            // The decoration, layout manager and list adapter are each handed to ViewUtils only
            // when their own bit (0x8, 0x20 or 0x40) or 0x200 is set.
            ViewUtils.addItemDecoration(this.recyclerView, adapter)
        }
        if ((dirtyFlags and 0x220L) != 0L) {
            ViewUtils.setLayoutManager(this.recyclerView, jLayoutManager)
        }
        if ((dirtyFlags and 0x240L) != 0L) {
            ViewUtils.setAdapter(this.recyclerView, item)
        }
        if ((dirtyFlags and 0x214L) != 0L) {
            this.shareSwitch.setVisibility(friendsEmptyVisibleInt)
        }
        // The toolbar binding is executed on every pass, whatever bits were set.
        executeBindingsOn(includeToolbar)
    }

    /**
     * Reports pending work if any of this binding's own bits is set or if the toolbar reports
     * pending bindings.
     */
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
     * Overwrites the bits with 0x200 instead of ORing it in. Every mask above contains 0x200, so
     * the next pass rebinds everything. The toolbar is invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L
        }
        includeToolbar!!.invalidateAll()
        requestRebind()
    }

    /**
     * Passes the owner on so that the toolbar's LiveData is observed under the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includeToolbar!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Local ids match the updateLiveDataRegistration slots: 0 is enabled, 1 is showIcon and 2 is
     * friends. Returning true asks the framework for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeModelEnabled(`object` as LiveData<Boolean>?, fieldId)
            1 -> return onChangeModelShowIcon(`object` as LiveData<Boolean>?, fieldId)
            2 -> return onChangeModelFriends(`object` as LiveData<MutableList<Friend>>?, fieldId)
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

    /**
     * Sets 0x2, which mask 0x212 turns into a shareIcon visibility update; other field ids are
     * ignored.
     */
    private fun onChangeModelShowIcon(modelShowIcon: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x4, which mask 0x214 reads to update the share switch visibility.
     */
    private fun onChangeModelFriends(modelFriends: LiveData<MutableList<Friend>>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    companion object {

        /**
         * 9 slots: the root's include_toolbar goes to slot 6, custom_edit_view to slot 7 and
         * view_banner to slot 8, matching the casts in the constructor.
         */
        private val sIncludes: IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes = IncludedLayouts(9).apply {
                setIncludes(0, arrayOf("include_toolbar"), intArrayOf(6), intArrayOf(R.layout.include_toolbar))
            }
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.custom_edit_view, 7)
                put(R.id.view_banner, 8)
            }
        }
    }
}
