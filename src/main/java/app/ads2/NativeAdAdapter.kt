package app.ads2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import app.layout.NativeAdLayout2
import app.context.AppContextHolder
import java.util.ArrayList
import java.util.HashMap

class NativeAdAdapter(g: AdListenerWrapper) : AdAdapter(g) {

    var nativeAd: NativeAd? = null;

    override fun load(adUnitId: String, extraHints: HashMap<String, Any?>) {
        val context: Context? = AppContextHolder.getContext()

        val ad = NativeAd(context, adUnitId)
        nativeAd = ad;

        try {
            ad.loadAd(ad.buildLoadAdConfig()
                .withBid(extraHints["KdnWAf10"].toString())
                .withAdListener(NativeAdEventListener())
                .build()
            );
        } catch (e: Throwable) {
            onAdError(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }

    override fun showInContainer(container: ViewGroup, adLayout : NativeAdLayout2): Boolean {
        val ad: NativeAd = nativeAd ?: return false

        try {
            if(adLayout.parent is ViewGroup) {
                (adLayout.parent as ViewGroup).removeView(adLayout);
            }
            container.visibility = View.VISIBLE;
            adLayout.visibility = View.VISIBLE;
            ad.unregisterView()

            val context = AppContextHolder.getContext() ?: adLayout.context


            var layout: NativeAdLayout = NativeAdLayout(context);

            val clickableViews = ArrayList<View>()

            adLayout.mediaView?.apply { removeAllViews(); clickableViews.add(this); }
            adLayout.adIconView?.apply { removeAllViews(); clickableViews.add(this); }
            adLayout.titleView?.apply {
                when(this) {
                    is TextView -> this.text = ad.advertiserName
                }
                clickableViews.add(this);
            }
            adLayout.descView?.apply {
                when(this) {
                    is TextView -> this.text = ad.adBodyText
                }
                clickableViews.add(this);
            }
            adLayout.callToActionView?.apply {
                when(this) {
                    is TextView -> this.text = ad.adCallToAction
                }
                clickableViews.add(this);
            }

            val media = MediaView(adLayout.context)
            val adIcon = MediaView(adLayout.context)

            adLayout.mediaView?.addView(media);
            adLayout.adIconView?.addView(adIcon);

            for (i in adLayout.childCount - 1 downTo 0) {
                if (adLayout.getChildAt(i) is AdOptionsView) adLayout.removeViewAt(i)
            }
            val adChoicesView: View = AdOptionsView(adLayout.context, ad, layout)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            adLayout.addView(adChoicesView, params)
            adChoicesView.bringToFront();

            val params2 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
            params2.addRule(RelativeLayout.END_OF);

            layout.addView(adLayout, params2);

            ad.registerViewForInteraction(layout, media, adIcon, clickableViews);

            NativeAdBase.NativeComponentTag.tagView(adIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            adLayout.titleView?.apply { NativeAdBase.NativeComponentTag.tagView(this, NativeAdBase.NativeComponentTag.AD_TITLE); }
            adLayout.descView?.apply { NativeAdBase.NativeComponentTag.tagView(this, NativeAdBase.NativeComponentTag.AD_BODY); }
            adLayout.callToActionView?.apply { NativeAdBase.NativeComponentTag.tagView(this, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION); }

            container.removeAllViews();

            //添加内容显示
            val params3 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
            params3.addRule(RelativeLayout.END_OF)
            container.addView(layout, params3)
        } catch (e: Throwable) {
            e.printStackTrace();
            return false;
        }


        return true;
    }

    override fun release() {
        nativeAd?.destroy();
        nativeAd = null
    }

    override fun invalidate() {

    }

    override fun isUnavailable(): Boolean {
        return nativeAd == null;
    }

    inner class NativeAdEventListener : NativeAdListener {
        override fun onError(ad: Ad, error: AdError) {
            val code = error.errorCode
            val message = error.errorMessage;
            this@NativeAdAdapter.onAdError(code, message);
        }

        override fun onAdClicked(ad: Ad) {
            this@NativeAdAdapter.onAdClicked2();
        }

        override fun onAdLoaded(ad: Ad) {
            this@NativeAdAdapter.onAdLoaded2();
        }

        override fun onLoggingImpression(ad: Ad) {
            this@NativeAdAdapter.onAdImpression2();
        }

        override fun onMediaDownloaded(ad: Ad) {

        }
    }

}
