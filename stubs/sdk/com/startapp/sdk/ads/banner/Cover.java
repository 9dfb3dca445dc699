// Stand-in for the StartApp ad SDK, which no registry here serves: no ad network, only the
// members that the app calls.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;

/** A cover ad slot; it behaves as a banner slot. */
public class Cover extends Banner {

    public Cover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
