/*
 * Defers a static call on e_2 with the stored controller. Type 0 runs e_2.t and every other value
 * runs e_2.s.
 */
package runnables;

import com.inmobi.ads.controllers.e_2;

public final class ControllerStepRunnable implements Runnable {
    public final int type;
    public final e_2 controller;

    /**
     * Type is final, so each instance always makes the same call whenever it runs.
     */
    public ControllerStepRunnable(e_2 controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int type = this.type;
        e_2 controller = this.controller;
        switch (type) {
            case 0:
                e_2.t(controller);
                return;
            default:
                e_2.s(controller);
                return;
        }
    }
}
