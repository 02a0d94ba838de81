/*
 * Two callbacks, each with a success flag: one delivers a ProfileBaseModel, the other
 * ItemTimePlatform values keyed by string.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

import com.dallevio.apps.utilities.fstats.model.ItemTimePlatform;
import com.dallevio.apps.utilities.fstats.model.ProfileBaseModel;

import java.util.Map;

public interface ProfileListener {
    void getProfile(boolean ok, ProfileBaseModel profile);
    void getOverview(boolean ok, Map<String, ItemTimePlatform> itemOverview);
}
