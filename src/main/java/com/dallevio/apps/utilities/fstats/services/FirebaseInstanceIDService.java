/*
 * Handles Instance ID token refresh by storing the current token, AES-enciphered, in private
 * shared preferences, but only when no token is stored yet. Later refreshes leave that first
 * stored value unchanged. The refreshed token is then passed to sendRegistrationToServer.
 */
package com.dallevio.apps.utilities.fstats.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.utilities.CipherAES;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preferences_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored value is written only once. A new token produced by a later refresh is not
        // saved.
        if (!sharedPreferences.contains(getString(R.string.fcmUser))) {
            String fcm_tocken_local = FirebaseInstanceId.getInstance().getToken();
            // A null token is skipped, so the key stays absent and the next refresh tries again.
            if (null != fcm_tocken_local) {
                try {
                    editor.putString(getString(R.string.fcmUser), CipherAES.cipher(fcm_tocken_local));
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        editor.commit();


        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {

    }
}
