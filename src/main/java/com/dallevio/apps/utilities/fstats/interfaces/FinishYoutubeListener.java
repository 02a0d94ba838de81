/*
 * Callback delivering a list of ItemYoutubeModel entries, without a success flag.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.ItemYoutubeModel;

import java.util.List;

public interface FinishYoutubeListener {
    void finishYoutubeListener(List<ItemYoutubeModel> models);
}
