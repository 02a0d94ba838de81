/*
 * Click callbacks by position; the mission and objective variants add a completed flag.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

public interface ItemClickInterface {
    void onItemClicked(int position);
    void onItemClickedMission(int position, boolean completed);
    void onItemClickedObjective(int position, int positionMission, boolean completed);
}
