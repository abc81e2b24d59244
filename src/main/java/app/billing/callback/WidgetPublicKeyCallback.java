/*
 * On a successful response, stores the key on WidgetConfigurationActivity and creates that
 * activity's billingClient, passing the activity twice. It then starts setup with a
 * WidgetBillingSetupListener that is handed a runnable calling loadPurchases. Failures and
 * unsuccessful responses leave the key and client unchanged.
 */
package app.billing.callback;

import c.a.a.a.e_2;

import id.prinevik.android.youtubert.model.api.B64pkResponse;
import id.prinevik.android.youtubert.ui.activity.WidgetBillingSetupListener;
import id.prinevik.android.youtubert.ui.activity.WidgetConfigurationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WidgetPublicKeyCallback implements Callback<B64pkResponse> {

    public final WidgetConfigurationActivity activity;

    public WidgetPublicKeyCallback(WidgetConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<B64pkResponse> call, Throwable t) { }

    @Override
    public void onResponse(Call<B64pkResponse> call, Response<B64pkResponse> response) {
        if(response.isSuccessful()) {
            activity.publicKey = response.body().getData();
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            activity.billingClient = new e_2(activity, 0, 0, activity);

            // loadPurchases is wrapped in a lambda, so it runs only if the listener calls it, not
            // at this point.
            activity.billingClient.a(new WidgetBillingSetupListener(activity, () -> activity.loadPurchases()));
        }
    }
}
