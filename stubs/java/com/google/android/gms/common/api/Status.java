// Stand-in for Play services' Status (the code never names it): c() tells whether the call succeeded.
package com.google.android.gms.common.api;

public class Status {

    public final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    public boolean c() {
        return success;
    }
}
