/*
 * Callback receiving one int index through its showMission method.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

public interface ShowMissionMap {

    void showMission(int index);
}
