/*
 * Timer task that fails a session's load with -10004 if the session is still pending when the
 * timer fires.
 */
package app.ads2;

import java.util.TimerTask;

public final class LoadTimeoutTask extends TimerTask {
    public final AbstractOmAdSession ad;


    public LoadTimeoutTask(AbstractOmAdSession ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        AbstractOmAdSession ad = this.ad;
        if (ad.omState == AdResultCode.OM_PENDING) {
            ad.failLoad(-10004, "ERROR_LOAD_TIME_OUT");
        }
    }
}
