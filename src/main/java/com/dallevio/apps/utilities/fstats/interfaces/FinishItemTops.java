/*
 * Callback delivering a list of ItemTops entries, with no success flag.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.ItemTops;

import java.util.List;

public interface FinishItemTops {
    void finishFirebase(List<ItemTops> listRanks);
}
