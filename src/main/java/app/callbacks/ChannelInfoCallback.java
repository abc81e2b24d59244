/*
 * Handles the asynchronous result of a channel statistics request by reading and writing the
 * public fields of one LiveChannelFragment directly. On failure it replaces any visible toast with
 * a network-failure message. On success it reveals the four counters and parses the first item's
 * statistics. It updates each counter only when the value differs from the last one the fragment
 * stored. It also decides whether the help icon appears and which explanation dialog the icon
 * opens.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import id.prinevik.android.youtubert.R;
import id.prinevik.android.youtubert.model.api.ChannelsResponse;

import java.text.NumberFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelInfoCallback implements Callback<ChannelsResponse> {

  /**
   * The fragment whose views and cached counts are updated; one callback is created per poll, so
   * each request reports to the fragment that made it.
   */
  public final LiveChannelFragment fragment;

  public ChannelInfoCallback(LiveChannelFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Call<ChannelsResponse> call, Throwable t) {
    // Cancelling the previous toast first means repeated poll failures show one message instead of
    // queueing several.
    if (fragment.toast != null)
      fragment.toast.cancel();

    // The response can arrive after the fragment is detached, and getString needs an attached
    // fragment, so the toast is shown only while attached.
    if (fragment.getActivity() != null && fragment.isAdded()) {
      fragment.toast =
          Toast.makeText(fragment.context, fragment.getString(R.string.network_failed), Toast.LENGTH_SHORT);
      fragment.toast.show();
    }
  }

  @Override
  public void onResponse(Call<ChannelsResponse> call, Response<ChannelsResponse> response) {
    // Unsuccessful HTTP responses are ignored, so the progress bar stays visible until a later
    // poll succeeds.
    if (response.isSuccessful() && fragment.isAdded()) {
      fragment.progressBar.setVisibility(View.GONE);
      fragment.subscriberCountView.setVisibility(View.VISIBLE);
      fragment.viewCountView.setVisibility(View.VISIBLE);
      fragment.commentCountView.setVisibility(View.VISIBLE);
      fragment.videoCountView.setVisibility(View.VISIBLE);
      ChannelsResponse channelResponse = response.body();
      Long subscriberCount;
      Long viewCount;
      Long commentCount;
      Long videoCount;
      ChannelsResponse.Statistics stats;

      // With an empty item list nothing is parsed and the counters keep their previous text; only
      // the first item is ever read.
      if (channelResponse.getItems().size() > 0) {
        stats = channelResponse.getItems().get(0).getStatistics();
        subscriberCount = Long.parseLong(stats.getSubscriberCount());
        viewCount = Long.parseLong(stats.getViewCount());
        commentCount = Long.parseLong(stats.getCommentCount());
        videoCount = Long.parseLong(stats.getVideoCount());

        // Comparing with the cached value means an unchanged number is never set again: 1200
        // followed by 1200 leaves the view alone, while 1200 followed by 1250 sets the new text
        // and caches 1250.
        if (fragment.lastSubscriberCount.compareTo(subscriberCount) != 0) {
          fragment.subscriberCountView.setText(NumberFormat.getInstance().format(subscriberCount));
          fragment.lastSubscriberCount = subscriberCount;
        }

        // A hidden count takes priority. Otherwise the abbreviation hint appears only above 1000
        // subscribers, and only until its dialog has been acknowledged once.
        if (stats.getHiddenSubscriberCount()) {
          fragment.helpIcon.setVisibility(View.VISIBLE);
          fragment.helpIcon.setOnClickListener(v -> fragment.showSubscriberCountHelp(v));
        } else if (fragment.lastSubscriberCount > 1000) {
          // This flag is written by the OK button in showSubscriberAbbreviationHelp, so
          // acknowledging that dialog hides the icon on the next successful poll.
          Boolean isShown = fragment.miscStore.context
              .getSharedPreferences("miscs", fragment.miscStore.mode)
              .getBoolean("has_shown_abbreviation_dialog", false);

          if (isShown) {
            fragment.helpIcon.setVisibility(View.GONE);
          }
          else {
            fragment.helpIcon.setVisibility(View.VISIBLE);
            fragment.helpIcon.setOnClickListener(v -> fragment.showSubscriberAbbreviationHelp(v));
          }
        } else {
          fragment.helpIcon.setVisibility(View.GONE);
        }

        if (fragment.lastViewCount.compareTo(viewCount) != 0) {
          fragment.viewCountView.setText(NumberFormat.getInstance().format(viewCount));
          fragment.lastViewCount = viewCount;
        }

        if (fragment.lastCommentCount.compareTo(commentCount) != 0) {
          fragment.commentCountView.setText(NumberFormat.getInstance().format(commentCount));
          fragment.lastCommentCount = commentCount;
        }

        if (fragment.lastVideoCount.compareTo(videoCount) != 0) {
          fragment.videoCountView.setText(NumberFormat.getInstance().format(videoCount));
          fragment.lastVideoCount = videoCount;
        }
      }
    }
  }
}
