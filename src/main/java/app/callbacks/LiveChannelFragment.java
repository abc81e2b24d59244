/*
 * Shows live statistics for one channel: its title, thumbnail, banner and four counters, plus
 * favorite and open-channel actions. onCreate reads the arguments and the refresh interval, and
 * creates the shared HTTP client and Retrofit instance in static holder fields if they are
 * missing. onCreateView binds the views and loads the favorite state and images. Between onResume
 * and onPause a self-rescheduling runnable requests statistics, and ChannelInfoCallback writes the
 * results back into this fragment's public fields. Favorites are kept as one JSON map under the
 * "favs" preferences.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.robinhood.ticker.TickerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.analytics.FirebaseTracker;
import app.favorites.ChannelMapToken;
import app.favorites.ContextHolder;
import app.favorites.FavoritesStore;
import app.network.GapiKeyInterceptor;
import app.network.YoutubeApi;
import app.network.YoutubeClientHolder;

import i.l0.l.d_2;

import id.prinevik.android.youtubert.R;
import id.prinevik.android.youtubert.model.Channel;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveChannelFragment extends Fragment {

  public LinearLayout backgroundLayout;
  public ImageView banner;
  public ImageView thumbnail;
  public Boolean isFavorite;
  public ImageView subscribeButton;
  public TextView channelTitleView;
  public TextView subscriberLabel;
  public TickerView subscriberCountView;
  public TickerView viewCountView;
  public TickerView commentCountView;
  public TickerView videoCountView;
  public ImageView favoriteButton;
  public ImageView viewIcon;
  public ImageView helpIcon;
  public ImageView commentIcon;
  public ImageView videoIcon;
  public ProgressBar progressBar;
  public String channelId;
  public String channelTitle;
  public String channelUrl;
  public FirebaseAnalytics analytics;
  public FirebaseTracker eventLogger;
  public View divider1;
  public View divider2;
  public View divider3;
  public View divider4;

  public YoutubeApi channelService;
  public Handler handler;
  public FavoritesStore favorites;
  public ContextHolder miscStore;
  // Picasso holds targets only weakly, so the fragment keeps its thumbnail and banner targets.
  public Target thumbnailTarget;
  public Target bannerTarget;
  /**
   * Poll delay in milliseconds; static, so all instances share it, and both onCreate and
   * prefsChangeListener overwrite it.
   */
  public static int refreshInterval;

  public Toast toast;
  public Context context;
  public SharedPreferences prefs;

  /**
   * Last counts shown on screen; they start at 0 to match the counters' initial text, and
   * ChannelInfoCallback compares against and replaces them.
   */
  public Long lastSubscriberCount;
  public Long lastViewCount;
  public Long lastCommentCount;
  public Long lastVideoCount;

  public LiveChannelFragment() {
    toast = null;
    lastSubscriberCount = 0l;
    lastViewCount = 0l;
    lastCommentCount = 0l;
    lastVideoCount = 0l;
    isFavorite = false;
  }

  /**
   * The keys used here must match the ones read back in onCreate.
   */
  public static LiveChannelFragment newInstance(String channelId, String title, String url) {
    LiveChannelFragment f = new LiveChannelFragment();
    Bundle args = new Bundle();
    args.putString("channelId", channelId);
    args.putString("title", title);
    args.putString("url", url);
    f.setArguments(args);

    return f;
  }

  @Override
  public void onDestroy() {
    // Balances the registration in onCreate so the preferences no longer hold this fragment's
    // listener after destruction.
    prefs.unregisterOnSharedPreferenceChangeListener(prefsChangeListener);
    super.onDestroy();
  }

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle b = getArguments();

    if (b != null) {
      channelId = b.getString("channelId");
      channelTitle = b.getString("title");
      channelUrl = b.getString("url");
    }

    // context is assigned in onAttach, which runs before onCreate, so it is available here.
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // The preference holds seconds with a default of 10; multiplying gives milliseconds, so 10
    // becomes 10000.
    refreshInterval = prefs.getInt("interval", 10) * 1000;

    prefs.registerOnSharedPreferenceChangeListener(prefsChangeListener);

    // The client and Retrofit instance are static, so only the first fragment builds them and
    // later fragments reuse them with the same timeouts and interceptor.
    if (YoutubeClientHolder.client == null) {
      OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
      httpClientBuilder.hostnameVerifier(d_2.INSTANCE);
      httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
      httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
      httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);
      httpClientBuilder.interceptors().add(GapiKeyInterceptor.INSTANCE);
      YoutubeClientHolder.client = httpClientBuilder.build();
    }

    if (YoutubeClientHolder.retrofit == null) {
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      // All YoutubeApi paths are resolved against this base URL.
      retrofitBuilder.baseUrl("https://www.googleapis.com");
      retrofitBuilder.client(YoutubeClientHolder.client);
      retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
      YoutubeClientHolder.retrofit = retrofitBuilder.build();
    }

    channelService = YoutubeClientHolder.retrofit.create(YoutubeApi.class);
    analytics = FirebaseAnalytics.getInstance(context);
    eventLogger = new FirebaseTracker(context);
  }

  public SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener =
      new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
          // Only the interval key is handled; a poll that is already scheduled keeps its old
          // delay, so the new value applies from the next reschedule.
          if (key.equals("interval")) {
            refreshInterval = sharedPreferences.getInt("interval", 10) * 1000;
          }
        }
      };

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.fragment_live, container, false);
    backgroundLayout = v.findViewById(R.id.background_layout);
    banner = v.findViewById(R.id.banner);
    thumbnail = v.findViewById(R.id.thumbnail);
    favoriteButton = v.findViewById(R.id.favorite);
    subscribeButton = v.findViewById(R.id.subscribe);
    channelTitleView = v.findViewById(R.id.channelTitle);
    subscriberLabel = v.findViewById(R.id.textSubscriber);
    subscriberCountView = v.findViewById(R.id.subscriberCount);
    viewCountView = v.findViewById(R.id.viewCount);
    commentCountView = v.findViewById(R.id.commentCount);
    videoCountView = v.findViewById(R.id.videoCount);
    helpIcon = v.findViewById(R.id.ic_help);
    viewIcon = v.findViewById(R.id.ic_view);
    commentIcon = v.findViewById(R.id.ic_comment);
    videoIcon = v.findViewById(R.id.ic_video);
    divider1 = v.findViewById(R.id.border1);
    divider2 = v.findViewById(R.id.border2);
    divider3 = v.findViewById(R.id.border3);
    divider4 = v.findViewById(R.id.border4);
    progressBar = v.findViewById(R.id.progressBar);

    ((NavigationActivity) context).getToolbar().setTitle(channelTitle);
    ((NavigationActivity) context).setTabColors(2);
    favorites = new FavoritesStore(context);
    miscStore = new ContextHolder(context);

    // Favorites are stored as a JSON map keyed by channel id
    SharedPreferences favoritesPrefs =
        favorites.context.getSharedPreferences("favs", favorites.mode);
    Gson gson = new Gson();
    Type mapType = new ChannelMapToken().getType();
    // getString returns null when nothing is stored, and Gson turns a null string into a null map,
    // hence the null check below.
    Map favoritesMap = gson.fromJson(favoritesPrefs.getString("favs", null), mapType);
    isFavorite = favoritesMap != null && favoritesMap.containsKey(channelId);
    favoriteButton.setImageResource(isFavorite ? R.drawable.ic_favorite_white_36px :
        R.drawable.ic_favorite_border_white_36px);

    // Each ticker animates using only digit characters.
    subscriberCountView.setCharacterLists("0123456789");
    viewCountView.setCharacterLists("0123456789");
    commentCountView.setCharacterLists("0123456789");
    videoCountView.setCharacterLists("0123456789");
    // Counters start at a formatted 0 so the display agrees with the lastXxxCount fields
    // initialised in the constructor.
    subscriberCountView.setText(NumberFormat.getInstance().format(0));
    viewCountView.setText(NumberFormat.getInstance().format(0));
    commentCountView.setText(NumberFormat.getInstance().format(0));
    videoCountView.setText(NumberFormat.getInstance().format(0));

    favoriteButton.setOnClickListener(favoriteClickListener);
    thumbnail.setOnClickListener(openChannelListener);
    subscribeButton.setOnClickListener(openChannelListener);
    subscribeButton.setOnLongClickListener(subscribeHintListener);
    viewIcon.setOnLongClickListener(viewsHintListener);
    commentIcon.setOnLongClickListener(commentsHintListener);
    videoIcon.setOnLongClickListener(videosHintListener);

    // The channelUrl argument is used as the thumbnail image address.
    Uri thumbnailUri = Uri.parse(channelUrl);
    thumbnailTarget = new Target() {
      @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
        // The bitmap can arrive after the fragment is detached, and getResources needs an attached
        // fragment.
        if (isAdded()) {
          // Circular thumbnail drawable
          RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
          drawable.setCircular(true);
          thumbnail.setImageDrawable(drawable);
        }
      }

      @Override public void onPrepareLoad(final Drawable drawable) { }
      @Override public void onBitmapFailed(Exception exception, Drawable drawable) { }
    };
    // The target is kept in a field so it stays reachable until the load finishes.
    Picasso.get().load(thumbnailUri.toString()).into(thumbnailTarget);

    // Both sides use the same dimension, so the thumbnail is square and the circular drawable
    // fills it.
    thumbnail.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.thumbnail_size);
    thumbnail.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.thumbnail_size);
    channelTitleView.setText(channelTitle);
    // Created here because pollRunnable and onPause both need it before the first poll.
    handler = new Handler();
    // The banner is requested once per view creation, unlike the statistics, which are polled.
    channelService.getChannelBanner(channelId).enqueue(new BannerCallback(this));

    return v;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onPause() {
    super.onPause();

    // Removing the pending poll stops the chain while paused. A request already enqueued still
    // reaches ChannelInfoCallback, which checks isAdded before touching the views.
    if (channelId != null)
      handler.removeCallbacks(pollRunnable);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Polls right away, and run() then reschedules itself. Each call starts one repeating chain,
    // so it has to be balanced by the removal in onPause.
    if (channelId != null)
      pollRunnable.run();
  }

  public void showSubscriberCountHelp(View view) {
    eventLogger.logButtonClick("live_subsHelp");
    final Spanned message =
        Html.fromHtml("You probably have set your channel's subscriber count as private, you can change the setting by visiting this link in your browser <a href=\"https://www.youtube.com/advanced_settings\">https://www.youtube.com/advanced_settings</a>, check this option \"Display the number of people subscribed to my channel\" and then click \"Save\".");
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle("Why my channel's subscriber count is 0(zero) in this app?");
    builder.setMessage(message);
    builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) ->
        dialogInterface.dismiss());
    final AlertDialog dialog = builder.create();

    // context is cast to an Activity; the dialog is not shown if that activity is finishing.
    if (!((Activity) context).isFinishing()) {
      dialog.show();
      final TextView message1 = dialog.findViewById(android.R.id.message);
      if (message1 != null) {
        // A movement method makes the anchor in the HTML message clickable.
        message1.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }
  }

  public void showSubscriberAbbreviationHelp(View view) {
    eventLogger.logButtonClick("live_subsAbbreviationHelp");
    final Spanned message =
        Html.fromHtml("For example: Why 123.000, not 123.456? YouTube is rolling out abbreviated public subscriber counts throughout September 2019 and it's not possible to retrieve actual public subscribers at the moment. The official announcement (including the reasons) from YouTube can be found here: <a href=\"https://support.google.com/youtube/thread/6543166?msgid=13119244\">https://support.google.com/youtube/thread/6543166?msgid=13119244</a>");
    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle("Why the subscriber counts number is abbreviated?");
    builder.setMessage(message);
    // Only this dialog's OK button writes the flag that ChannelInfoCallback reads to hide the
    // abbreviation hint.
    builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
      SharedPreferences.Editor ed = miscStore.context.getSharedPreferences("miscs",
          miscStore.mode).edit();
      ed.putBoolean("has_shown_abbreviation_dialog", true);
      ed.apply();
      dialogInterface.dismiss();
    });
    final AlertDialog dialog = builder.create();

    if (!((Activity) context).isFinishing()) {
      dialog.show();

      TextView message1 = dialog.findViewById(android.R.id.message);
      if (message1 != null) {
        message1.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }
  }

  public View.OnLongClickListener subscribeHintListener = new View.OnLongClickListener() {
    @Override
    public boolean onLongClick(View v) {
      Toast.makeText(context, context.getString(R.string.subscribe_hint), Toast.LENGTH_SHORT).show();
      // Returning true consumes the long press, so the same view's click listener does not also
      // fire.
      return true;
    }
  };

  public View.OnLongClickListener viewsHintListener = new View.OnLongClickListener() {
    @Override
    public boolean onLongClick(View v) {
      Toast.makeText(context, context.getString(R.string.total_views), Toast.LENGTH_SHORT).show();
      return true;
    }
  };

  public View.OnLongClickListener commentsHintListener = new View.OnLongClickListener() {
    @Override
    public boolean onLongClick(View v) {
      Toast.makeText(context, context.getString(R.string.total_comments), Toast.LENGTH_SHORT).show();
      return true;
    }
  };

  public View.OnLongClickListener videosHintListener = new View.OnLongClickListener() {
    @Override
    public boolean onLongClick(View v) {
      Toast.makeText(context, context.getString(R.string.total_videos), Toast.LENGTH_SHORT).show();
      return true;
    }
  };

  // Requests fresh statistics and reschedules itself after the configured interval
  public Runnable pollRunnable = new Runnable() {
    @Override
    public void run() {
      try {
        // Each poll builds a new callback bound to this fragment instance.
        channelService.getChannelStatistics(channelId).enqueue(new ChannelInfoCallback(LiveChannelFragment.this));
      } finally {
        // Rescheduling in finally keeps the chain alive even if enqueue throws. The static
        // interval is read on every run, so preference changes apply here.
        handler.postDelayed(pollRunnable, refreshInterval);
      }
    }
  };

  public View.OnClickListener favoriteClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (isFavorite) {
        favoriteButton.setImageResource(R.drawable.ic_favorite_border_white_36px);
        SharedPreferences sharedPreferences =
            favorites.context.getSharedPreferences("favs", favorites.mode);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        Type mapType = new ChannelMapToken().getType();
        Map map = gson.fromJson(sharedPreferences.getString("favs", null), mapType);
        // With nothing stored there is nothing to remove, so no write happens; the icon and
        // isFavorite still switch.
        if (map != null) {
          map.remove(channelId);
          editor.putString("favs", gson.toJson(map));
          editor.apply();
        }
        Snackbar.make(backgroundLayout, context.getString(R.string.removed_to_favorites, channelTitle),
            Snackbar.LENGTH_SHORT).show();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, channelId);
        analytics.logEvent("channel_unfavorite", bundle);
      } else {
        favoriteButton.setImageResource(R.drawable.ic_favorite_white_36px);
        Channel channel = new Channel(channelId, channelTitle, channelUrl);
        SharedPreferences sharedPreferences =
            favorites.context.getSharedPreferences("favs", favorites.mode);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        Type mapType = new ChannelMapToken().getType();
        Map map = gson.fromJson(sharedPreferences.getString("favs", null), mapType);
        // For a first favorite a LinkedHashMap is created, so entries stay in insertion order when
        // serialized.
        if (map == null) {
          map = new LinkedHashMap<>();
        }
        // Entries are keyed by channel id, so adding the same channel again replaces its entry
        // instead of duplicating it.
        map.put(channel.getId(), channel);
        editor.putString("favs", gson.toJson(map));
        editor.apply();
        Snackbar.make(backgroundLayout, context.getString(R.string.added_to_favorites, channelTitle),
            Snackbar.LENGTH_SHORT).show();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, channelId);
        analytics.logEvent("channel_favorite", bundle);
      }

      // Flipping after the write makes the next click take the other branch; the activity then
      // refreshes its fragments so the change shows elsewhere.
      isFavorite = !isFavorite;
      ((NavigationActivity) context).refreshFragments();
    }
  };

  public View.OnClickListener openChannelListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      Uri data = Uri.parse("https://www.youtube.com/channel/" + channelId
          + "?sub_confirmation=1");
      intent.setData(data);

      try {
        // The YouTube app is tried first; if it is not installed, startActivity throws
        // ActivityNotFoundException and the fallback below runs.
        intent.setPackage("com.google.android.youtube");
        startActivity(intent, null);
      } catch (ActivityNotFoundException e) {
        // Without a package, the intent can resolve to any app that handles the URL.
        intent = new Intent(Intent.ACTION_VIEW, data);

        // Checking resolveActivity first avoids another ActivityNotFoundException when no app can
        // open the link; the user gets a toast instead.
        if (intent.resolveActivity(context.getPackageManager()) != null)
          startActivity(intent, null);
        else
          Toast.makeText(context, getString(R.string.no_browser), Toast.LENGTH_SHORT).show();
      }
    }
  };

}
