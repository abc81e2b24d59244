/*
 * Callback for WidgetConfigurationActivity's billingReady flag: a(int) sets the flag on response
 * code 0 and then runs the optional runnable once, while a() clears the flag.
 */
package id.prinevik.android.youtubert.ui.activity;

import c.a.a.a.m;

public class WidgetBillingSetupListener implements m {
    public final WidgetConfigurationActivity activity;

    public final Runnable runnable;

    public WidgetBillingSetupListener(WidgetConfigurationActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void a(int responseCode) {
        // Any other code leaves billingReady unchanged and drops the runnable.
        if (responseCode == 0) {
            activity.billingReady = true;

            // The runnable may be null when the caller has nothing to run once ready.
            if (runnable != null) {
                runnable.run();
            }

        }
    }

    @Override
    public void a() {
        // Clearing the flag makes the next loadPurchases reconnect.
        activity.billingReady = false;
    }
}
