/*
 * Mutable holder pairing a platform string with a list of mode names; both start empty rather than
 * null, and setModes keeps the list reference it is given.
 */
package com.dallevio.apps.utilities.fstats.model;

import java.util.ArrayList;

public class GameModesModel {

    String platform = "";
    ArrayList<String> modes = new ArrayList<>();

    public ArrayList<String> getModes() {
        return modes;
    }

    public String getPlatform() {
        return platform;
    }

    public void setModes(ArrayList<String> modes) {
        this.modes = modes;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
