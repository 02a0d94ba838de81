/*
 * Stand-in for Firebase Auth (com.google.firebase:firebase-auth, a sign-in service no registry here
 * serves). Anonymous sign-in only: it makes a user with a random uid, one per FirebaseApp, and tells the
 * listeners on the main looper, as Firebase does; a listener is also told once when it is added.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new WeakHashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        FirebaseAuth auth = INSTANCES.get(app);
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(app, auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<FirebaseUser> signInAnonymously() {
        currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        for (AuthStateListener listener : listeners) tell(listener);
        return Tasks.forResult(currentUser);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void tell(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }
}
