// Stand-in for Google Sign-In's GoogleSignInApi (an interface in the library, here a class that is its one implementation): the sign-in Intent opens nothing; its result names the chosen account (AccountManager.KEY_ACCOUNT_NAME).
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    // The stand-in keeps no Google sign-in of its own: the app's signed-in user is FirebaseAuth's.
    public void signOut(GoogleApiClient client) {
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // The account is found by name in GoogleSignInAccount.accounts; null data or an unknown
        // name gives a result whose isSuccess() is false.
        GoogleSignInAccount account =
                data == null ? null : GoogleSignInAccount.find(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        return new GoogleSignInResult(account);
    }
}
