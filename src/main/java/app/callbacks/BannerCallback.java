package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.palette.graphics.Palette;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import id.prinevik.android.youtubert.R;
import id.prinevik.android.youtubert.animator.ColorAnimator;
import id.prinevik.android.youtubert.model.api.BannerResponse;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the banner image only for a successful response with at least one item. Failures, load
 * errors and placeholders are ignored, so the banner keeps whatever it showed before.
 */
public class BannerCallback implements Callback<BannerResponse> {

  public final LiveChannelFragment fragment;

  public BannerCallback(LiveChannelFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
    if (response.isSuccessful()) {
      BannerResponse bannerResponse = response.body();

      // An empty item list skips everything, even though the banner URL comes from the response
      // itself rather than from the items.
      if (bannerResponse.getItems().size() != 0) {
        Uri bannerUri = Uri.parse(bannerResponse.getBannerMobileImageUrl());

        // Checked before the dimension lookup, which goes through the fragment.
        if (!fragment.isAdded()) {
          return;
        }
        int size =
            (int) fragment.getResources().getDimension(R.dimen.thumbnail_size);

        RequestCreator creator = Picasso.get().load(bannerUri.toString());
        // The width is read when the response arrives; before layout it is 0.
        int width = fragment.backgroundLayout.getWidth();
        creator.resize(width, size);

        // Center the image inside the resized bounds; not allowed after a center crop.
        creator.centerInside();

        creator.into(fragment.bannerTarget = new Target() {
          @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loaded) {
            // Checked again because the bitmap arrives after the response, when the earlier check
            // may no longer hold.
            if (!fragment.isAdded()) {
              return;
            }
            fragment.banner.setImageBitmap(bitmap);

            // Generate palette based on fetched bitmap.
            Palette.PaletteAsyncListener listener = palette -> {
              Palette.Swatch swatch = palette.getDominantSwatch();

              // Without a swatch nothing is recolored, so the background, status bar and text all
              // keep their previous colors.
              if (swatch == null) {
                Log.e("Live", "Null swatch :(");
                return;
              }

              LinearLayout backgroundLayout = fragment.backgroundLayout;
              // Returning here also skips the status bar and text colors, not just the background
              // animation.
              if (backgroundLayout == null) {
                return;
              }

              ColorAnimator.ofBackgroundColor(
                  backgroundLayout,
                  swatch.getRgb()
              ).start();

              // The cast requires fragment.context to be a NavigationActivity, or this throws
              // ClassCastException.
              NavigationActivity activity = (NavigationActivity) fragment.context;
              // The same getRgb() value drives the background animation, so the status bar matches
              // the banner background.
              int backgroundColor = swatch.getRgb();
              activity.applyStatusAndTitleColors(
                  backgroundColor,
                  swatch.getBodyTextColor()
              );

              // Title color.
              fragment.channelTitleView.setTextColor(
                  swatch.getBodyTextColor()
              );

              // Subscriber color.
              fragment.subscriberLabel.setTextColor(
                  swatch.getTitleTextColor()
              );

              fragment.subscriberCountView.setTextColor(
                  swatch.getTitleTextColor()
              );

              // View count.
              fragment.viewCountView.setTextColor(
                  swatch.getTitleTextColor()
              );

              // Comment count.
              fragment.commentCountView.setTextColor(
                  swatch.getTitleTextColor()
              );

              // Video count.
              fragment.videoCountView.setTextColor(
                  swatch.getTitleTextColor()
              );

              // Separator colors.
              fragment.divider1.setBackgroundColor(
                  swatch.getTitleTextColor()
              );
              fragment.divider2.setBackgroundColor(
                  swatch.getTitleTextColor()
              );
              fragment.divider3.setBackgroundColor(
                  swatch.getTitleTextColor()
              );
              fragment.divider4.setBackgroundColor(
                  swatch.getTitleTextColor()
              );

              // Subscribe button's icon color.
              fragment.subscribeButton.setColorFilter(
                  swatch.getBodyTextColor(),
                  PorterDuff.Mode.SRC_IN
              );

              // Favorite button.
              fragment.favoriteButton.setColorFilter(
                  swatch.getBodyTextColor(),
                  PorterDuff.Mode.SRC_IN
              );

              // View count.
              fragment.viewIcon.setColorFilter(
                  swatch.getTitleTextColor(),
                  PorterDuff.Mode.SRC_IN
              );

              // Comment count.
              fragment.commentIcon.setColorFilter(
                  swatch.getTitleTextColor(),
                  PorterDuff.Mode.SRC_IN
              );

              // Video count.
              fragment.videoIcon.setColorFilter(
                  swatch.getTitleTextColor(),
                  PorterDuff.Mode.SRC_IN
              );
            };

            // Palette generation runs on AsyncTask.THREAD_POOL_EXECUTOR, so the listener runs
            // later and rechecks backgroundLayout.
            Palette.from(bitmap).generate(listener);
          }

          @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) { }

          @Override public void onPrepareLoad(Drawable placeHolderDrawable) { }
        });
      }
    }
  }

  @Override public void onFailure(Call<BannerResponse> call, Throwable t) { }
}
