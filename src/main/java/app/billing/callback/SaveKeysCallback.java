package app.billing.callback;

import android.content.Context;
import android.content.SharedPreferences;

import c.c.d.j_2;

import id.prinevik.android.youtubert.Application;
import id.prinevik.android.youtubert.model.api.GapiResponse;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;

import k.b_2;
import k.d_2;
import k.w;

/**
 * Stores the response under "keys" in the private "keys" preferences only when response.a() is
 * true; failures are ignored and the activity argument is not kept.
 */
public class SaveKeysCallback implements d_2<GapiResponse> {

    public SaveKeysCallback(NavigationActivity activity) {}

    @Override
    public void a(b_2<GapiResponse> call, Throwable t) { }

    @Override
    public void a(b_2<GapiResponse> call, w<GapiResponse> response) {
        if(response.a()) {
            GapiResponse gapi = response.b;
            SharedPreferences.Editor editor = Application.Companion.getAppContext().getSharedPreferences("keys", Context.MODE_PRIVATE).edit();
            editor.putString("keys", new j_2().a(gapi));
            editor.apply();
        }
    }
}
