// Stand-in for the StartApp ad SDK, which no registry here serves: no ad network, only the
// members that the app calls.
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
