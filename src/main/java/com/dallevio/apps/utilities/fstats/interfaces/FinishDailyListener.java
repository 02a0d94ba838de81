/*
 * Receives the store item list that ItemStoreModel.getDaily parsed from Firebase.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.ItemStoreModel;

import java.util.List;

public interface FinishDailyListener {
    void finishDailyListener(List<ItemStoreModel> model);
}
