/*
 * Forwards a click on a native ad's close button to the owning adapter's onCloseClicked and
 * ignores the view and ad info that the SDK passes in.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public final class DislikeListener extends ATNativeDislikeListener {
    public final AnythinkNativeAdapter owner;

    public DislikeListener(AnythinkNativeAdapter anythinkNativeAdapter) {
        this.owner = anythinkNativeAdapter;
    }

    @Override
    public final void onAdCloseButtonClick(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        this.owner.onCloseClicked();
    }
}
