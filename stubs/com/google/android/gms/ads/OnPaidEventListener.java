// Stand-in for Google Mobile Ads (AdMob), which no registry serves: the listener told what an impression earned.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
