package app.callbacks;

import android.view.View;
import android.widget.Toast;

import id.prinevik.android.youtubert.R;
import id.prinevik.android.youtubert.model.Channel;
import id.prinevik.android.youtubert.model.api.MyChannelResponse;
import id.prinevik.android.youtubert.ui.fragment.MyChannelFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Appends the user's channels to the fragment's list, skipping any it already holds.
 */
public class MyChannelCallback implements Callback<MyChannelResponse> {

  public final MyChannelFragment.MyChannelTask task;

  public MyChannelCallback(MyChannelFragment.MyChannelTask task) {
    this.task = task;
  }

  @Override public void onResponse(Call<MyChannelResponse> call, Response<MyChannelResponse> response) {
    if (response.isSuccessful()) {
      MyChannelResponse myChannelResponse = response.body();

      // An empty list leaves the hint view visible.
      if (myChannelResponse.getItems().size() > 0) {
        task.fragment.hintView.setVisibility(View.GONE);

        for (MyChannelResponse.Item item : myChannelResponse.getItems()) {
          String channelId = item.getId();

          // channelIds makes repeated responses idempotent: an id is never added twice.
          if (!task.fragment.channelIds.contains(channelId)) {
            String title = item.getSnippet().getTitle();
            String thumbnail = item.getSnippet().getThumbnails().getaDefault().getUrl();
            Channel channel = new Channel(channelId, title, thumbnail);

            task.fragment.channels.add(channel);
            task.fragment.channelIds.add(channelId);
            // Must follow channels.add: after the third add, size() - 1 gives index 2.
            task.fragment.adapter.notifyItemInserted(task.fragment.channels.size() - 1);
          }
        }
      }
    }
  }

  @Override public void onFailure(Call<MyChannelResponse> call, Throwable t) {
    // The old toast is cancelled first, so repeated failures replace it instead of queueing.
    if (task.fragment.toast != null) {
      task.fragment.toast.cancel();
    }

    if (task.fragment.getActivity() != null && task.fragment.isAdded()) {
      task.fragment.toast = Toast.makeText(
          task.context,
          task.fragment.getString(R.string.network_failed),
          Toast.LENGTH_SHORT
      );

      task.fragment.toast.show();
    }
  }
}
