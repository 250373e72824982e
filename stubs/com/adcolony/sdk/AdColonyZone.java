// Stand-in for the AdColony ad SDK, which no registry serves: no network, no real ads.
package com.adcolony.sdk;

/** The zone a request was made for. */
public class AdColonyZone {
    public final String zoneID;

    AdColonyZone(String zoneID) {
        this.zoneID = zoneID;
    }
}
