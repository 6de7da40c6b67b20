/*
 * Defers a static call with the stored controller. Type 0 runs a_2.d, and every other value runs
 * the static b on the nested class a_2$f.
 */
package runnables;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.ads.controllers.a_2$f;

public final class ControllerTaskRunnable implements Runnable {
    public final int type;
    public final a_2 controller;

    /**
     * Type is final, so each instance always makes the same call whenever it runs.
     */
    public ControllerTaskRunnable(a_2 controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int type = this.type;
        a_2 controller = this.controller;
        switch (type) {
            case 0:
                a_2.d(controller);
                return;
            default:
                a_2$f.b(controller);
                return;
        }
    }
}
