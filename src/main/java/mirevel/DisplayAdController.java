package mirevel;

import app.ads2.AdLoader2;
import app.ads2.RewardedAdPool;

/* Controller for the "D002" cache, built on AdControllerBase */
public final class DisplayAdController extends AdControllerBase<RewardedAdPool, AdLoader2> {

    public DisplayAdController() {
        // Every instance builds a new RewardedAdPool with the same "D002" argument.
        super(new RewardedAdPool("D002"));
    }
}
