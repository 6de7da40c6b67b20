// Stand-in for Google Mobile Ads (AdMob), which no registry serves: the result of loading a rewarded ad.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
