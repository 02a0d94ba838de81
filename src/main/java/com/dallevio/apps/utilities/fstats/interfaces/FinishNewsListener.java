/*
 * Callback delivering a list of ItemNewsModel entries, without a success flag.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.ItemNewsModel;

import java.util.List;

public interface FinishNewsListener {
    void finishFirebaseNews(List<ItemNewsModel> news);
}
