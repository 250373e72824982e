// Stand-in for the AdColony ad SDK, which no registry serves: no network, no real ads.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        // Ignores the flag; AdColony's options keep it.
        return this;
    }
}
