// Stand-in for Firebase Auth (not served): signs in the GoogleSignInAccount whose ID token a credential carries, and tells the AuthStateListeners on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser user;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    /**
     * Checks the ID token against GoogleSignInAccount.accounts at once, so the returned Task is
     * already finished, where Firebase completes it later after asking its server.
     */
    public Task signInWithCredential(AuthCredential credential) {
        for (GoogleSignInAccount account : GoogleSignInAccount.accounts) {
            if (account.getIdToken() != null && account.getIdToken().equals(credential.idToken)) {
                user = new FirebaseUser(account.email, account.displayName, account.photoUrl);
                notifyListeners();
                return new Task(null);
            }
        }
        return new Task(new IllegalArgumentException("Invalid Google ID token"));
    }

    public void signOut() {
        user = null;
        notifyListeners();
    }

    // Like Firebase, a new listener is told the current state once.
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
        }
    }
}
