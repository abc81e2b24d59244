package app.billing.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import id.prinevik.android.youtubert.Application;
import id.prinevik.android.youtubert.model.api.GapiResponse;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the response under "keys" in the private "keys" preferences only when
 * response.isSuccessful() is true; failures are ignored and the activity argument is not kept.
 */
public class SaveKeysCallback implements Callback<GapiResponse> {

    public SaveKeysCallback(NavigationActivity activity) {}

    @Override
    public void onFailure(Call<GapiResponse> call, Throwable t) { }

    @Override
    public void onResponse(Call<GapiResponse> call, Response<GapiResponse> response) {
        if(response.isSuccessful()) {
            GapiResponse gapi = response.body();
            SharedPreferences.Editor editor = Application.Companion.getAppContext().getSharedPreferences("keys", Context.MODE_PRIVATE).edit();
            editor.putString("keys", new Gson().toJson(gapi));
            editor.apply();
        }
    }
}
