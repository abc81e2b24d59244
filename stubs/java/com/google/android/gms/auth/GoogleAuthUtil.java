// Stand-in for Play services' GoogleAuthUtil (sign-in is not rebuilt): hands out the OAuth token of a GoogleSignInAccount in the accounts list, unless playServicesStatus (the device's Play services state) is not 0.
package com.google.android.gms.auth;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;

public class GoogleAuthUtil {

    // A ConnectionResult code: 0 is SUCCESS.
    public static int playServicesStatus = 0;

    // An account without a token has not granted the scope yet: the user must be asked first.
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        if (playServicesStatus != 0) {
            throw new GooglePlayServicesAvailabilityException(playServicesStatus, "GooglePlayServicesNotAvailable", null);
        }
        GoogleSignInAccount account = GoogleSignInAccount.find(accountName);
        if (account == null) {
            throw new GoogleAuthException("Unknown account " + accountName);
        }
        if (account.token == null) {
            // Unlike Play services, whose Intent opens a consent screen, this Intent names no
            // screen and only carries the account name.
            throw new UserRecoverableAuthException("NeedPermission",
                    new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName));
        }
        return account.token;
    }
}
