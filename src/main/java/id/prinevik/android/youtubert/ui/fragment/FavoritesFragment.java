/*
 * Shows the stored favorite channels in a list. The framework calls onAttach before onCreateView,
 * so the context is set before onCreateView looks up the list and hint views and calls
 * showFavorites. showFavorites reads the favorites map from FavoritesStore and puts its values
 * into a new ChannelAdapter. The hint stays visible only when the map is null or empty.
 */
package id.prinevik.android.youtubert.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.FavoritesStore;
import app.channel.adapter.ChannelAdapter;

import id.prinevik.android.youtubert.R;
import id.prinevik.android.youtubert.model.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class FavoritesFragment extends Fragment {

    public RecyclerView recyclerView;
    public TextView hintView;
    public Context context;

    public FavoritesFragment() {
        // Required empty public constructor
    }

    /**
     * Rebuilds the whole list on each call, replacing the layout manager and adapter, so calling
     * it again after the store changes shows the new contents. Both views must already have been
     * set by onCreateView.
     */
    public void showFavorites() {
        // Before onAttach there is no context, and both the store and the layout manager need one,
        // so nothing is shown.
        if (context == null) {
            return;
        }

        // The hint is shown by default and hidden only when the map has at least one entry; a null
        // map is handled like an empty one.
        hintView.setVisibility(View.VISIBLE);
        Map<String, Channel> favorites = new FavoritesStore(context).loadFavorites();
        List<Channel> channelList = new ArrayList<>();

        if (favorites != null && favorites.size() != 0) {
            hintView.setVisibility(View.GONE);
            channelList.addAll(favorites.values());
        }

        // Channels appear in the iteration order of the map's values.
        ChannelAdapter channelAdapter = new ChannelAdapter(channelList, R.id.favoritesFragment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(channelAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        hintView = view.findViewById(R.id.textView_favoritesHint);
        showFavorites();

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for showFavorites, which may run whenever the view is created.
        this.context = context;
    }
}
