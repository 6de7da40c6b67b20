/*
 * Gathers four unrelated callbacks in one class, and each casts target and argument to the types
 * its case needs. For an activity result they are an activity and a permission helper. For a list
 * click they are a language adapter and the language screen. On camera idle they are the area
 * screen and its map. On a paid ad event they are a banner or native holder and an ad unit string,
 * and only that handler reads kind.
 */
package app.callback

import android.app.Activity
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.maps.GoogleMap
import com.syrevel.tracker.ui.area.SetAreaActivity
import com.syrevel.tracker.ui.me.LanguageActivity


import com.chad.library.adapter.base.BaseQuickAdapter as BaseAdapter
import app.ads2.AdUtils
import app.ads2.BannerHolder
import app.ads2.NativeAdProvider
import app.ads2.StatStore
import app.list.LanguageAdapter
import area.AreaUpdateCoroutine
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.locale.LocaleUtils
import app.permission.PermissionHelper
import app.permission.PermissionUtils
import kotlinx.coroutines.launch

class PayloadCallback(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : ActivityResultCallback<ActivityResult>,
    GoogleMap.OnCameraIdleListener,
    OnItemClickListener,
    OnPaidEventListener {
    override fun onActivityResult(result: ActivityResult) {
        val activity: Activity = target as FragmentActivity
        val helper = argument as PermissionHelper
        // The permission is checked again rather than read from the result, and the callback is
        // skipped once the activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val granted = PermissionUtils.hasPermission(activity)
            helper.callback?.invoke(granted)
        }
    }
    override fun onItemClick(
        adapter: BaseAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val languageAdapter = target as LanguageAdapter
        val activity = argument as LanguageActivity
        // Positions index LocaleUtils.languageKeys, so the rows must follow that list's order.
        val code = LocaleUtils.languageKeys[position]
        languageAdapter.selectedPosition = position
        // Rebinding every row redraws both the old and the new selected row.
        languageAdapter.notifyDataSetChanged()
        activity.selectedLanguage = code
    }
    override fun onCameraIdle() {
        val activity = target as SetAreaActivity
        val map = argument as GoogleMap
        // The camera centre is stored first, then the area update is launched and the location
        // refresh follows.
        activity.cameraTarget = map.cameraPosition.target
        activity.launch(block = AreaUpdateCoroutine(activity, null))
        activity.updateLocation(true)
    }
    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            // Kind 16 means a banner, and any other kind is handled as a native ad.
            16 -> {
                val loader = target as BannerHolder
                val adUnit = argument as String
                // The source id is filled in once from the loaded response, and it stays empty if
                // any link in that chain is null.
                if (loader.adSourceId.isEmpty()) {
                    loader.adSourceId = loader.adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceId.orEmpty()
                }
                val r = AdUtils.toRevenue(value, loader.adSourceId)
                // The bucket is compared only when the holder has a positive price.
                if (loader.price > 1e-9) {
                    val price = r.price
                    // Rounds the price down to a step that grows with the price.
                    val k = when {
                        price >= 80.0 -> ((price / 10).toInt() * 10).toDouble()
                        price >= 40.0 -> ((price / 5).toInt() * 5).toDouble()
                        price >= 24.0 -> ((price / 4).toInt() * 4).toDouble()
                        price >= 9.0 -> ((price / 3).toInt() * 3).toDouble()
                        price >= 5.0 -> price.toInt().toDouble()
                        else -> (price / 0.5).toInt() * 0.5
                    }.coerceAtLeast(0.01)
                    // Only a changed bucket is counted, and it passes the raw price, not k.
                    if (k != loader.displayPrice) StatStore.addClicks(adUnit, price)
                }
                // Runs whether or not the price was compared.
                loader.onAdShown(r)
            }
            else -> {
                val loader = target as NativeAdProvider
                val adUnit = argument as String
                if (loader.adType.isEmpty()) {
                    loader.adType = loader.nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId.orEmpty()
                }
                val r = AdUtils.toRevenue(value, loader.adType)
                if (loader.price > 1e-9) {
                    val price = r.price
                    // Rounds the price down to a step that grows with the price.
                    val k = when {
                        price >= 80.0 -> ((price / 10).toInt() * 10).toDouble()
                        price >= 40.0 -> ((price / 5).toInt() * 5).toDouble()
                        price >= 24.0 -> ((price / 4).toInt() * 4).toDouble()
                        price >= 9.0 -> ((price / 3).toInt() * 3).toDouble()
                        price >= 5.0 -> price.toInt().toDouble()
                        else -> (price / 0.5).toInt() * 0.5
                    }.coerceAtLeast(0.01)
                    // Same check as the banner path, but against the native holder's ecpm.
                    if (k != loader.ecpm) StatStore.addClicks(adUnit, price)
                }
                // Reports the converted revenue on every paid event.
                loader.onAdShown(r)
            }
        }
    }
}
