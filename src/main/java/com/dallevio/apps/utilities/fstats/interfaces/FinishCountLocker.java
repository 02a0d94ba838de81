/*
 * Callback reporting a success flag together with a LockerCount result.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.LockerCount;

public interface FinishCountLocker {

    void finishCount(boolean ok, LockerCount lockerCount);
}
