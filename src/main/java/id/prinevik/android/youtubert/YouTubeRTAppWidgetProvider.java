/*
 * Runs a widget that shows a YouTube channel's title, thumbnail and formatted subscriber count.
 * Both entry points build, only when unset, the shared OkHttp client and Retrofit instance in
 * YoutubeClientHolder, then read the widget's channel JSON from the "widget_prefs" preferences by
 * widget id. onUpdate draws the full widget and wires a refresh broadcast whose action carries the
 * widget id. onReceive answers that broadcast by fetching only the subscriber count again. Results
 * arrive in Retrofit callbacks and are pushed through AppWidgetManager.
 */
package id.prinevik.android.youtubert;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.network.GapiKeyInterceptor;
import app.network.YoutubeApi;
import app.network.YoutubeClientHolder;

import i.l0.l.d_2;

import id.prinevik.android.youtubert.model.Channel;
import id.prinevik.android.youtubert.model.api.ChannelsResponse;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

import java.text.NumberFormat;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YouTubeRTAppWidgetProvider extends AppWidgetProvider {
    /**
     * Reassigned from the shared Retrofit instance on each refresh broadcast and each onUpdate; it
     * holds no per-widget state.
     */
    public YoutubeApi youtubeService;

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget broadcasts such as APPWIDGET_UPDATE to
        // onUpdate; custom refresh actions pass through to the check below.
        super.onReceive(context, intent);

        if (intent != null) {
            String action = intent.getAction();
            // A prefix match, because onUpdate sets the action to this prefix followed by the
            // widget id.
            if (action.startsWith("channelWidgetRefreshClicked")) {
                // The client and the retrofit instance are built only when null and are shared
                // through YoutubeClientHolder with onUpdate. The retrofit block must come second
                // because it reads the client.
                if (YoutubeClientHolder.client == null) {
                    // The same configuration as in onUpdate, so whichever path builds the client
                    // first gives the same result.
                    OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                    // Host names are checked with d_2, which matches only SubjectAltName entries.
                    clientBuilder.hostnameVerifier(d_2.INSTANCE);
                    long timeout = 60;
                    clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
                    clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
                    clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
                    // Added as an application interceptor, so every API request passes through it.
                    clientBuilder.interceptors().add(GapiKeyInterceptor.INSTANCE);
                    YoutubeClientHolder.client = clientBuilder.build();
                }
                if (YoutubeClientHolder.retrofit == null) {
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    // YoutubeApi request paths resolve against this base URL.
                    retrofitBuilder.baseUrl("https://www.googleapis.com");
                    retrofitBuilder.client(YoutubeClientHolder.client);
                    // Gson decodes response bodies into ChannelsResponse.
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                    YoutubeClientHolder.retrofit = retrofitBuilder.build();
                }
                youtubeService = YoutubeClientHolder.retrofit.create(YoutubeApi.class);
                // The widget id follows the action prefix
                final Integer widgetId = Integer.parseInt(action.substring(27));
                // The prefix is 27 characters, so "channelWidgetRefreshClicked42" reads key "42",
                // the same decimal-id key that onUpdate uses; a missing entry leaves the widget
                // untouched.
                SharedPreferences widgetPrefs = context.getApplicationContext().getSharedPreferences("widget_prefs", Context.MODE_PRIVATE);
                String channelString = widgetPrefs.getString(widgetId.toString(), null);
                if (channelString != null) {
                    // Only the channel id is used on this path.
                    Channel channel = new Gson().fromJson(channelString, Channel.class);
                    final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_channel);
                    // The call is asynchronous. This RemoteViews holds only the subscriber text,
                    // and whichever callback runs pushes it as a partial update, which keeps the
                    // widget's title, thumbnail and click intents.
                    youtubeService.getChannelStatistics(channel.getId()).enqueue(new Callback<ChannelsResponse>() {
                        @Override
                        public void onResponse(Call<ChannelsResponse> call, Response<ChannelsResponse> response) {
                            if (response.isSuccessful()) {
                                ChannelsResponse channelsResponse = response.body();
                                // A non-successful response or an empty item list changes nothing
                                // on the widget.
                                if (channelsResponse.getItems().size() > 0) {
                                    // The count arrives as a string and is formatted with the
                                    // default locale's grouping, for example 1234567 becomes
                                    // "1,234,567" in a US locale.
                                    Long subscriberCount = Long.parseLong(channelsResponse.getItems().get(0).getStatistics().getSubscriberCount());
                                    remoteViews.setTextViewText(R.id.subscriber, NumberFormat.getInstance().format(subscriberCount));
                                    // getDimension returns pixels, hence the COMPLEX_UNIT_PX unit.
                                    remoteViews.setTextViewTextSize(R.id.subscriber, TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.widget_subscriber));
                                    appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ChannelsResponse> call, Throwable t) {
                            // Network failed
                            remoteViews.setTextViewText(R.id.subscriber, context.getApplicationContext().getString(R.string.widget_network_failed));
                            // The error text uses its own size resource, widget_subscriber_error.
                            remoteViews.setTextViewTextSize(R.id.subscriber, TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.widget_subscriber_error));
                            appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Zero ids means the loop below does nothing, though the client and service are still
        // built.
        final int appWidgetCount = appWidgetIds.length;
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
        youtubeService = YoutubeClientHolder.retrofit.create(YoutubeApi.class);
        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int i = 0; i < appWidgetCount; i++) {
            // Boxed so toString gives the preference key, the same form that onReceive parses from
            // the action.
            final Integer appWidgetId = appWidgetIds[i];
            SharedPreferences widgetPrefs = context.getApplicationContext().getSharedPreferences("widget_prefs", Context.MODE_PRIVATE);
            String channelString = widgetPrefs.getString(appWidgetId.toString(), null);
            if (channelString != null) {
                Channel channel = new Gson().fromJson(channelString, Channel.class);
                // Get the layout for the App Widget and attach an on-click listener to the button
                final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_channel);
                // Picasso loads the thumbnail asynchronously and updates this widget id itself
                // when the image arrives, independently of the subscriber callback.
                Picasso.get().load(channel.getUrl()).into(remoteViews, R.id.thumbnail, new int[]{appWidgetId});
                remoteViews.setTextViewText(R.id.title, channel.getTitle());

                // Set Refresh Button Click PendingIntent
                Random random = new Random();
                Intent refreshIntent = new Intent(context, YouTubeRTAppWidgetProvider.class);
                // Putting the id in the action makes each widget's refresh intent distinct and
                // lets onReceive recover the id.
                refreshIntent.setAction("channelWidgetRefreshClicked" + appWidgetId);
                // Request codes are drawn from 0 to 100000.
                PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, random.nextInt(100000 + 1), refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent);

                // Set Container Click PendingIntent
                Intent navigationIntent = new Intent(context, NavigationActivity.class);
                // NavigationActivity receives the same raw JSON string that is stored in the
                // preferences.
                navigationIntent.putExtra("channel", channelString);
                // PendingIntent matching ignores extras, so differing request codes are what
                // normally keep one widget's intent from overwriting another's channel extra under
                // FLAG_UPDATE_CURRENT.
                PendingIntent navigationPendingIntent = PendingIntent.getActivity(context, random.nextInt(100000 + 1), navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.layout, navigationPendingIntent);
                // The title and click intents set above reach the widget only through Picasso's
                // update or through the updateAppWidget calls in these callbacks.
                youtubeService.getChannelStatistics(channel.getId()).enqueue(new Callback<ChannelsResponse>() {
                    @Override
                    public void onResponse(Call<ChannelsResponse> call, Response<ChannelsResponse> response) {
                        if (response.isSuccessful()) {
                            ChannelsResponse channelsResponse = response.body();
                            if (channelsResponse.getItems().size() > 0) {
                                Long subscriberCount = Long.parseLong(channelsResponse.getItems().get(0).getStatistics().getSubscriberCount());
                                remoteViews.setTextViewText(R.id.subscriber, NumberFormat.getInstance().format(subscriberCount));
                                remoteViews.setTextViewTextSize(R.id.subscriber, TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.widget_subscriber));
                                // A full update that replaces the widget's views with this
                                // RemoteViews, including title and click intents.
                                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChannelsResponse> call, Throwable t) {
                        // Network failed
                        remoteViews.setTextViewText(R.id.subscriber, context.getApplicationContext().getString(R.string.widget_network_failed));
                        remoteViews.setTextViewTextSize(R.id.subscriber, TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.widget_subscriber_error));
                        // Failure still pushes the full views, so the refresh and open-channel
                        // clicks are installed even without network.
                        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                    }
                });
            }
        }
    }
}
