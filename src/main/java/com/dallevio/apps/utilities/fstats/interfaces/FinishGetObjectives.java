/*
 * Callback reporting a success flag together with a list of Objectives.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.Objectives;

import java.util.List;

public interface FinishGetObjectives {

    void getObjectives(boolean success, List<Objectives> objectivesList);
}
