/*
 * Callback reporting a success flag and the list of Missions received.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.Missions;

import java.util.List;

public interface FinishGetMissions {

    void getMissions(boolean success, List<Missions> missionsReceived);
}
