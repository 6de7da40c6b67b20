/*
 * Binds the settings screen layout to a MyViewModel and a MyActivity.MeActivityRef using the
 * data-binding dirty-flag pattern. Setters and LiveData change callbacks OR bits into mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock, re-reads
 * only the affected LiveData, and pushes checked states, visibilities and handlers to the views.
 * Switch listeners hold the view model and write each toggle back into AppConfig, its store and
 * the model's LiveData. Click actions hold the activity reference and open screens, start services
 * or reset consent. Each handler object is created once and cached, and later rebinds replace only
 * its value.
 */
package app.binding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.PowerManager
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.databinding.adapters.CompoundButtonBindingAdapter as CompoundBindingAdapter
import app.ads.StatsLogger
import app.config2.AppConfig
import app.context.AppContextProvider
import app.notification.NotificationHelper2
import app.list.ViewUtils
import app.location.permission.showLoading
import app.notification.push.GoingOnNotification
import app.tracker.viewmodel.ClearDataCoroutine
import app.tracker.viewmodel.MyViewModel
import com.anythink.core.api.ATSDK
import com.syrevel.trackef.widget.CustomSwitchCompat
import com.syrevel.tracker.common.work.NotificationService
import com.syrevel.tracker.ui.me.AboutActivity
import com.syrevel.tracker.ui.me.AuthorityManageActivity
import com.syrevel.tracker.ui.me.FeedBackActivity
import com.syrevel.tracker.ui.me.LanguageActivity
import com.syrevel.tracker.ui.me.MyActivity
import com.syrevel.tracker.ui.me.PermissionChangeHandler
import com.syrevel.tracker.ui.me.RealTimeCoroutine
import com.syrevel.tracker.ui.me.UmpCoroutine
import com.phonetracker.location.share.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Index 13 of the mapped views goes to MeBinding as its battery container, indices 1 to 12 are
 * kept in the fields below, and index 0 is the outer container whose tag is cleared.
 */
class MeSettingsBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : MeBinding(bindingComponent, root, bindings[13] as LinearLayoutCompat) {
  /**
   * Cached handler objects, built lazily in executeBindings. Click actions receive the activity
   * reference and switch listeners receive the view model, so a rebind only swaps their value
   * field instead of allocating new handlers.
   */
  var mLocationAction: LocationSettingAction? = null

  var mNotificationAction: NotificationToggleAction? = null

  var mLocateListener: LocateSwitchListener? = null

  var mFeedbackAction: FeedbackAction? = null

  var mAboutAction: AboutAction? = null

  var mClearDataAction: ClearDataAction? = null

  var mWeatherListener: WeatherSwitchListener? = null

  var mAuthorityAction: AuthorityAction? = null

  var mGdprAction: GdprConsentAction? = null

  var mFocusListener: FocusSwitchListener? = null

  var mBatteryOptimizeAction: BatteryOptimizeAction? = null

  var mRealTimeListener: RealTimeSwitchListener? = null

  var mLanguageAction: LanguageAction? = null

  /**
   * Bit layout: 0x1 to 0x20 are the six observed LiveData fields, numbered as in onFieldChange;
   * 0x40 is the listener, 0x80 the view model and 0x100 a full invalidate. The field starts at -1
   * (all bits set), but the constructor's invalidateAll replaces that with 0x100.
   */
  var mDirtyFlags: Long = -1

  val mSwitchWeather: CustomSwitchCompat

  val mRowAuthority: LinearLayoutCompat

  val mRowAbout: LinearLayoutCompat

  val mRowClearData: LinearLayoutCompat

  val mSwitchRealTime: CustomSwitchCompat

  val mSwitchFocus: CustomSwitchCompat

  val mSwitchLocate: CustomSwitchCompat

  /**
   * Visibility follows cityName inverted: visible when cityName is false or null, gone when it is
   * true.
   */
  val mTextBatteryStatus: AppCompatTextView

