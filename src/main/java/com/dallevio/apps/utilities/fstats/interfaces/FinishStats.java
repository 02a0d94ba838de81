/*
 * Callback reporting a success flag and one ItemTimePlatform item.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.ItemTimePlatform;

public interface FinishStats {
    void finish(boolean ok, ItemTimePlatform overviewItem);
}
