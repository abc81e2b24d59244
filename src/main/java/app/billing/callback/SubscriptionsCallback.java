package app.billing.callback;

import android.view.View;

import c.a.a.a.r;

import id.prinevik.android.youtubert.model.api.SkusResponse;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

import java.util.ArrayList;

import k.b_2;
import k.d_2;
import k.w;

public class SubscriptionsCallback implements d_2<SkusResponse> {

    public final NavigationActivity activity;

    public SubscriptionsCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<SkusResponse> call, Throwable t) { }

    @Override
    public void a(b_2<SkusResponse> call, w<SkusResponse> response) {
        if(response.a()) {
            SkusResponse skusResponse = response.b;
            // The list is replaced rather than appended to, so a repeated response does not
            // duplicate ids; a null body leaves it empty.
            activity.subscriptionIds = new ArrayList<>();
            if(skusResponse != null) activity.subscriptionIds.addAll(skusResponse.getData());

            // With no ids the detail query is skipped and the shop dialog gets no items.
            if(activity.subscriptionIds.size() != 0) {
                activity.querySkuDetails("subs", activity.subscriptionIds, (responseCode, skuDetailsList) -> {
                    // Items are added only for a zero response code with a non-null list.
                    if(responseCode == 0 && skuDetailsList != null) {
                        for(r skuDetails : skuDetailsList) {
                            View v = activity.shopDialog.addShopItem(skuDetails.a(),
                                    skuDetails.b.optString("title"),
                                    skuDetails.b.optString("description"),
                                    skuDetails.b.optString("price"), view -> NavigationActivity.launchBuyFlowFor(activity, skuDetails.a(), skuDetails.b()));
                            // Items whose id is already in purchasedSkus are marked as bought as
                            // they are added.
                            if(activity.purchasedSkus.contains(skuDetails.a())) activity.shopDialog.markPurchased(v);
                        }
                    }
                });
            }
        }
    }
}
