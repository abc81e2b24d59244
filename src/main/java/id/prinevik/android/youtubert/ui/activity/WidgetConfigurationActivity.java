/*
 * Lets the user pick one of their saved favorite channels for a home-screen widget and, once its
 * subscriber count arrives, binds that channel to the widget. onCreate builds two shared Retrofit
 * clients, requests a key from the backend, shows a banner ad, reads the widget id from the
 * launching intent and lists the favorites. addChannelWidget needs appWidgetId to be set. It
 * builds the widget views, fetches statistics for the channel and, on a usable reply, pushes the
 * views, stores the channel JSON under the widget id, returns RESULT_OK and finishes.
 * loadPurchases and the a callback both send purchases through handlePurchase, which can hide the
 * ad.
 */
package id.prinevik.android.youtubert.ui.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.p;
import c.a.a.a.q;
import c.c.c.f.r.a.u0;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.billing.callback.WidgetPublicKeyCallback;
import app.channel.adapter.WidgetChannelAdapter;
import app.favorites.FavoritesStore;
import app.network.BackendClientHolder;
import app.network.BillingApi;
import app.network.GapiKeyInterceptor;
import app.network.YoutubeApi;
import app.network.YoutubeClientHolder;

import i.l0.l.d_2;

import id.prinevik.android.youtubert.R;
import id.prinevik.android.youtubert.YouTubeRTAppWidgetProvider;
import id.prinevik.android.youtubert.model.Channel;
import id.prinevik.android.youtubert.model.api.ChannelsResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WidgetConfigurationActivity extends AppCompatActivity implements q {
    public Toolbar toolbar;
    public c.a.a.a.b_2 billingClient;
    /**
     * Passed to u0.a in handlePurchase together with each purchase's a and b fields.
     */
    public String publicKey;
    /**
     * Chooses in loadPurchases between running the purchase check now and routing it through
     * connectBilling first.
     */
    public boolean billingReady;
    /**
     * Stays null when the launching intent has no extras; holds INVALID_APPWIDGET_ID when the
     * extras lack the id key.
     */
    public Integer appWidgetId;
    public boolean adsRemoved;
    /**
     * SKU strings collected by handlePurchase; only purchases whose SKU contains "remove_ads" are
     * added.
     */
    public List<String> purchasedSkus;
    public YoutubeApi youtubeApi;
    public BillingApi realtimeApi;
    public AdView adView;
    public RecyclerView recyclerView;
    public TextView favoritesHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_configuration);
        toolbar = findViewById(R.id.toolbar);
        adView = findViewById(R.id.adView);
        recyclerView = findViewById(R.id.recyclerView);
        favoritesHint = findViewById(R.id.textView_favoritesHintWidget);

        // Created only while the shared holder is still empty, so later activities reuse the same
        // client. All three builder timeouts get the same 60-second value.
        if (BackendClientHolder.client == null) {
            // Built only when the shared holder is empty, so later activities reuse this client.
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.hostnameVerifier(d_2.INSTANCE);
            long timeout = 60;
            clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
            clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
            BackendClientHolder.client = clientBuilder.build();
        }
        if (BackendClientHolder.retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // The backend Retrofit instance is cached in the same holder and created once, on top
            // of the client above.
            retrofitBuilder.baseUrl("https://backend.example");
            retrofitBuilder.client(BackendClientHolder.client);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            BackendClientHolder.retrofit = retrofitBuilder.build();
        }
        realtimeApi = BackendClientHolder.retrofit.create(BillingApi.class);

        // The YouTube client is cached separately because it adds GapiKeyInterceptor, which the
        // backend client lacks.
        if (YoutubeClientHolder.client == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.hostnameVerifier(d_2.INSTANCE);
            long timeout = 60;
            clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
            clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
            clientBuilder.interceptors().add(GapiKeyInterceptor.INSTANCE);
            YoutubeClientHolder.client = clientBuilder.build();
        }
        if (YoutubeClientHolder.retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("https://www.googleapis.com");
            retrofitBuilder.client(YoutubeClientHolder.client);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            YoutubeClientHolder.retrofit = retrofitBuilder.build();
        }
        youtubeApi = YoutubeClientHolder.retrofit.create(YoutubeApi.class);

        // Reset on each creation, so the banner below is loaded every time; handlePurchase may
        // hide it later.
        adsRemoved = false;

        if (adsRemoved) {
            runOnUiThread(() -> {
                adView.setEnabled(false);
                adView.setVisibility(View.GONE);
            });
        } else {
            runOnUiThread(() -> {
                AdRequest request = new AdRequest.Builder()
                        .build();

                adView.setEnabled(true);
                adView.setVisibility(View.VISIBLE);
                adView.loadAd(request);
            });
        }

        purchasedSkus = new ArrayList<>();
        // The reply is handled by WidgetPublicKeyCallback, which gets this activity as its target.
        realtimeApi
                .getB64PublicKey()
                .enqueue(new WidgetPublicKeyCallback(this));

        toolbar.setTitle(R.string.widget_configuration_title);

        Bundle data = getIntent().getExtras();

        if (data != null) {
            // An id of 7, for example, makes the refresh action "channelWidgetRefreshClicked7" and
            // the preference key "7" in addChannelWidget.
            appWidgetId = data.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // The hint is shown by default and hidden only when at least one favorite loads.
        favoritesHint.setVisibility(View.VISIBLE);
        Map<String, Channel> favorites = new FavoritesStore(this).loadFavorites();
        List<Channel> favs = new ArrayList<>();

        // Covers both a null result from loadFavorites and an empty map; either way the adapter
        // gets an empty list.
        if (favorites != null && favorites.size() != 0) {
            favoritesHint.setVisibility(View.GONE);
            favs.addAll(favorites.values());
        }

        WidgetChannelAdapter adapter = new WidgetChannelAdapter(favs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public boolean areSubscriptionsSupported() {
        // Zero is the only code treated as success; any other value is logged and makes the method
        // return false.
        int responseCode = billingClient.a("subscriptions");
        if (responseCode != 0) {
            Log.w("WidgetConAct", "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    /**
     * billingClient must be assigned before this is called, since both branches use it.
     */
    public final void loadPurchases() {
        Runnable purchaseCheck = () -> {
            p.a_2 result = billingClient.b("inapp");

            if (areSubscriptionsSupported()) {
                // The "subs" list is merged into the "inapp" result only when its b field is zero,
                // so a failed subscription query leaves the in-app list unchanged.
                p.a_2 subscriptionResult = billingClient.b("subs");

                if (subscriptionResult.b == 0) {
                    result.a.addAll(subscriptionResult.a);
                }
            }

            // The merged purchases are handled only when the in-app query's b field is zero, so a
            // failed in-app query also drops any merged subscriptions.
            if (result.b == 0) {
                for (p purchase : result.a) {
                    handlePurchase(purchase);
                }
            }
        };

        if (billingReady) {
            purchaseCheck.run();
        } else {
            // The check is handed to connectBilling and passed on to the setup listener rather
            // than run here.
            connectBilling(purchaseCheck);
        }
    }

    public final void handlePurchase(p purchase) {
        boolean verified = u0.a(
                publicKey,
                purchase.a,
                purchase.b);

        // A false result from u0.a skips the purchase, so it neither hides the ad nor lands in
        // purchasedSkus.
        if (!verified) {
            Log.i("WidgetConAct", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }

        // A substring match: a SKU such as "remove_ads_v2" also counts.
        if (purchase.a().contains("remove_ads")) {
            adsRemoved = true;

            if (adsRemoved) {
                // The view change is posted to the UI thread because handlePurchase can run inside
                // the billing callbacks.
                runOnUiThread(() -> {
                    adView.setEnabled(false);
                    adView.setVisibility(View.GONE);
                });
            } else {
                runOnUiThread(() -> {
                    AdRequest request = new AdRequest.Builder()
                            .build();

                    adView.setEnabled(true);
                    adView.setVisibility(View.VISIBLE);
                    adView.loadAd(request);
                });
            }

            purchasedSkus.add(purchase.a());
        }
    }

    @Override
    public void a(int responseCode, List<p> purchases) {
        // Purchases are only handled when the code is zero; any other code ignores the list.
        if (responseCode == 0) {
            for (p purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    public void addChannelWidget(Channel channel) {
        String jsonData = new Gson().toJson(channel);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_channel);
        // Unboxes appWidgetId, so a null id throws here; Picasso loads the thumbnail straight into
        // this widget's RemoteViews.
        Picasso.get().load(channel.getUrl()).into(remoteViews, R.id.thumbnail, new int[]{appWidgetId});
        remoteViews.setTextViewText(R.id.title, channel.getTitle());

        // nextInt(100001) gives request codes from 0 to 100000, so the two PendingIntents below
        // usually get different codes.
        Random randomizer = new Random();

        Intent refreshIntent = new Intent(this, YouTubeRTAppWidgetProvider.class);
        // Putting the widget id in the action keeps each widget's refresh broadcast apart from
        // those of other widgets.
        refreshIntent.setAction("channelWidgetRefreshClicked" + appWidgetId);
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(
                this,
                randomizer.nextInt(100000 + 1),
                refreshIntent,
                0);
        remoteViews.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent);

        Intent openIntent = new Intent(this, NavigationActivity.class);
        // The same JSON stored in preferences later is sent, so tapping the widget opens
        // NavigationActivity with this channel.
        openIntent.putExtra("channel", jsonData);
        PendingIntent openPendingIntent = PendingIntent.getActivity(
                this,
                randomizer.nextInt(100000 + 1),
                openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.layout, openPendingIntent);

        youtubeApi.getChannelStatistics(channel.getId()).enqueue(new Callback<ChannelsResponse>() {
            @Override
            public void onResponse(Call<ChannelsResponse> call, Response<ChannelsResponse> response) {
                if (response.isSuccessful()) {
                    ChannelsResponse body = response.body();

                    // With an empty item list nothing happens: the widget is not updated and the
                    // activity stays open.
                    if (body.getItems().size() > 0) {
                        // A count of "1234567" is shown as "1,234,567" in an English locale; a
                        // non-numeric count makes parseLong throw.
                        Long count = Long.parseLong(body.getItems().get(0).getStatistics().getSubscriberCount());
                        remoteViews.setTextViewText(R.id.subscriber, NumberFormat.getInstance().format(count));
                        // getDimension already returns pixels, which is why the size unit is
                        // COMPLEX_UNIT_PX.
                        remoteViews.setTextViewTextSize(R.id.subscriber, TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widget_subscriber));
                        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

                        // Push data in shared preferences
                        SharedPreferences.Editor editor = getSharedPreferences("widget_prefs", Context.MODE_PRIVATE).edit();
                        // Keyed by the widget id as a string; apply writes asynchronously, so the
                        // save may finish after the activity does.
                        editor.putString(appWidgetId.toString(), jsonData);
                        editor.apply();

                        Intent resultValue = new Intent();
                        // The widget host expects RESULT_OK with the widget id before it keeps a
                        // widget that was placed with a configuration step.
                        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                        setResult(RESULT_OK, resultValue);
                        Toast.makeText(WidgetConfigurationActivity.this, getString(R.string.widget_add_success), Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChannelsResponse> call, Throwable t) {
                // Only a toast is shown; the activity stays open so the user can pick a channel
                // again.
                Toast.makeText(WidgetConfigurationActivity.this, getString(R.string.network_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void connectBilling(Runnable runnable) {
        // The runnable travels with the listener, which gets this activity as well.
        billingClient.a(new WidgetBillingSetupListener(this, runnable));
    }
}
