// Stand-in for Meta Audience Network, which no registry serves: the view a native ad draws its media or icon into.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
