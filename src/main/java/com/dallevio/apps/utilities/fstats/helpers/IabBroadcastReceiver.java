/*
 * Relays every broadcast it receives to a listener given at construction, but passes on neither
 * the context nor the intent, so the listener learns only that a broadcast arrived.
 */
package com.dallevio.apps.utilities.fstats.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards received broadcasts to the registered listener.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

    private final IabBroadcastListener mListener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener, received broadcasts are simply ignored.
        if (mListener != null) mListener.receivedBroadcast();
    }

    public interface IabBroadcastListener {
        void receivedBroadcast();
    }
}
