/*
 * Searches YouTube channels by keyword and shows the results in a paged list, showing stored
 * favorites while there are no search results. onCreate builds the OkHttp client and Retrofit
 * instance in YoutubeClientHolder when those fields are still null. onCreateView wires the views,
 * the scroll-driven FAB and the search dialog, and onActivityCreated restores a saved list. search
 * replaces the list with the first page and stores the query and page tokens; the adapter's
 * load-more listener then appends a null loading row and calls loadNextPage, which removes that
 * row and appends the next page. channels, nextPageToken, query and showingFavorites are shared by
 * these paths and saved in onSaveInstanceState.
 */
package id.prinevik.android.youtubert.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.FavoritesStore;
import app.channel.adapter.ChannelAdapter;
import app.network.GapiKeyInterceptor;
import app.network.YoutubeClientHolder;
import app.network.YoutubeApi;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.prinevik.android.youtubert.R;
import id.prinevik.android.youtubert.model.Channel;
import id.prinevik.android.youtubert.model.api.SearchResponse;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass used for search operations
 */
public class SearchFragment extends Fragment {


    public RecyclerView recyclerView;
    public FloatingActionButton searchFab;
    public TextView emptyHint;
    public TextView favoritesTitle;
    public ChannelAdapter adapter;
    public ProgressBar progressBar;

    public YoutubeApi api;
    public Call<SearchResponse> searchCall;
    public Toast toast;

    /**
     * Tokens come from the latest successful response; a null nextPageToken means no further page.
     * query is the keyword of the last search that returned items and is used for every next-page
     * request.
     */
    public String prevPageToken;
    public String nextPageToken;
    public String query;

    /**
     * The adapter's backing list; while a page loads it ends with a null entry that stands for the
     * loading row.
     */
    public List<Channel> channels;

    /**
     * True only while the list shows favorites rather than search results.
     */
    public boolean showingFavorites;
    public FirebaseAnalytics analytics;

    public SearchFragment() {
        //Required empty public constructor
    }

    /**
     * Favorites are reloaded only while they are on screen, so search results shown instead are
     * left alone.
     */
    public void refreshFavoritesIfVisible() {
        if (showingFavorites) {
            refreshFavorites();
        }
    }

