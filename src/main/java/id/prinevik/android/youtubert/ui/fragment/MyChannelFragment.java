/*
 * Lists the YouTube channels of the signed-in Firebase user. The framework calls onAttach,
 * onCreate, onCreateView and onActivityCreated in that order, so the context, the Retrofit
 * instance, and the views with an empty list and its adapter all exist before fetchChannels starts
 * MyChannelTask. The task gets an OAuth2 token for the user's email on a background thread and
 * enqueues the my-channel request with it. The response goes to MyChannelCallback, which receives
 * the task and through its fragment field reaches this fragment. setLoading switches the hint
 * between its loading and idle texts.
 */
package id.prinevik.android.youtubert.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.adapter.ChannelAdapter;
import app.network.YoutubeApi;
import app.callbacks.MyChannelCallback;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import id.prinevik.android.youtubert.R;
import id.prinevik.android.youtubert.model.Channel;
import id.prinevik.android.youtubert.model.api.MyChannelResponse;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fragment which list authenticated user YouTube channels
 */
public class MyChannelFragment extends Fragment {

    public RecyclerView recyclerView;
    public TextView hintView;

    public Context context;

    /**
     * The scope string in the form GoogleAuthUtil.getToken expects: the "oauth2:" prefix followed
     * by a read-only YouTube scope URL.
     */
    public String scope = "oauth2:https://www.googleapis.com/auth/youtube.readonly";
    public YoutubeApi youTubeApi;
    public Toast toast;
    public List<String> channelIds;

    /**
     * channels is the list handed to adapter; code that changes it must notify adapter for the
     * view to follow.
     */
    public List<Channel> channels;
    public ChannelAdapter adapter;
    public Retrofit retrofit;
    /**
     * youTubeApi and call are assigned from the task's background thread each time a token is
     * obtained.
     */
    public Call<MyChannelResponse> call;

    /**
     * Moves the blocking token request off the main thread; the fragment field lets the callback
     * that receives the task reach the fragment that started it.
     */
    public class MyChannelTask extends AsyncTask<Void, Void, Void> {

        public String accountName;
        public String scope;
        public Context context;
        public final MyChannelFragment fragment = MyChannelFragment.this;

        /**
         * The context is cast to NavigationActivity on a recoverable auth error, so it must be
         * that activity.
         */
        public MyChannelTask(Context context, String name, String scope) {
            this.context = context;
            this.accountName = name;
            this.scope = scope;
        }

        @Override
        public Void doInBackground(Void... params) {
            String token = null;

            try {
                try {
                    // getToken blocks. A user-recoverable error is passed to the hosting activity,
                    // and any other GoogleAuthException leaves token null, so no request is sent.
                    token = GoogleAuthUtil.getToken(context, accountName, scope);
                } catch (UserRecoverableAuthException e) {
                    ((NavigationActivity) context).handleAuthError(e);
                } catch (GoogleAuthException e) {
                    // no token, nothing is requested
                }

                if (token != null) {

                    youTubeApi = retrofit.create(YoutubeApi.class);
                    call = youTubeApi.getMyChannel("Bearer " + token);
                    // enqueue sends the request asynchronously, so doInBackground returns before
                    // the response arrives; MyChannelCallback handles the result.
                    call.enqueue(new MyChannelCallback(this));
                }
            } catch (IOException e) {
                // An IOException from getToken is only logged under this tag; nothing is shown to
                // the user and no request is made.
                Log.e("YouTubeRT_3", e.getMessage());
            }

            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns, that is once the request has been
         * enqueued or skipped, not when its response arrives; it puts the hint back to its idle
         * text.
         */
        @Override
        public void onPostExecute(Void scopes) {
            setLoading(false);
        }
    }

    public MyChannelFragment() {
        // Required empty public constructor
    }

    /**
     * channels and adapter are null until setupList has run, so this must be called after
     * onCreateView.
     */
    public void clearChannels() {
        channels.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates new channel and id lists and an adapter over that same channels list, so later edits
     * to channels followed by a notify show in the view.
     */
    public void setupList() {
        //for filling up the list
        channels = new ArrayList<>();
        //for channel ids
        channelIds = new ArrayList<>();

        hintView.setVisibility(View.VISIBLE);

        //set adapter
        adapter = new ChannelAdapter(channels, R.id.myChannelFragment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * With no signed-in Firebase user nothing happens and the hint keeps its idle text; otherwise
     * the loading text is shown and the task gets the user's email as the account name.
     */
    public void fetchChannels() {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        if (currentUser != null) {
            setLoading(true);
            new MyChannelTask(context, currentUser.getEmail(), scope).execute();
        }
    }

    /**
     * getString throws when the fragment is not attached, so a task finishing after the fragment
     * is gone changes nothing.
     */
    public final void setLoading(boolean loading) {
        if (isAdded()) {
            hintView.setText(loading ? getString(R.string.textView_myChannelHint_loading) : getString(R.string.textView_myChannelHint));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //API level builder
        Retrofit.Builder apiBuilder = new Retrofit.Builder();
        // This Retrofit instance is built per fragment without the shared YoutubeClientHolder client.
        // Its calls carry only the Bearer header added per request.
        apiBuilder.baseUrl("https://www.googleapis.com");
        // Built in onCreate so it exists before onActivityCreated starts the task; Gson turns the
        // JSON responses into model objects.
        apiBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofit = apiBuilder.build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_channel, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        hintView = view.findViewById(R.id.textView_myChannelHint);

        setupList();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Fetching starts here, after onCreateView has run setupList, so the list and adapter exist
     * for the results.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchChannels();
    }
}
