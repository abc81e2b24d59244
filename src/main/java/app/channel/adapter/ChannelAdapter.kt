/*
 * Shows a paged list of channels. getItemViewType chooses a card or a progress row for each
 * position, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills each card
 * and wires a click that logs an analytics event and swaps in a LiveChannelFragment. The secondary
 * constructor adds a scroll listener that sets isLoading and calls onLoadMoreListener near the end
 * of the list. The owner must set isLoading back to false after appending items, or no further
 * page is requested.
 */
package app.channel.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.ResourceIds
import app.callbacks.LiveChannelFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import id.prinevik.android.youtubert.R
import id.prinevik.android.youtubert.model.Channel
import id.prinevik.android.youtubert.ui.activity.NavigationActivity

/**
 * Adapter over channels in which a null entry is drawn as a progress row instead of a card.
 * fragmentId names the fragment hidden when a channel is opened.
 */
class ChannelAdapter(var channels: List<Channel>, var fragmentId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When false, binding loads no thumbnail, and nothing clears the image view, so a recycled
     * card keeps whatever image it showed before.
     */
    var loadImages = true
    /**
     * Set only in onCreateViewHolder. Binding, trackChannelClick and the click handler dereference
     * it with !!, so they throw if no holder has been created yet.
     */
    var context: Context? = null

    /**
     * Any layout manager other than a LinearLayoutManager makes the cast throw here. With no
     * layout manager, the first scroll throws at the !! below.
     */
    constructor(channels: List<Channel>, fragmentId: Int, recyclerView: RecyclerView): this(channels, fragmentId) {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // An adapter the list has replaced (its layout manager too) no longer asks for pages
                if (recyclerView.adapter !== this@ChannelAdapter) return
                totalItemCount = linearLayoutManager!!.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                // Ask for more items once the end of the list comes within the threshold
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // apply runs only when a listener is set; without one, isLoading stays false
                    // and the check repeats on every scroll. Example: 20 items with threshold 1
                    // gives 20 <= 19 + 1, so the load starts once position 19 is visible.
                    onLoadMoreListener?.apply {
                        // Set before onLoadMore so that scrolling during the load cannot fire a
                        // second request.
                        isLoading = true
                        onLoadMore()
                    }
                }
            }
        })
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each cast throws if the inflated layout lacks that id or holds another view type there.
         */
        val cardView = itemView.findViewById<View>(ResourceIds.layout) as CardView
        val titleView = itemView.findViewById<View>(ResourceIds.textView_title) as TextView
        val thumbnailView = itemView.findViewById<View>(ResourceIds.imageView_icon) as ImageView
    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar = itemView.findViewById<View>(ResourceIds.progressBar) as ProgressBar
    }

    /**
     * A channel maps to itemViewType and a null entry to defaultViewType. onCreateViewHolder
     * treats every value other than itemViewType as a progress row.
     */
    val itemViewType = 1
    val visibleThreshold: Int = 1
    var defaultViewType: Int = 0
    /**
     * These are refreshed by the scroll listener before each threshold check.
     */
    var totalItemCount: Int = 0
    var lastVisibleItem: Int = 0
    @JvmField var isLoading: Boolean = false
    @JvmField var onLoadMoreListener: OnLoadMoreListener? = null

    /**
     * A null placeholder counts as a row, so a trailing progress row is included in the scroll
     * listener's total.
     */
    override fun getItemCount(): Int {
        return channels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return if (viewType == itemViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_channel, parent, false)
            ChannelViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            ProgressViewHolder(view)
        }
    }

    /**
     * The click handler passes the channel id as the item name.
     */
    fun trackChannelClick(itemName: String?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        FirebaseAnalytics.getInstance(context!!).logEvent("channel_click", bundle)
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChannelViewHolder) {
            val channel = channels[position]
            when {
                // Picasso loads the thumbnail asynchronously, with no completion callback.
                loadImages -> Picasso.get().load(channel.url).into(holder.thumbnailView, null)
            }


            // Both sides are set to the same dimension on every bind, so each thumbnail is square
            // whatever the layout declares.
            holder.thumbnailView.layoutParams.width = context!!.resources.getDimensionPixelOffset(R.dimen.thumbnail_size)
            holder.thumbnailView.layoutParams.height = context!!.resources.getDimensionPixelOffset(R.dimen.thumbnail_size)
            holder.titleView.text = channel.title

            // Opens the channel in frameLayout and hides the fragment under fragmentId, so back
            // restores both. Needs a NavigationActivity context and an existing fragment under
            // fragmentId, or the click throws.
            holder.cardView.setOnClickListener {
                trackChannelClick(channel.id)
                val liveChannelFragment = LiveChannelFragment.newInstance(channel.id, channel.title, channel.url)
                val fragmentManager = (context as NavigationActivity).supportFragmentManager
                // If the activity is finishing, no transaction is made and the tap does nothing.
                if (!(context as Activity).isFinishing) {
                    fragmentManager.beginTransaction().apply {
                        setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                        replace(R.id.frameLayout, liveChannelFragment, "liveFragment")
                        hide(fragmentManager.findFragmentById(fragmentId)!!)
                        addToBackStack(null)
                        commit()
                    }
                }
            }
        } else {
            // onCreateViewHolder creates only these two holder types, so any non-card holder is a
            // ProgressViewHolder.
            val progressBar = (holder as ProgressViewHolder).progressBar
            progressBar.isIndeterminate = true
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (channels[position] != null) itemViewType else defaultViewType
    }
}
