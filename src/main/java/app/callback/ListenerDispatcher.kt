/*
 * Routes several library callbacks to one receiver chosen by the caller: target holds the
 * receiver, and kind picks which cast and branch run, so the two must match or a
 * ClassCastException follows. Activity results check again whether the app is exempt from battery
 * optimizations and, if it is, log a success event and close a dialog. Friend-list taps and
 * Audience Network initialization are forwarded to target after a cast. Paid events turn the
 * AdValue into revenue, may round its price down to a tier, and pass it to StatStore when that
 * tier differs from a value stored on the adapter. In every case they then report the impression.
 */
package app.callback

import android.content.Context
import android.os.PowerManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.syrevel.tracker.ui.MainActivity
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import com.syrevel.tracker.ui.friends.LocationShareActivity
import com.syrevel.tracker.ui.me.MyActivity


import app.ads2.AdEventCallback
import app.ads2.AdMobInterstitialAdapter
import app.ads2.AdUtils
import app.ads2.AppOpenAdAdapter
import app.ads2.StatStore

import app.ads.StatsLogger
import app.dialog.AppDialogImpl
import com.chad.library.adapter.base.BaseQuickAdapter as BaseAdapter
import api.model.FriendItem
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickHandler


/**
 * Only onActivityResult and onPaidEvent read kind. The other two callbacks cast target whatever
 * kind holds.
 */
class ListenerDispatcher(

    @JvmField val target: Any,

    @JvmField val kind: Int

) : ActivityResultCallback<ActivityResult>, ItemClickHandler, OnPaidEventListener, AudienceNetworkAds.InitListener {

    /**
     * The result payload is ignored, and only the current power-manager state decides the outcome.
     * A user who backs out of settings without granting the exemption produces no event.
     */
    override fun onActivityResult(result: ActivityResult) {

        when (kind) {

            // Code 17 expects a MainActivity and closes the shared dialog held by AppDialogImpl,
            // not one owned by the activity.
            17 -> {

                val activity = target as MainActivity

                val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager

                if (powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {

                    StatsLogger.logEventWithSubBehavior("battery_suc")

                    AppDialogImpl.dialogManager?.dismiss()

                }

            }



            19 -> {

                val activity = target as LocationShareActivity

                val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager

                if (powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {

                    StatsLogger.logEventWithSubBehavior("battery_suc")

                }



                // The exemption is queried a second time before the activity's own battery dialog
                // is closed. If batteryDialog is null, nothing is dismissed.
                val powerManager2 = activity.getSystemService(Context.POWER_SERVICE) as PowerManager

                if (powerManager2.isIgnoringBatteryOptimizations(activity.getPackageName())) {

                    activity.batteryDialog?.dismiss()

                }

            }

            else -> {

                // Any kind other than 17 or 19 lands here and must carry a MyActivity. This branch
                // logs the event but closes no dialog.
                val activity = target as MyActivity

                val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager

                val ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())

                if (ignoringBatteryOptimizations) {

                    StatsLogger.logEventWithSubBehavior("battery_suc")

                }

            }

        }

    }



    /**
     * position indexes adapter.data directly, so the item at that position must be a FriendItem.
     */
    override fun onItemClick(adapter: BaseAdapter<*, *>, view: View, position: Int) =

        (target as FriendsMapActivity).onFriendItemClick(position, adapter.data[position] as FriendItem)



    /**
     * A failed init passes the SDK message to onFail. Exceptions from onReady are printed and
     * swallowed, but those from onFail propagate.
     */
    override fun onInitialized(error: AudienceNetworkAds.InitResult) {

        val callback = target as AdEventCallback

        if (error.isSuccess) {

            try {

                callback.onReady()

            } catch (e: Exception) {

                e.printStackTrace()

            }

        } else {

            callback.onFail(error.message)

        }

    }



    override fun onPaidEvent(value: AdValue) {

        when (kind) {

            21 -> {

                val adapter = target as AppOpenAdAdapter

                // The id is filled from the loaded ad's source id on the first paid event and
                // reused afterwards. If no response info exists it stays empty and is tried again
                // on the next event.
                if (adapter.placementId.isEmpty()) {

                    adapter.placementId = adapter.appOpenAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""

                }

                val revenue = AdUtils.toRevenue(value, adapter.placementId)

                // Bucketing runs only when a positive floor price is set. The 1e-9 margin treats
                // tiny doubles as zero.
                if (adapter.floorPrice > 1e-9) {

                    // Round the revenue down to its price tier before comparing

                    var frecency = 0.0

                    if (revenue.price >= 80.0) {

                        frecency = (revenue.price / 10).toInt().toDouble() * 10

                    } else if (revenue.price >= 40.0) {

                        frecency = (revenue.price / 5).toInt().toDouble() * 5

                    } else if (revenue.price >= 24.0) {

                        frecency = (revenue.price / 4).toInt().toDouble() * 4

                    } else if (revenue.price >= 9.0) {

                        frecency = (revenue.price / 3).toInt().toDouble() * 3

                    } else if (revenue.price >= 5.0) {

                        frecency = revenue.price.toInt().toDouble()

                    } else {

                        frecency = (revenue.price / 0.5).toInt() * 0.5

                    }



                    // Each tier truncates toward zero to a multiple of its step. For 57.3: it is
                    // at least 40, 57.3/5 = 11.46 becomes 11, giving 55. For 3.7: 3.7/0.5 = 7.4
                    // becomes 7, giving 3.5. Results under 0.01 are raised to 0.01.
                    val bidPrice2 = if (frecency < 0.01) 0.01 else frecency

                    // Exact double equality is used, so StatStore receives the raw price whenever
                    // the tier differs from ecpm by any amount.
                    if (bidPrice2 != adapter.ecpm) {

                        StatStore.addClicks(adapter.adUnitId, revenue.price)

                    }



                }

                // Runs on every paid event, whether or not bucketing or recording happened.
                adapter.onAdShown(revenue)

            }

            else -> {

                // The interstitial path follows the app-open one but reads adSourceId, bidPrice
                // and floorPrice, and records under placementId.
                val adapter = target as AdMobInterstitialAdapter

                if (adapter.adSourceId.isEmpty()) {

                    adapter.adSourceId = adapter.interstitialAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""

                }



                val revenue = AdUtils.toRevenue(value, adapter.adSourceId)

                if (adapter.bidPrice > 1e-9) {

                    // Round the revenue down to its price tier before comparing

                    var frecency = 0.0

                    if (revenue.price >= 80.0) {

                        frecency = (revenue.price / 10).toInt().toDouble() * 10

                    } else if (revenue.price >= 40.0) {

                        frecency = (revenue.price / 5).toInt().toDouble() * 5

                    } else if (revenue.price >= 24.0) {

                        frecency = (revenue.price / 4).toInt().toDouble() * 4

                    } else if (revenue.price >= 9.0) {

                        frecency = (revenue.price / 3).toInt().toDouble() * 3

                    } else if (revenue.price >= 5.0) {

                        frecency = revenue.price.toInt().toDouble()

                    } else {

                        frecency = (revenue.price / 0.5).toInt() * 0.5

                    }



                    val bidPrice2 = if (frecency < 0.01) 0.01 else frecency

                    // Here the tier is compared with floorPrice, while the gate above checked
                    // bidPrice.
                    if (bidPrice2 != adapter.floorPrice) {

                        StatStore.addClicks(adapter.placementId, revenue.price)

                    }



                }

                adapter.onAdShown(revenue)

            }

        }

    }

}
