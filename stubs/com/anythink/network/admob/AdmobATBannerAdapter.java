// Stand-in for the TopOn/AnyThink SDK, which no registry serves: the AnyThink adapter that mediates AdMob
// banner ads. The stand-in mediates no AdMob, so there is no unit-group information.
package com.anythink.network.admob;

public class AdmobATBannerAdapter {
    public Object getUnitGroupInfo() {
        return null;
    }
}