  val mSwitchBatteryOpt: CustomSwitchCompat

  val mRowLanguage: LinearLayoutCompat

  val mRowGdpr: LinearLayoutCompat

  val mRowFeedback: LinearLayoutCompat

  /**
   * Each cast checks that the mapped view has the expected type, and a mismatch throws
   * ClassCastException; the tag is then cleared on the view.
   */
  init {
    this.mSwitchWeather = bindings[1] as CustomSwitchCompat
    this.mSwitchWeather.setTag(null)
    this.mRowAuthority = bindings[10] as LinearLayoutCompat
    this.mRowAuthority.setTag(null)
    this.mRowAbout = bindings[11] as LinearLayoutCompat
    this.mRowAbout.setTag(null)
    this.mRowClearData = bindings[12] as LinearLayoutCompat
    this.mRowClearData.setTag(null)
    this.mSwitchRealTime = bindings[2] as CustomSwitchCompat
    this.mSwitchRealTime.setTag(null)
    this.mSwitchFocus = bindings[3] as CustomSwitchCompat
    this.mSwitchFocus.setTag(null)
    this.mSwitchLocate = bindings[4] as CustomSwitchCompat
    this.mSwitchLocate.setTag(null)
    this.mTextBatteryStatus = bindings[5] as AppCompatTextView
    this.mTextBatteryStatus.setTag(null)
    this.mSwitchBatteryOpt = bindings[6] as CustomSwitchCompat
    this.mSwitchBatteryOpt.setTag(null)
    this.mRowLanguage = bindings[7] as LinearLayoutCompat
    this.mRowLanguage.setTag(null)
    this.mRowGdpr = bindings[8] as LinearLayoutCompat
    this.mRowGdpr.setTag(null)
    this.mRowFeedback = bindings[9] as LinearLayoutCompat
    this.mRowFeedback.setTag(null)
    (bindings[0] as LinearLayoutCompat).setTag(null)
    // Storing the binding under R.id.dataBinding on the root lets the data-binding library look
    // this instance up from the view.
    root.setTag(R.id.dataBinding, this)
    // 0x100 is part of every mask tested in executeBindings, so the first pass sets every view and
    // handler.
    invalidateAll()
  }

