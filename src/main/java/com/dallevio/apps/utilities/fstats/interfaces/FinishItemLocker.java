/*
 * Receives ItemLocker's loader results: a page as rows of up to three items, or one item.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.ItemLocker;

import java.util.List;

public interface FinishItemLocker {

    void finishFirebase(boolean ok, List<ItemLocker.ItemsFromLocker> items);
    void finishSingleItem(boolean ok, ItemLocker item);
}