    /**
     * Method for loading initial list and set listeners or refresh
     */
    public final void refreshFavorites() {
        // Before attach there is no context for the store or the layout manager.
        if (getContext() == null) {
            return;
        }
        // Cleared first and set again only when the store has favorites, so an empty store leaves
        // the flag false and the hint visible.
        showingFavorites = false;

        //get favorites
        Map<String, Channel> favorites = new FavoritesStore(getContext()).loadFavorites();
        channels = new ArrayList<>();
        //hints showing up
        emptyHint.setVisibility(View.VISIBLE);
        favoritesTitle.setVisibility(View.GONE);

        if (favorites != null && favorites.size() != 0) {
            emptyHint.setVisibility(View.GONE);
            //favorites title showing up
            favoritesTitle.setVisibility(View.VISIBLE);
            channels.addAll(favorites.values());
            showingFavorites = true;
        }

        //set adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        //pagination adapter
        adapter = new ChannelAdapter(channels, R.id.searchFragment, recyclerView);
        recyclerView.setAdapter(adapter);

        //set load more view
        adapter.setOnLoadMoreListener(() -> {
            // With a next-page token, a null row is appended (20 channels become 21 entries,
            // inserted at position 20) and the page is fetched; without one there is nothing to
            // load, so isLoading is cleared at once.
            if (nextPageToken != null) {
                //null entry stands for the page being loaded
                channels.add(null);
                adapter.notifyItemInserted(channels.size() - 1);
                loadNextPage();
            } else {
                adapter.isLoading = false;
            }
        }
        );

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built only while the holder field is null, so every SearchFragment instance reuses one
        // client with 60-second connect, read and write timeouts and GapiKeyInterceptor added to
        // its interceptors.
        if (YoutubeClientHolder.client == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            long timeout = 60;
            builder.connectTimeout(timeout, TimeUnit.SECONDS);
            builder.readTimeout(timeout, TimeUnit.SECONDS);
            builder.writeTimeout(timeout, TimeUnit.SECONDS);
            builder.interceptors().add(GapiKeyInterceptor.INSTANCE);
            YoutubeClientHolder.client = builder.build();
        }

        // Also built only once and must come after the client, since it is configured with it.
        if (YoutubeClientHolder.retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://www.googleapis.com");
            builder.client(YoutubeClientHolder.client);
            builder.addConverterFactory(GsonConverterFactory.create());
            YoutubeClientHolder.retrofit = builder.build();
        }

        // Each fragment creates its own api object, but all of them go through the shared Retrofit
        // instance and client.
        api = YoutubeClientHolder.retrofit.create(YoutubeApi.class);
        analytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Image loading is turned off with the view, and a search or page call already enqueued is
        // cancelled; Retrofit reports isExecuted as true once enqueue has been called.
        adapter.setLoadImages(false);
        if (searchCall != null && searchCall.isExecuted()) {
            searchCall.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here must match those read back in onActivityCreated; the list is
        // stored as JSON, a loading row included.
        outState.putString("channels", new Gson().toJson(channels));
        outState.putString("nextPageToken", nextPageToken);
        outState.putString("query", query);
        outState.putBoolean("isFavoritesShown", showingFavorites);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate layout view
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        //init views
        recyclerView = view.findViewById(R.id.recyclerView);
        searchFab = view.findViewById(R.id.fab);
        emptyHint = view.findViewById(R.id.textView_searchHint);
        favoritesTitle = view.findViewById(R.id.textView_favoritesTitle);
        progressBar = view.findViewById(R.id.progressBar);

        refreshFavorites();

        //set onScrollListener to RecyclerView
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The FAB comes back once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    searchFab.show();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // && binds tighter than ||, so this reads dy > 0 || (dy < 0 && shown): dy 5 always
                // hides the FAB, dy -5 hides it only when shown, dy 0 leaves it.
                if (dy > 0 || dy < 0 && searchFab.isShown()) {
                    searchFab.hide();
                }

            }
        });

        //set onClickListener to the fab object
        searchFab.setOnClickListener(v -> {
            // The click may come after the fragment is detached, when getContext returns null.
            Context context = getContext();
            if (context == null) {
                return;
            }

            //init dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(context,
                    R.style.CustomTheme_Dialog);
            // Inflated with no parent because the dialog supplies its own; the context is cast to
            // NavigationActivity, so the fragment must be hosted by one.
            @SuppressLint("InflateParams") final View dialogView = ((NavigationActivity) getContext()).getLayoutInflater().inflate(R.layout.dialog_search, null);
            final EditText editText = dialogView.findViewById(R.id.editText_keyword);

            builder.setView(dialogView);
            // Null listeners here; the real handlers are set in the show listener, because the
            // default button handling would dismiss the dialog even when validation fails.
            builder.setPositiveButton(android.R.string.search_go, null);
            builder.setNegativeButton(android.R.string.cancel, null);

            final AlertDialog dialog = builder.create();

            //init AdView
            AdView adView = dialogView.findViewById(R.id.adView);

            // With ads removed the banner is disabled and hidden; otherwise a new ad request is
            // loaded each time the dialog is built.
            if (((NavigationActivity) getContext()).isAdsRemoved()) {
                ((NavigationActivity) getContext()).runOnUiThread(() -> {
                            adView.setEnabled(false);
                            adView.setVisibility(View.GONE);
                        }
                );
            } else {
                ((NavigationActivity) getContext()).runOnUiThread(() -> {
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    adView.setEnabled(true);
                    adView.setVisibility(View.VISIBLE);
                    adView.loadAd(adRequest);
                });
            }

            //set action listener for search
            editText.setOnEditorActionListener((v1, actionId, event) -> {
                // Fires on the IME Done action or on any key-down event it receives; both branches
                // return true, so the event is always consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    // An empty trimmed keyword keeps the dialog open with an error on the field.
                    if (validateInput(dialogView, editText)) {
                        search(editText.getText().toString().trim());
                        dialog.dismiss();
                    }
                    return true;
                }
                return true;
            });

            //set onShowListener to dialog
            dialog.setOnShowListener(dialogInterface -> {
                // The dialog's buttons exist only once it is shown, so their listeners are
                // replaced here; the positive one dismisses only after valid input.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveView -> {
                    if (validateInput(dialogView, editText)) {
                        search(editText.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeView -> dialog.dismiss());

                // Requests the soft keyboard for the keyword field as soon as the dialog appears;
                // SHOW_IMPLICIT marks it as an implicit request.
                EditText keywordField = ((AlertDialog) dialogInterface).findViewById(R.id.editText_keyword);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(keywordField, InputMethodManager.SHOW_IMPLICIT);
                }
            }
            );

            //show dialog
            if (!((Activity) context).isFinishing()) {
                // Skipped while the activity is finishing. The window attributes are set after
                // show so the dialog spans the window's width and wraps its content's height.
                dialog.show();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        return view;
    }

    /**
     * The text is trimmed, so "   " counts as empty: the field gets the empty-field error and
     * false is returned.
     */
    public final boolean validateInput(final View dialogView, final EditText editText) {
        if (editText.getText().toString().trim().length() == 0) {
            editText.setError(dialogView.getContext().getString(R.string.error_field_empty));
            return false;
        }
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs only on re-creation; the saved list and a new adapter replace the favorites list
        // that refreshFavorites built in onCreateView.
        if (savedInstanceState != null) {
            String channels = savedInstanceState.getString("channels");
            java.lang.reflect.Type itemsArrayList = new TypeToken<ArrayList<Channel>>() {
            }.getType();

            // The TypeToken carries the ArrayList<Channel> type so Gson builds Channel objects;
            // the remove(null) below drops only the first null entry.
            this.channels = new Gson().fromJson(channels, itemsArrayList);
            // A loading row saved with the list is dropped; the end of the list asks for its page again.
            this.channels.remove(null);
            nextPageToken = savedInstanceState.getString("nextPageToken");
            query = savedInstanceState.getString("query");
            showingFavorites = savedInstanceState.getBoolean("isFavoritesShown");

            // These adjust what refreshFavorites already set: the hint goes when the saved list
            // has items, and the title goes when the saved list held search results.
            if (this.channels.size() > 0) {
                emptyHint.setVisibility(View.GONE);
            }
            if (!showingFavorites) {
                favoritesTitle.setVisibility(View.GONE);
            }

            //set adapter
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new ChannelAdapter(this.channels, R.id.searchFragment, recyclerView);
            recyclerView.setAdapter(adapter);

            //set load more listener to the adapter
            adapter.onLoadMoreListener = () -> {
                // Same load-more behaviour as in refreshFavorites, bound to the restored list.
                if (nextPageToken != null) {
                    //null entry stands for the page being loaded
                    this.channels.add(null);
                    adapter.notifyItemInserted(this.channels.size() - 1);
                    loadNextPage();
                } else {
                    adapter.isLoading = false;
                }
            };
        }
    }

    /**
     * Requests the page after nextPageToken for the stored query; the load-more listener has
     * already put a null row at the end of channels.
     */
    public final void loadNextPage() {
        searchCall = api.searchChannelsPage(query, nextPageToken);
        searchCall.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                // Whatever the outcome, the loading row at the end is removed first;
                // notifyItemRemoved uses the new size, which equals the row's old index: 21
                // entries become 20 and position 20 is removed.
                channels.remove(channels.size() - 1);
                adapter.notifyItemRemoved(channels.size());

                // isLoading is cleared only at the end of this branch; an empty page shows a toast
                // and returns with the flag still set.
                if (response.isSuccessful()) {
                    SearchResponse responseBody = response.body();

                    //check items size
                    if (responseBody.getItems().size() < 1) {
                        Toast.makeText(getContext(), getString(R.string.toast_not_found), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Tokens advance before items are added; a null next token ends paging, since
                    // the listener then only clears isLoading.
                    nextPageToken = responseBody.getNextPageToken();
                    prevPageToken = responseBody.getPrevPageToken();

                    //fill up list
                    for (int i = 0; i < responseBody.getItems().size(); i++) {
                        SearchResponse.Snippet searchItem = responseBody.getItems().get(i).getSnippet();

                        String channelId = searchItem.getChannelId();
                        String channelName = searchItem.getTitle();
                        String thumbUrl;
                        // Items without thumbnails get a fixed fallback image URL; otherwise the
                        // default-size thumbnail URL is used.
                        if (searchItem.getThumbnails() == null) {
                            thumbUrl = "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/white.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER";
                        } else {
                            thumbUrl = searchItem.getThumbnails().getaDefault().getUrl();
                        }

                        Channel channel = new Channel(
                                channelId,
                                channelName,
                                thumbUrl
                        );

                        channels.add(channel);
                    }
                    // New rows follow the existing ones; isLoading is cleared last so the adapter
                    // can ask for another page.
                    adapter.notifyDataSetChanged();
                    adapter.isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                // The loading row goes; isLoading stays set until the next search, since the
                // list's next layout would ask for the same page at once, and again on each failure.
                channels.remove(channels.size() - 1);
                adapter.notifyItemRemoved(channels.size());
                //cancel the previous toast
                if (toast != null) {
                    // Cancels a toast still on screen so repeated failures do not queue messages.
                    toast.cancel();
                }

                //check view state first
                if (getActivity() != null && isAdded()) {
                    // getString needs an attached fragment, hence the check above.
                    toast = Toast.makeText(getContext(), getString(R.string.network_failed), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }

    /**
     * Logs a "search" analytics event with the term before the request; the progress bar stays
     * until the response or failure arrives.
     */
    public final void search(final String query) {
        Bundle bundle = new Bundle();
        bundle.putString("search_term", query);
        analytics.logEvent("search", bundle);

        progressBar.setVisibility(View.VISIBLE);
        // Stored in searchCall so onDestroyView can cancel it; it takes the place of any page call
        // held there.
        searchCall = api.searchChannels(query, null);
        searchCall.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                progressBar.setVisibility(View.GONE);

                // An unsuccessful response only hides the progress bar, leaving the list, query
                // and tokens unchanged.
                if (!response.isSuccessful()) {
                    return;
                }

                //check view
                if (!isAdded()) {
                    //detached fragment, cancel
                    return;
                }

                //success, shows listview
                SearchResponse responseBody = response.body();

                // No results keep the current list and query and show a toast.
                if (responseBody.getItems().size() < 1) {
                    Toast.makeText(getContext(), getString(R.string.toast_not_found), Toast.LENGTH_SHORT).show();
                    return;
                }

                //set visibility
                emptyHint.setVisibility(View.GONE);
                // Results replace favorites, so the flag goes false and refreshFavoritesIfVisible
                // then leaves the list alone.
                favoritesTitle.setVisibility(View.GONE);
                showingFavorites = false;

                //update search parameters
                SearchFragment.this.query = query;

                // With the query set just above, these tokens drive loadNextPage; all three are
                // stored only once a search has returned items.
                nextPageToken = responseBody.getNextPageToken();
                prevPageToken = responseBody.getPrevPageToken();

                //cleaning current list
                channels.clear();
                // A page that failed to load left isLoading set; the new results page again.
                adapter.isLoading = false;

                //fill up list
                for (int i = 0; i < responseBody.getItems().size(); i++) {
                    SearchResponse.Snippet channelItem = responseBody.getItems().get(i).getSnippet();

                    String channelId = channelItem.getChannelId();
                    String channelName = channelItem.getTitle();

                    String thumbUrl;
                    if (channelItem.getThumbnails() == null) {
                        thumbUrl = "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/white.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER";
                    } else {
                        thumbUrl = channelItem.getThumbnails().getaDefault().getUrl();
                    }

                    Channel channel = new Channel(
                            channelId,
                            channelName,
                            thumbUrl
                    );

                    channels.add(channel);
                }
                // The list was cleared and refilled in place, the same object the adapter was
                // given, before the view is notified and scrolled back to the first result.
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                //cancel the previous toast
                if (toast != null) {
                    toast.cancel();
                }
                // On failure the list stays as it was; only the progress bar and the network toast
                // change.
                progressBar.setVisibility(View.GONE);

                //check view state first
                if (getActivity() != null && isAdded()) {
                    toast = Toast.makeText(getContext(), getString(R.string.network_failed), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }
}
