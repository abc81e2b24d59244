// Stand-in for Crashlytics (not served): a Fabric kit with nowhere to report crashes to.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    @Override
    public String getVersion() {
        return "2.10.1";
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    public Void doInBackground() {
        return null;
    }
}
