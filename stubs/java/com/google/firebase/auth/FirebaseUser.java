// Stand-in for Firebase Auth's FirebaseUser (not served): the signed-in user's e-mail, display name and photo URL.
package com.google.firebase.auth;

import android.net.Uri;
import android.text.TextUtils;

public class FirebaseUser {

    private final String email;
    private final String displayName;
    private final String photoUrl;
    private Uri photoUri;

    FirebaseUser(String email, String displayName, String photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    // The photo Uri is parsed once from the string and cached; an empty string leaves it null.
    public Uri getPhotoUrl() {
        if (!TextUtils.isEmpty(photoUrl) && photoUri == null) {
            photoUri = Uri.parse(photoUrl);
        }
        return photoUri;
    }
}
