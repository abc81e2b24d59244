/*
 * Fills the shop dialog with subscriptions fetched from the server. The ids replace
 * activity.subscriptionIds and are queried as "subs" through activity.querySkuDetails. Each
 * returned detail becomes a clickable item that launches the buy flow. Items whose id is in
 * activity.purchasedSkus are marked purchased. Failures and unsuccessful responses change nothing.
 */
package app.billing.callback;

import android.view.View;

import c.a.a.a.r;

import id.prinevik.android.youtubert.model.api.SkusResponse;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionsCallback implements Callback<SkusResponse> {

    public final NavigationActivity activity;

    public SubscriptionsCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<SkusResponse> call, Throwable t) { }

    @Override
    public void onResponse(Call<SkusResponse> call, Response<SkusResponse> response) {
        if(response.isSuccessful()) {
            SkusResponse skusResponse = response.body();
            // The list is replaced even on a null body, leaving it empty.
            activity.subscriptionIds = new ArrayList<>();
            if(skusResponse != null) activity.subscriptionIds.addAll(skusResponse.getData());

            // With no ids, the detail query is skipped entirely.
            if(activity.subscriptionIds.size() != 0) {
                activity.querySkuDetails("subs", activity.subscriptionIds, (responseCode, skuDetailsList) -> {
                    if(responseCode == 0 && skuDetailsList != null) {
                        for(r skuDetails : skuDetailsList) {
                            View v = activity.shopDialog.addShopItem(skuDetails.a(),
                                    skuDetails.b.optString("title"),
                                    skuDetails.b.optString("description"),
                                    skuDetails.b.optString("price"), view -> activity.launchBuyFlow(skuDetails.a(), skuDetails.b()));
                            // The View returned by addShopItem is kept so the mark lands on that
                            // same row; for example, if purchasedSkus holds this detail's a() id,
                            // its row is marked.
                            if(activity.purchasedSkus.contains(skuDetails.a())) activity.shopDialog.markPurchased(v);
                        }
                    }
                });
            }
        }
    }
}
