// Stand-in for the StartApp ad SDK, which no registry here serves: no ad network, only the
// members that the app calls.
package com.startapp.sdk.adsbase;

/** Targeting preferences; with no ad network they are not kept. */
public class SDKAdPreferences {

    public enum Gender { FEMALE }

    public SDKAdPreferences setAge(int age) {
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}
