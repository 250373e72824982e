// Stand-in for the AdColony ad SDK, which no registry serves: no network, no real ads.
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static Activity activity;
    private static final Set<String> zones = new HashSet<>();

    /** Records the app's activity and its zones. */
    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.activity = activity;
        zones.addAll(Arrays.asList(zoneIds));
        return true;
    }

    /** Fills the request with a new banner view for a configured zone; any other zone is not filled. */
    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size,
                                        AdColonyAdOptions options) {
        if (!zones.contains(zoneId)) {
            listener.onRequestNotFilled(new AdColonyZone(zoneId));
            return false;
        }
        // Fills at once, inside the call, where the real SDK answers later after a network
        // request.
        listener.onRequestFilled(new AdColonyAdView(activity, size));
        return true;
    }
}
