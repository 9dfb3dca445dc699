// Stand-in for the StartApp ad SDK, which no registry here serves: no ad network, only the
// members that the app calls.
package com.startapp.sdk.adsbase;

/** An ad as handed to listeners; none is ever received here. */
public class Ad {
}
