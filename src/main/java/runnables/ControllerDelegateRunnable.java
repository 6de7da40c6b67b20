/*
 * Defers a static call on d_2 with the stored controller. Type 0 runs d_2.z and every other value
 * runs d_2.B.
 */
package runnables;

import com.inmobi.ads.controllers.d_2;

public final class ControllerDelegateRunnable implements Runnable {
    public final int type;
    public final d_2 controller;

    /**
     * Type is final, so each instance always makes the same call whenever it runs.
     */
    public ControllerDelegateRunnable(d_2 controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int type = this.type;
        d_2 controller = this.controller;
        switch (type) {
            case 0:
                d_2.z(controller);
                return;
            default:
                d_2.B(controller);
                return;
        }
    }
}
