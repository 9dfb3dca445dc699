// Stand-in for the StartApp ad SDK, which no registry here serves: no ad network, only the
// members that the app calls.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode { REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    /** The back-press hook: the SDK would show an exit ad here; there is none to show. */
    public static void onBackPressed(Activity activity) {
    }

    /** No video ever plays, so the listener is never called. */
    public void setVideoListener(VideoListener videoListener) {
    }

    /** With no ad network, every load answers that no ad was received. */
    public void loadAd(AdMode mode, AdEventListener listener) {
        listener.onFailedToReceiveAd(this);
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public boolean showAd() {
        return false;
    }
}
