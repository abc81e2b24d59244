// Stand-in for Firebase Auth (not served): signs in the GoogleSignInAccount whose ID token a credential carries, and tells the listeners (a_2) on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import c.c.c.f.f_2;
import c.c.c.f.j_2;
import c.c.c.f.s.a0;
import c.c.c.f.s.x;

public class FirebaseAuth {

    public interface a_2 {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<a_2> listeners = new CopyOnWriteArrayList<>();
    private volatile f_2 user;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public f_2 a() {
        return user;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    public Task a(j_2 credential) {
        for (GoogleSignInAccount account : GoogleSignInAccount.accounts) {
            if (account.d != null && account.d.equals(credential.idToken)) {
                user = new a0(new x(account.email, account.displayName, account.photoUrl));
                notifyListeners();
                return new Task(null);
            }
        }
        return new Task(new IllegalArgumentException("Invalid Google ID token"));
    }

    public void b() {
        user = null;
        notifyListeners();
    }

    // Like Firebase, a new listener is told the current state once.
    public void a(a_2 listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void b(a_2 listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (a_2 listener : listeners) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
        }
    }
}
