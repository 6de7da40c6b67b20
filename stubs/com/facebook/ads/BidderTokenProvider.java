// Stand-in for Meta Audience Network, which no registry serves: the bidder token sent with a bid request; one
// random token per process.
package com.facebook.ads;

import android.content.Context;

import java.util.UUID;

public final class BidderTokenProvider {
    private static String token;

    private BidderTokenProvider() {
    }

    public static synchronized String getBidderToken(Context context) {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        return token;
    }
}
