/*
 * Timer task that, when it runs, reports a show failure with code -20013 and the show-timeout
 * message to its session.
 */
package app.ads2;

import java.util.TimerTask;

public final class TimeoutTask extends TimerTask {
    public final AbstractOmAdSession adapter;

    public TimeoutTask(AbstractOmAdSession abstractOmAdSession) {
        this.adapter = abstractOmAdSession;
    }

    @Override
    public final void run() {
        AbstractOmAdSession abstractOmAdSession = this.adapter;
        abstractOmAdSession.onShowFailed(-20013, "ERROR_AD_SHOW_TIME_OUT");
    }
}
