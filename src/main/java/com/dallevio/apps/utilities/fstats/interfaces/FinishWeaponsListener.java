/*
 * Callback delivering a list of WeaponsModel.WeaponsType entries, without a success flag.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.WeaponsModel;

import java.util.List;

public interface FinishWeaponsListener {
    void finishFirebaseWeapons(List<WeaponsModel.WeaponsType> listWeapons);
}
