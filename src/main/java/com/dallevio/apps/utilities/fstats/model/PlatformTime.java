/*
 * Pairs a name with a map of ItemTimePlatform entries keyed by string. The constructor starts the
 * map empty, so getItemTimePlatform returns a live, non-null map until a setter replaces it.
 */
package com.dallevio.apps.utilities.fstats.model;

import java.util.HashMap;
import java.util.Map;

public class PlatformTime {
    private String name;

    Map<String, ItemTimePlatform> itemTimePlatform ;

    public PlatformTime(String name) {
        this.name = name;
        itemTimePlatform = new HashMap<>();
    }

    public Map<String, ItemTimePlatform> getItemTimePlatform() {
        return itemTimePlatform;
    }

    public String getName() {
        return name;
    }

    public void setItemTimePlatform(Map<String, ItemTimePlatform> itemTimePlatform) {
        this.itemTimePlatform = itemTimePlatform;
    }

    public void setName(String name) {
        this.name = name;
    }
}
