// Stand-in for Google Mobile Ads (AdMob), which no registry serves: the AdMob network adapter class, used only as
// the key under which extras travel with an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
