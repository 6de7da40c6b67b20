/*
 * Wraps an AdMob native ad. load parses a price from the request map and starts AdMobNativeLoader
 * on the main thread with this provider as its target. showInContainer binds the ad's headline,
 * body, call to action, media, icon and badge into the layout's views, wraps the layout in a
 * NativeAdView and places that in the given container. The provider counts as unavailable until
 * nativeAd is assigned, and release destroys the ad and clears it again.
 */
package app.ads2

import app.context.AppContextHolder
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.layout.NativeAdLayout2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class NativeAdProvider(g: AdListenerWrapper) : AdAdapter(g) {

    var nativeAd: NativeAd? = null
    var adView: NativeAdView? = null
    var adType: String = ""
    /**
     * Stays -1.0 unless load parses a price.
     */
    var price: Double = -1.0
    var priceText: String = ""
    var ecpm: Double = -1.0

    override fun isUnavailable(): Boolean {
        return nativeAd == null
    }

    override fun load(adUnitId: String, map: HashMap<String, Any?>) {
        try {
            priceText = map["Y7yzIVoG"].toString()
            if (priceText.length > 0) {
                price = priceText.toDouble() / 100
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val context = AppContextHolder.get()
        if (context != null) {
            // GlobalScope with Dispatchers.Main means loading is tied to no lifecycle and runs on
            // the UI thread.
            GlobalScope.launch(
                Dispatchers.Main,
                block = AdMobNativeLoader(adUnitId, context, this, null) as suspend CoroutineScope.() -> Unit
            )
        } else {
            // Without an application context no load is attempted and the error is reported at
            // once.
            onAdError(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun invalidate() {}

    override fun showInContainer(group: ViewGroup, layout: NativeAdLayout2): Boolean {
        // Returns false without touching any view when nothing is loaded.
        val nativeAd = this.nativeAd ?: return false
        try {
            // Android refuses to add a view that already has a parent, so the layout is detached
            // first; this also lets the same layout be shown again.
            val parent = layout.parent
            if (parent is ViewGroup) {
                parent.removeView(layout)
            }
            group.visibility = View.VISIBLE
            layout.visibility = View.VISIBLE

            val context = AppContextHolder.get()
            // Prefers the application context and falls back to the layout's own.
            val context1 = context ?: layout.context
            adView = NativeAdView(context1)

            val titleView = layout.titleView
            if (titleView != null) {
                // Text is filled only when the view is a TextView, but the view is registered with
                // adView either way; the same holds for body and call to action.
                if (titleView is TextView) {
                    titleView.text = nativeAd.headline
                }
                adView?.headlineView = titleView
            }

            val descView = layout.descView
            if (descView != null) {
                if (descView is TextView) {
                    descView.text = nativeAd.body
                }
                adView?.bodyView = descView
            }

            val callToActionView = layout.callToActionView
            if (callToActionView != null) {
                if (callToActionView is TextView) {
                    callToActionView.text = nativeAd.callToAction
                }
                adView?.callToActionView = callToActionView
            }

            val mediaView = layout.mediaView
            if (mediaView != null) {
                // Clearing first keeps repeated shows from stacking media views.
                mediaView.removeAllViews()
                val view = MediaView(layout.context)
                mediaView.addView(view)
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
                view.layoutParams = params
                adView?.mediaView = view
            }

            val adIconView = layout.adIconView
            if (adIconView != null) {
                adIconView.removeAllViews()
                val view = ImageView(layout.context)
                adIconView.addView(view)
                // layoutParams are read after addView because the container assigns default params
                // at that point; before it they would be null.
                val layoutParams = view.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                val icon = nativeAd.icon
                if (icon != null) {
                    val drawable = icon.drawable
                    if (drawable != null) {
                        view.setImageDrawable(drawable)
                    }
                }
                adView?.iconView = view
            }

            val adFlagView = layout.adFlagView
            if (adFlagView != null) {
                adView?.advertiserView = adFlagView
            } else {
                // Fallback "Ad" badge when the layout provides none
                val view = TextView(layout.context)
                // Size and margins are raw pixel values.
                val params = RelativeLayout.LayoutParams(50, 35)
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.setMargins(15, 0, 15, 0)
                view.layoutParams = params
                view.setBackgroundColor(Color.argb(255, 234, 234, 234))
                view.gravity = Gravity.CENTER
                view.text = "Ad"
                view.textSize = 10.0f
                view.setTextColor(Color.argb(255, 45, 174, 201))
                adView?.advertiserView = view
                view.bringToFront()
                layout.addView(view)
            }

            // setNativeAd runs only after all asset views are assigned to adView.
            adView?.setNativeAd(nativeAd)
            adView?.adChoicesView?.bringToFront()

            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(17)
            adView?.addView(layout, params)

            // The container is emptied so this ad view is the only thing shown in it.
            group.removeAllViews()
            val params1 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params1.addRule(17)
            group.addView(adView, params1)
            return true
        } catch (e: Throwable) {
            // Any failure returns false, but views changed before the failure stay changed.
            e.printStackTrace()
            return false
        }
    }

    override fun release() {
        // adView is destroyed but its reference is kept; nulling nativeAd makes isUnavailable
        // return true.
        adView?.destroy()
        nativeAd?.destroy()
        nativeAd = null
    }
}
