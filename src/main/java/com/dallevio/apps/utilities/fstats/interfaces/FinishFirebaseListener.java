/*
 * Callback reporting a success flag plus number, name and gamercard strings.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

public interface FinishFirebaseListener {
    void finishFirebase(boolean success, String number, String name, String gamercard);
}
