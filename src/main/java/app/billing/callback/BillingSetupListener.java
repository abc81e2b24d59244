/*
 * Tracks on the activity whether billing is usable: a() clears billingReady, and a(int) sets it
 * and runs the follow-up only for response code 0.
 */
package app.billing.callback;

import c.a.a.a.m;

import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

public class BillingSetupListener implements m {

    public final NavigationActivity activity;
    public final Runnable runnable;

    public BillingSetupListener(NavigationActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void a() {
        activity.billingReady = false;
    }

    @Override
    public void a(int billingResponse) {
        if (billingResponse == 0) {
            activity.billingReady = true;
            // The runnable may be null, in which case only the flag changes.
            if(runnable != null) runnable.run();
        }
    }
}
