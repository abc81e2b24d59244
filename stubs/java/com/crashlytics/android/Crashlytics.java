// Stand-in for Crashlytics (not served): a Fabric kit with nowhere to report crashes to.
package com.crashlytics.android;

import e.a.a.a.k_2;

public class Crashlytics extends k_2<Void> {

    @Override
    public String o() {
        return "2.10.1";
    }

    @Override
    public String m() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    public Void l() {
        return null;
    }
}
