// Stand-in for Meta Audience Network, which no registry serves: what every ad offers.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
