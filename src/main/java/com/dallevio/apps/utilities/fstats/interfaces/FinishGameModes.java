/*
 * Callback reporting a success flag and a list of GameModesModel platform entries.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.GameModesModel;

import java.util.List;

public interface FinishGameModes {

    void finish(boolean success, List<GameModesModel> gameModesModels);
}
