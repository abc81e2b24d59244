/*
 * Lists channels in a RecyclerView so one can be picked and handed to
 * WidgetConfigurationActivity.addChannelWidget. getItemViewType marks each null entry as type 0,
 * onCreateViewHolder inflates a progress row or a channel card from that type, and
 * onBindViewHolder fills the card's title and thumbnail and wires its click. A click logs an
 * analytics event and passes the channel to the activity held in the context field. The list and
 * the context are shared fields: the list is read on every count, type and bind call, and
 * onCreateViewHolder must set the context before any bind uses it.
 */
package app.channel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import id.prinevik.android.youtubert.R;
import id.prinevik.android.youtubert.model.Channel;
import id.prinevik.android.youtubert.ui.activity.WidgetConfigurationActivity;

import java.util.List;

/**
 * Adapter over a channel list in which a null entry is drawn as a progress row and every other
 * entry as a clickable channel card.
 */
public class WidgetChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so the owner's edits appear only after a notify call; its
     * size is the item count.
     */
    public List<Channel> channels;
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created; the click handler casts it to WidgetConfigurationActivity.
     */
    public Context context = null;

    /**
     * Only gates the image load; the thumbnail size below is applied either way.
     */
    public boolean show_thumbnail;

    /**
     * Thumbnails start enabled; the list may hold nulls but must itself be non-null, since
     * getItemCount calls size() on it.
     */
    public WidgetChannelAdapter(List<Channel> channels) {
        this.channels = channels;
        this.show_thumbnail = true;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // 1 matches the non-null case of getItemViewType; any other type gets the progress row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_channel, parent, false);
            return new ChannelViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder h = (ChannelViewHolder) holder;
            Channel channel = channels.get(position);
            if (show_thumbnail) {
                // Picasso's shared instance loads channel.getUrl() into the icon asynchronously,
                // with no completion callback.
                Picasso.get().load(channel.getUrl()).into(h.thumbnailView, null);
            }
            // Width and height are set on every bind, so a recycled holder always ends up at the
            // thumbnail_size dimension.
            h.thumbnailView.getLayoutParams().width = context.getResources().
                    getDimensionPixelOffset(R.dimen.thumbnail_size);
            h.thumbnailView.getLayoutParams().height = context.getResources().
                    getDimensionPixelOffset(R.dimen.thumbnail_size);
            h.titleView.setText(channel.getTitle());
            // Logs the channel id as the item name before handing the channel to the widget
            // activity.
            h.cardView.setOnClickListener(v -> {
                // The lambda captures the channel bound at this moment, so a click always reports
                // the channel most recently bound to this holder.
                String name = channel.getId();
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
                FirebaseAnalytics.getInstance(context).logEvent("channel_click_widget", bundle);

                ((WidgetConfigurationActivity)context).addChannelWidget(channel);
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // null entries stand for the loading indicator row
        return channels.get(position) != null ? 1 : 0;
    }

    /**
     * Looks up the card, title and icon views once, when the holder is created; every later bind
     * reuses them.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;

        public TextView titleView;
        public ImageView thumbnailView;

        public ChannelViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.layout);

            titleView = view.findViewById(R.id.textView_title);
            thumbnailView = view.findViewById(R.id.imageView_icon);
        }
    }

    /**
     * Holds only the progress bar, which onBindViewHolder switches to indeterminate mode on every
     * bind.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
