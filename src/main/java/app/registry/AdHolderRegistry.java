package app.registry;

import app.ads2.EmptyAdapter;
import app.ads2.FacebookBidder;
import app.ads2.TopOnInitializer;

/**
 * The one helper of each ad network, created on first use: AdMob, Meta Audience Network, TopOn.
 */
public final class AdHolderRegistry {
    public static EmptyAdapter emptyAdapter;
    public static FacebookBidder facebookBidder;
    public static TopOnInitializer topOnInitializer;

    private AdHolderRegistry() {
    }
}
