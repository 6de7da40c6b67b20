// Stand-in for Meta Audience Network, which no registry serves: the small "ad options" badge of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public final class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        setText("i");
        setTextSize(10f);
    }
}
