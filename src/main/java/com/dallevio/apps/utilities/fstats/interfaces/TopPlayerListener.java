/*
 * Callback receiving a player string through its ClickPlayer method.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

public interface TopPlayerListener {
    void ClickPlayer(String player);
}
