/*
 * Shows a banner through a single ATBannerView that loadWithFlag creates on first use and reloads
 * on later calls. show moves the view into the given container, release detaches and drops it, and
 * isUnavailable reports whether it has an ad ready. show, invalidate and a load of a view that is
 * not ready each remove the current placementId from the TopOnInitializer's pendingCallbacks,
 * creating that initializer in AdHolderRegistry if needed. BannerSourceListener and
 * BannerAdListener report load and price results back through this adapter.
 */
package app.ads2

import app.context.AppContextHolder
import app.registry.AdHolderRegistry
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.banner.api.ATBannerView
import java.util.HashMap

class BannerAdapter(reporter: AdEventReporter) : AdAdapter(reporter) {

    @JvmField var bannerView: ATBannerView? = null
    /**
     * Set on every load from the screen width, truncated; a 1080-pixel width gives 168, which show
     * uses as the banner's height.
     */
    var bannerHeight: Int = 0
    /**
     * Written by BannerSourceListener when a bid fills.
     */
    @JvmField var price: Double = 0.0
    /**
     * The last placement loaded; show and invalidate use it to clear pending callbacks.
     */
    @JvmField var placementId: String = ""

    override fun loadWithFlag(
        placementId: String,
        extraParams: HashMap<String, Any>,
        useTestMode: Boolean
    ) {
        this.placementId = placementId
        var success = false
        val context = AppContextHolder.getContext()

        if (context != null) {
            val screenWidth = context.resources.displayMetrics.widthPixels
            // Расчет высоты баннера (соотношение ~6.4)
            bannerHeight = (screenWidth / 6.4f).toInt()

            // The view is built once; later loads reuse it with its first placement id and
            // listeners, even if placementId differs.
            if (bannerView == null) {
                bannerView = ATBannerView(context).apply {
                    setPlacementId(placementId)
                }
                
                bannerView?.layoutParams = FrameLayout.LayoutParams(
                    screenWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val localExtra = HashMap<String, Any>()
                localExtra["adaptive_type"] = 0
                localExtra["adaptive_orientation"] = 0
                localExtra["adaptive_width"] = screenWidth
                
                bannerView?.setLocalExtra(localExtra)
                
                // Установка листенеров
                bannerView?.setAdSourceStatusListener(BannerSourceListener(this, placementId))
                bannerView?.setBannerAdListener(BannerAdListener(this, placementId))
            }

            // Проверка статуса готовности
            val status = bannerView?.checkAdStatus()
            // When no status is returned, nothing is removed.
            if (status != null && !status.isReady) {
                if (AdHolderRegistry.topOnInitializer == null) {
                    AdHolderRegistry.topOnInitializer = TopOnInitializer()
                }
                (AdHolderRegistry.topOnInitializer as? TopOnInitializer)?.pendingCallbacks?.remove(placementId)
            }

            val view = bannerView
            if (view != null) {
                view.loadAd()
                success = true
            }
        }

        // Without a context no view is loaded and the adapter reports error -10008.
        if (!success) {
            onAdError(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun show(activity: Activity, container: ViewGroup): Boolean {
        onCustomUnready()

        // Удаляем из ожидания инициализации
        if (AdHolderRegistry.topOnInitializer == null) {
            AdHolderRegistry.topOnInitializer = TopOnInitializer()
        }
        (AdHolderRegistry.topOnInitializer as? TopOnInitializer)?.pendingCallbacks?.remove(placementId)

        val view = bannerView
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.visibility = View.VISIBLE
            container.removeAllViews()
            container.addView(view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                bannerHeight
            ))
            return true
        }
        return false
    }

    override fun release() {
        // Both listeners are cleared here, and the view is detached before it is dropped.
        bannerView?.setBannerAdListener(null)
        bannerView?.setAdSourceStatusListener(null)
        (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
        bannerView = null
    }

    override fun invalidate() {
        onCustomUnready()

        if (AdHolderRegistry.topOnInitializer == null) {
            AdHolderRegistry.topOnInitializer = TopOnInitializer()
        }
        (AdHolderRegistry.topOnInitializer as? TopOnInitializer)?.pendingCallbacks?.remove(placementId)
    }

    /**
     * True when there is no view, no status, or a status that is not ready.
     */
    override fun isUnavailable(): Boolean {
        val view = bannerView
        return view == null || !(view.checkAdStatus()?.isReady ?: false)
    }
}
