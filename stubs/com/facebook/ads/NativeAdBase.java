// Stand-in for Meta Audience Network, which no registry serves: what native ads share, and the tags that mark
// which view shows which asset.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public abstract class NativeAdBase extends BaseAd {
    protected NativeAdBase(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "A plain ad from the stand-in network";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) view.setTag(tag);
        }
    }
}
