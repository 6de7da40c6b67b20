/*
 * Defers one of two static calls on b_2, chosen by type, to whatever thread or queue runs this
 * Runnable. Both calls get the stored controller and ad metadata. Type 0 selects b_2.a.
 */
package runnables;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b_2;

public final class AdInfoRunnable implements Runnable {
    public final int type;
    public final b_2 controller;
    public final AdMetaInfo adMetaInfo;

    public AdInfoRunnable(b_2 controller, AdMetaInfo adMetaInfo, int type) {
        this.type = type;
        this.controller = controller;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        int type = this.type;
        AdMetaInfo adMetaInfo = this.adMetaInfo;
        b_2 controller = this.controller;
        // Every type other than 0, negatives included, falls through to b_2.b.
        switch (type) {
            case 0:
                b_2.a(controller, adMetaInfo);
                return;
            default:
                b_2.b(controller, adMetaInfo);
                return;
        }
    }
}
