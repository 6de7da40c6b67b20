// Stand-in for Meta Audience Network, which no registry serves: a rewarded video ad (the app loads it; it never
// shows one).
package com.facebook.ads;

import android.content.Context;

public final class RewardedVideoAd extends BaseAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }
}
