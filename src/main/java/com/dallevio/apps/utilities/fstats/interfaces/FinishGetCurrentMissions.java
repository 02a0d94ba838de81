/*
 * Callback carrying one int index, named currenIndexSelected in the signature.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

public interface FinishGetCurrentMissions {
    void getCurrentMissions(int currenIndexSelected);
}
