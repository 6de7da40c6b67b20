// Stand-in for Google Mobile Ads (AdMob), which no registry serves: the view a native ad draws its media into.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
