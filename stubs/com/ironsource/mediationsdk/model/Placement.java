// Stand-in for the ironSource ad SDK's placement (not served by any registry): the named placement a rewarded video was played from.
package com.ironsource.mediationsdk.model;

public class Placement {
    final String mPlacementName;

    public Placement(String placementName) {
        mPlacementName = placementName;
    }
}