  /**
   * mapBindings collects 14 views from the inflated tree, and sIdMap places R.id.ll_battery at
   * index 13.
   */
  constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sIdMap))

  /**
   * Stays true from any setter, LiveData change or invalidate until executeBindings consumes the
   * bits.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  /**
   * Assigns instead of ORing, because 0x100 alone already forces every block in executeBindings to
   * run.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x100L
    }
    requestRebind()
  }

  /**
   * Called for LiveData registered through updateLiveDataRegistration, with localFieldId being the
   * slot used there. For example, an alertsEnabled change arrives as slot 1 and sets 0x2, so the
   * next pass re-runs only the 0x182 blocks. Slots above 5, and any fieldId other than 0, are
   * reported as unhandled.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // one dirty bit per observed live data field
    val flag = when (localFieldId) {
      0 -> 0x1L
      1 -> 0x2L
      2 -> 0x4L
      3 -> 0x8L
      4 -> 0x10L
      5 -> 0x20L
      else -> return false
    }
    `object` as MutableLiveData<*>?
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or flag
      }
      return true
    }
    return false
  }

  /**
   * Routes id 2 to setListener and id 16 to setViewModel. Any other id returns false, telling the
   * caller the variable was not consumed.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      2 -> setListener(variable as MyActivity.MeActivityRef?)
      16 -> setViewModel(variable as MyViewModel?)
      else -> return false
    }
    return true
  }

  /**
   * 0x40 is tested only by the 0x140 masks, so a new listener rebuilds the click actions without
   * re-reading any LiveData.
   */
  override fun setListener(listener: MyActivity.MeActivityRef?) {
    this.listener = listener
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x40L
    }
    notifyPropertyChanged(2)
    requestRebind()
  }

  /**
   * 0x80 is in every view-model mask, so a new model re-reads all six LiveData fields,
   * re-registers their observers and re-targets the switch listeners.
   */
  override fun setViewModel(viewModel: MyViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x80L
    }
    notifyPropertyChanged(16)
    requestRebind()
  }

  /**
   * Taking and zeroing the flags inside the lock means a change arriving mid-pass sets fresh bits
   * for the next pass instead of being lost.
   */
  public override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    // All handler locals start null and stay null when their source is null, so the setters below
    // then pass null and clear earlier handlers.
    val listener = this.listener
    val viewModel = this.viewModel
    var languageAction: LanguageAction? = null
    var locationAction: LocationSettingAction? = null
    var mWeatherListener: WeatherSwitchListener? = null
    var mFocusListener: FocusSwitchListener? = null
    var mRealTimeListener: RealTimeSwitchListener? = null
    var mLocateListener: LocateSwitchListener? = null
    var notificationAction: NotificationToggleAction? = null
    var mFeedbackAction: FeedbackAction? = null
    var mAboutAction: AboutAction? = null
    var mClearDataAction: ClearDataAction? = null
    var authorityAction: AuthorityAction? = null
    var gdprAction: GdprConsentAction? = null
    var batteryAction: BatteryOptimizeAction? = null
    var viewModelForecastEnabledViewModelForecastE = false
    var viewModelWeatherEnableduiSelected = false
    var viewModelIsMetricUiTextControlVisible = 0
    var viewModelIsVisibleIsPermanentDismissunwrap = false
    var viewModelAlertsEnabledViewModelForecastEn = false
    var viewModelCityNameCityName = false
    var viewModelCityNameVisibility = 0
    var viewModelAlertsEnabled: MutableLiveData<Boolean>? = null
    var viewModelForecastEnabled: MutableLiveData<Boolean>? = null
    var viewModelWeatherEnabled: MutableLiveData<Boolean>? = null
    var viewModelIsMetric: MutableLiveData<Boolean>? = null
    var viewModelIsVisible: MutableLiveData<Boolean>? = null
    var viewModelCityName: MutableLiveData<Boolean>? = null

    // Runs on a listener change or full invalidate. With a null listener, every action local stays
    // null and all click handlers below are cleared.
    if ((dirtyFlags and 0x140L) != 0L) {
      if (listener != null) {
        locationAction = mLocationAction
        if (locationAction == null) {
          locationAction = LocationSettingAction()
          mLocationAction = locationAction
        }
        locationAction.value = listener
        notificationAction = mNotificationAction
        if (notificationAction == null) {
          notificationAction = NotificationToggleAction()
          mNotificationAction = notificationAction
        }
        notificationAction.value = listener
        mFeedbackAction = this.mFeedbackAction
        if (mFeedbackAction == null) {
          mFeedbackAction = FeedbackAction()
          this.mFeedbackAction = mFeedbackAction
        }
        mFeedbackAction.value = listener
        mAboutAction = this.mAboutAction
        if (mAboutAction == null) {
          mAboutAction = AboutAction()
          this.mAboutAction = mAboutAction
        }
        mAboutAction.value = listener
        mClearDataAction = this.mClearDataAction
        if (mClearDataAction == null) {
          mClearDataAction = ClearDataAction()
          this.mClearDataAction = mClearDataAction
        }
        mClearDataAction.value = listener
        authorityAction = mAuthorityAction
        if (authorityAction == null) {
          authorityAction = AuthorityAction()
          mAuthorityAction = authorityAction
        }
        authorityAction.value = listener
        gdprAction = mGdprAction
        if (gdprAction == null) {
          gdprAction = GdprConsentAction()
          mGdprAction = gdprAction
        }
        gdprAction.value = listener
        batteryAction = mBatteryOptimizeAction
        if (batteryAction == null) {
          batteryAction = BatteryOptimizeAction()
          mBatteryOptimizeAction = batteryAction
        }
        batteryAction.value = listener
        languageAction = mLanguageAction
        if (languageAction == null) {
          languageAction = LanguageAction()
          mLanguageAction = languageAction
        }
        languageAction.value = listener
      }
    }
    // 0x1bf covers the view model, the six LiveData bits and invalidate: every change except one
    // to the listener alone.
    if ((dirtyFlags and 0x1bfL) != 0L) {
      if ((dirtyFlags and 0x181L) != 0L) {
        if (viewModel != null) {
          // read viewModel.weatherEnabled
          viewModelWeatherEnabled = viewModel.weatherEnabled
        }
        // Registering slot 0 replaces any earlier observer on it, and passing null (no model)
        // leaves the slot unobserved. safeUnbox turns a null value into false.
        updateLiveDataRegistration(0, viewModelWeatherEnabled)

        viewModelWeatherEnableduiSelected = ViewDataBinding.safeUnbox(viewModelWeatherEnabled?.value)
      }
      if ((dirtyFlags and 0x182L) != 0L) {
        if (viewModel != null) {
          // read viewModel.alertsEnabled
          viewModelAlertsEnabled = viewModel.alertsEnabled
        }
        updateLiveDataRegistration(1, viewModelAlertsEnabled)

        viewModelAlertsEnabledViewModelForecastEn = ViewDataBinding.safeUnbox(viewModelAlertsEnabled?.value)
      }
      if ((dirtyFlags and 0x184L) != 0L) {
        if (viewModel != null) {
          // read viewModel.isMetric
          viewModelIsMetric = viewModel.isMetric
        }
        updateLiveDataRegistration(2, viewModelIsMetric)

        val viewModelIsMetricUserSelectedMetric1 = ViewDataBinding.safeUnbox(viewModelIsMetric?.value)
        if ((dirtyFlags and 0x184L) != 0L) {
          if (viewModelIsMetricUserSelectedMetric1) {
            dirtyFlags = dirtyFlags or 0x1000L
          } else {
            dirtyFlags = dirtyFlags or 0x800L
          }
        }
        // isMetric ? View.VISIBLE : View.GONE
        viewModelIsMetricUiTextControlVisible = if (viewModelIsMetricUserSelectedMetric1) 0 else 8
      }
      // Only a new model or full invalidate refreshes the switch listeners; plain LiveData changes
      // leave them attached.
      if ((dirtyFlags and 0x180L) != 0L) {
        if (viewModel != null) {
          mLocateListener = this.mLocateListener
          if (mLocateListener == null) {
            mLocateListener = LocateSwitchListener()
            this.mLocateListener = mLocateListener
          }
          mLocateListener.value = viewModel
          mWeatherListener = this.mWeatherListener
          if (mWeatherListener == null) {
            mWeatherListener = WeatherSwitchListener()
            this.mWeatherListener = mWeatherListener
          }
          mWeatherListener.value = viewModel
          mFocusListener = this.mFocusListener
          if (mFocusListener == null) {
            mFocusListener = FocusSwitchListener()
            this.mFocusListener = mFocusListener
          }
          mFocusListener.value = viewModel
          mRealTimeListener = this.mRealTimeListener
          if (mRealTimeListener == null) {
            mRealTimeListener = RealTimeSwitchListener()
            this.mRealTimeListener = mRealTimeListener
          }
          mRealTimeListener.value = viewModel
        }
      }
      if ((dirtyFlags and 0x188L) != 0L) {
        if (viewModel != null) {
          // read viewModel.isVisible
          viewModelIsVisible = viewModel.isVisible
        }
        updateLiveDataRegistration(3, viewModelIsVisible)

        viewModelIsVisibleIsPermanentDismissunwrap = ViewDataBinding.safeUnbox(viewModelIsVisible?.value)
      }
      if ((dirtyFlags and 0x190L) != 0L) {
        if (viewModel != null) {
          // read viewModel.forecastEnabled
          viewModelForecastEnabled = viewModel.forecastEnabled
        }
        updateLiveDataRegistration(4, viewModelForecastEnabled)

        viewModelForecastEnabledViewModelForecastE = ViewDataBinding.safeUnbox(viewModelForecastEnabled?.value)
      }
      if ((dirtyFlags and 0x1a0L) != 0L) {
        if (viewModel != null) {
          // read viewModel.cityName
          viewModelCityName = viewModel.cityName
        }
        updateLiveDataRegistration(5, viewModelCityName)

        // One boolean drives two views: true checks the locate switch and hides the battery text
        // (8), while false or null unchecks it and shows the text (0).
        viewModelCityNameCityName = ViewDataBinding.safeUnbox(viewModelCityName?.value)
        if ((dirtyFlags and 0x1a0L) != 0L) {
          if (viewModelCityNameCityName) {
            dirtyFlags = dirtyFlags or 0x400L
          } else {
            dirtyFlags = dirtyFlags or 0x200L
          }
        }
        // cityName ? View.GONE : View.VISIBLE
        viewModelCityNameVisibility = if (viewModelCityNameCityName) 8 else 0
      }
    }
    // On the first pass, the weather switch is checked here before any WeatherSwitchListener is
    // attached below, so that initial state is not written back to the store.
    if ((dirtyFlags and 0x181L) != 0L) {
      CompoundBindingAdapter.setChecked(this.mSwitchWeather, viewModelWeatherEnableduiSelected)
    }
    // When no model is bound, these locals are null and the switches lose their checked listeners.
    if ((dirtyFlags and 0x180L) != 0L) {
      this.mSwitchWeather.setOnCheckedChangeListener(mWeatherListener)
      this.mSwitchRealTime.setOnCheckedChangeListener(mRealTimeListener)
      this.mSwitchFocus.setOnCheckedChangeListener(mFocusListener)
      this.mSwitchLocate.setOnCheckedChangeListener(mLocateListener)
    }
    // Three of the targets are switches (real-time, locate, battery), so those views carry both a
    // checked listener and a click action.
    if ((dirtyFlags and 0x140L) != 0L) {
      ViewUtils.setOnClickListener(this.mRowAuthority, authorityAction)
      ViewUtils.setOnClickListener(this.mRowAbout, mAboutAction)
      ViewUtils.setOnClickListener(this.mRowClearData, mClearDataAction)
      ViewUtils.setOnClickListener(this.mSwitchRealTime, notificationAction)
      ViewUtils.setOnClickListener(this.mSwitchLocate, locationAction)
      ViewUtils.setOnClickListener(this.mSwitchBatteryOpt, batteryAction)
      ViewUtils.setOnClickListener(this.mRowLanguage, gdprAction)
      ViewUtils.setOnClickListener(this.mRowGdpr, languageAction)
      ViewUtils.setOnClickListener(this.mRowFeedback, mFeedbackAction)
    }
    // CompoundButtonBindingAdapter.setChecked changes the view only when the state differs. A
    // listener writing back the value it just received therefore re-runs this block without
    // looping.
    if ((dirtyFlags and 0x190L) != 0L) {
      CompoundBindingAdapter.setChecked(this.mSwitchRealTime, viewModelForecastEnabledViewModelForecastE)
    }
    if ((dirtyFlags and 0x182L) != 0L) {
      CompoundBindingAdapter.setChecked(this.mSwitchFocus, viewModelAlertsEnabledViewModelForecastEn)
    }
    if ((dirtyFlags and 0x1a0L) != 0L) {
      CompoundBindingAdapter.setChecked(this.mSwitchLocate, viewModelCityNameCityName)
      this.mTextBatteryStatus.setVisibility(viewModelCityNameVisibility)
    }
    if ((dirtyFlags and 0x188L) != 0L) {
      CompoundBindingAdapter.setChecked(this.mSwitchBatteryOpt,
          viewModelIsVisibleIsPermanentDismissunwrap)
    }
    if ((dirtyFlags and 0x184L) != 0L) {
      this.mRowLanguage.setVisibility(viewModelIsMetricUiTextControlVisible)
    }
  }

  class LocateSwitchListener : CompoundButton.OnCheckedChangeListener {
    var value: MyViewModel? = null

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
      // value is assigned in executeBindings only when a model is bound; the listener is attached
      // only in that case.
      val model = value!!
      StatsLogger.logEventWithSubBehavior(if (isChecked) "myinfo_locate_on" else "myinfo_locate_off")
      // setValue must run on the main thread, which checked-change callbacks do. The change comes
      // back through onFieldChange slot 5 and updates the battery text visibility.
      model.cityName.setValue(isChecked)
    }
  }

  class WeatherSwitchListener : CompoundButton.OnCheckedChangeListener {
    var value: MyViewModel? = null

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
      val model = value!!
      // Keeps the in-memory flag and the persisted entry in step before the LiveData updates.
      AppConfig.openWeather = isChecked
      AppConfig.store.put(isChecked, "com_open_weather")
      // Switching off also hides the weather detail, while switching on leaves weatherDetailShown
      // unchanged. postValue delivers both updates later on the main thread, not during this
      // callback.
      if (!isChecked) {
        model.weatherDetailShown.postValue(false)
      }
      model.weatherSwitchOn.postValue(isChecked)
    }
  }

  class FocusSwitchListener : CompoundButton.OnCheckedChangeListener {
    var value: MyViewModel? = null

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
      val model = value!!
      AppConfig.openFocus = isChecked
      AppConfig.store.put(isChecked, "com_open_focus")
      // Writes back to the LiveData this switch was bound from (slot 1), so the next pass re-runs
      // the 0x182 block; the value already matches, so the switch is not touched again.
      model.alertsEnabled.setValue(isChecked)
      StatsLogger.logEventWithSubBehavior(if (isChecked) "myinfo_focus_on" else "myinfo_focus_off")
    }
  }

  class RealTimeSwitchListener : CompoundButton.OnCheckedChangeListener {
    var value: MyViewModel? = null

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
      val model = value!!
      // forecastEnabled is slot 4, the same LiveData that drives this switch's checked state.
      AppConfig.openRealTimeLocation = isChecked
      AppConfig.store.put(isChecked, "com_open_real_time_location")
      model.forecastEnabled.setValue(isChecked)
    }
  }

  class LocationSettingAction : Function0<Any?> {
    var value: MyActivity.MeActivityRef? = null

    override operator fun invoke(): Any? {
        val ctx = value!!.activity
        // An exact match on true is required, so a null cityName takes the else branch. If this
        // runs from a tap on mSwitchLocate, the switch has already toggled and its checked
        // listener has already stored the new value.
        if (ctx.viewModel.cityName.value == true) {
            ctx.requestLocationPermission(PermissionChangeHandler(ctx))
        } else {
            ctx.startActivity(NotificationHelper2.createIntent(ctx))
        }
        return null
    }
  }

  class LanguageAction : Function0<Any?> {
    var value: MyActivity.MeActivityRef? = null

    override operator fun invoke(): Any? {
        val ctx = value!!.activity
        ctx.startActivity(Intent(ctx, LanguageActivity::class.java))
        return null
    }
  }

  class ClearDataAction : Function0<Any?> {
    var value: MyActivity.MeActivityRef? = null

    override operator fun invoke(): Any? {
        val ctx = value!!.activity
        val model = ctx.viewModel!!
        // Runs ClearDataCoroutine on Dispatchers.IO inside viewModelScope, keeping the work off
        // the main thread and cancelling it when the model is cleared.
        model.viewModelScope.launch(Dispatchers.IO) { ClearDataCoroutine(model)() }
        return null
    }
  }

  class AuthorityAction : Function0<Any?> {
    var value: MyActivity.MeActivityRef? = null

    override operator fun invoke(): Any? {
        val ctx = value!!.activity
        ctx.startActivity(Intent(ctx, AuthorityManageActivity::class.java))
        return null
    }
  }

  class AboutAction : Function0<Any?> {
    var value: MyActivity.MeActivityRef? = null

    override operator fun invoke(): Any? {
        val ctx = value!!.activity
        ctx.startActivity(Intent(ctx, AboutActivity::class.java))
        return null
    }
  }

  class BatteryOptimizeAction : Function0<Any?> {
    var value: MyActivity.MeActivityRef? = null

    override operator fun invoke(): Any? {
        val ctx = value!!.activity
        StatsLogger.logEventWithSubBehavior("battery_set_click")
        // Because of the safe call, the intent is not built at all when batteryLauncher is null.
        // An app already exempt opens the general battery-optimization list; otherwise the request
        // targets this package through its package: URI.
        ctx.batteryLauncher?.launch(try {
            Intent().apply {
                val pm = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (pm.isIgnoringBatteryOptimizations(ctx.packageName)) {
                    action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                } else {
                    action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    data = Uri.parse("package:" + ctx.packageName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        })
        return null
    }
  }

  class FeedbackAction : Function0<Any?> {
    var value: MyActivity.MeActivityRef? = null

    override operator fun invoke(): Any? {
        val ctx = value!!.activity
        ctx.startActivity(Intent(ctx, FeedBackActivity::class.java))
        return null
    }
  }

  class NotificationToggleAction : Function0<Any?> {
    var value: MyActivity.MeActivityRef? = null

    override operator fun invoke(): Any? {
        val activity = value!!.activity
        // A missing value counts as enabled. If tapped on mSwitchRealTime, RealTimeSwitchListener
        // has already stored the new position, so this branch follows the switch.
        val enable = activity.viewModel.forecastEnabled.value ?: true
        if (enable) {
            // The service is started with the application context, while RealTimeCoroutine runs in
            // the activity's scope.
            NotificationService.start(AppContextProvider.get(), "startUnDefaultService")
            StatsLogger.logEventWithSubBehavior("myinfo_notify_on")
            activity.launch { RealTimeCoroutine()() }
        } else {
            // Resets lastCount to -1 before broadcasting filter_data, so anything handling that
            // broadcast sees the reset count.
            GoingOnNotification.lastCount = -1
            AppContextProvider.get().sendBroadcast(Intent("filter_data"))
            StatsLogger.logEventWithSubBehavior("myinfo_notify_off")
        }
        return null
    }
  }

  class GdprConsentAction : Function0<Any?> {
    var value: MyActivity.MeActivityRef? = null

    override operator fun invoke(): Any? {
        val activity = value!!.activity
        // The loading indicator appears before UmpCoroutine starts in lifecycleScope, which
        // cancels the coroutine if the activity is destroyed.
        activity.showLoading()
        activity.lifecycleScope.launch { UmpCoroutine(activity)() }
        // The dismiss listener is empty, so closing the dialog triggers no follow-up here.
        val listener = com.anythink.core.api.ATGDPRConsentDismissListener { }
        // clear the stored consent so the dialog asks again
        val editor: SharedPreferences.Editor =
            PreferenceManager.getDefaultSharedPreferences(AppContextProvider.get()).edit()
        editor.remove("IABTCF_TCString")
        editor.remove("IABTCF_AddtlConsent")
        editor.remove("IABTCF_VendorConsents")
        editor.remove("IABTCF_PurposeConsents")
        // commit writes synchronously, so the four IAB TCF keys are already removed when
        // showGDPRConsentDialog runs.
        editor.commit()
        ATSDK.showGDPRConsentDialog(activity, listener)
        return null
    }
  }

  companion object {
    @JvmField
    val sIdMap: SparseIntArray = SparseIntArray()

    init {
      // ll_battery is resolved by id into index 13, the slot the constructor passes to MeBinding.
      sIdMap.put(R.id.ll_battery, 13)
    }
  }
}
