/*
 * Turns a successful server reply of product ids into donate dialog entries. The ids replace
 * activity.productIds and are passed to activity.querySkuDetails as "inapp". Each returned detail
 * becomes an item whose click launches the buy flow with its a() and b() values. Failed calls and
 * unsuccessful responses leave productIds untouched.
 */
package app.billing.callback;

import c.a.a.a.r;

import id.prinevik.android.youtubert.model.api.SkusResponse;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InAppProductsCallback implements Callback<SkusResponse> {

    public final NavigationActivity activity;

    public InAppProductsCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<SkusResponse> call, Throwable t) { }

    @Override
    public void onResponse(Call<SkusResponse> call, Response<SkusResponse> response) {
        if(response.isSuccessful()) {
            SkusResponse skusResponse = response.body();
            activity.productIds = new ArrayList<>();
            if(skusResponse != null) activity.productIds.addAll(skusResponse.getData());

            // An empty list, such as from a null body, skips the detail query, so no items are
            // added.
            if(activity.productIds.size() != 0) {
                activity.querySkuDetails("inapp", activity.productIds, (responseCode, skuDetailsList) -> {
                    // Items are added only for response code 0 with a non-null list.
                    if(responseCode == 0 && skuDetailsList != null) {
                        for(r skuDetails : skuDetailsList) {
                            activity.donateDialog.addShopItem(skuDetails.a(),
                                    skuDetails.b.optString("title"),
                                    skuDetails.b.optString("description"),
                                    skuDetails.b.optString("price"), view -> activity.launchBuyFlow(skuDetails.a(), skuDetails.b()));
                        }
                    }
                });
            }
        }
    }
}
