/*
 * Stand-in for the Play Games sign-in helper (a sign-in service is not rebuilt): a user-initiated
 * sign-in succeeds at once for a local player and tells the listener.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 1;

    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean signedIn;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public void beginUserInitiatedSignIn() {
        signedIn = true;
        listener.onSignInSucceeded();
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public boolean isConnecting() {
        return false;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }
}
