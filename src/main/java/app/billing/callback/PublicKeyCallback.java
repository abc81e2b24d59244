/*
 * After a successful key fetch, stores the key on the activity, builds its billingClient passing
 * the activity twice, and starts setup with a BillingSetupListener. Per that listener,
 * queryPurchases runs only once setup reports code 0. Failures and unsuccessful responses leave
 * publicKey and billingClient unchanged.
 */
package app.billing.callback;

import c.a.a.a.e_2;

import id.prinevik.android.youtubert.model.api.B64pkResponse;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicKeyCallback implements Callback<B64pkResponse> {

    public final NavigationActivity activity;

    public PublicKeyCallback(NavigationActivity activity) {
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
            // Each successful response builds a new client and replaces any earlier one.
            activity.billingClient = new e_2(activity, 0, 0, activity);

            Runnable runnable = () -> activity.queryPurchases();
            activity.billingClient.a(new BillingSetupListener(activity, runnable));
        }
    }
}
