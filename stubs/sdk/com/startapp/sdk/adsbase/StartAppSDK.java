// Stand-in for the StartApp ad SDK, which no registry here serves: no ad network, only the
// members that the app calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    /** Nothing to set up without an ad network. */
    public static void init(Context context, String developerId, String appId, SDKAdPreferences preferences) {
    }
}
