/*
 * Describes a profile: account id, a platforms string, a username, and a list of ListPlatform
 * groups. Each ListPlatform holds a name and its own list of PlatformTime entries. Every field
 * starts as an empty string or an empty list, so the getters return non-null values unless a
 * setter passes null.
 */
package com.dallevio.apps.utilities.fstats.model;

import java.util.ArrayList;
import java.util.List;

public class ProfileBaseModel {

    private String accountId = "";

    private String platforms = "";

    private String username = "";

    /**
     * Getter and setter hand over this same list reference, so changes to the returned list change
     * the profile.
     */
    private List<ListPlatform> platformList = new ArrayList<>();


    public String getAccountId() {
        return accountId;
    }

    public List<ListPlatform> getPlatformList() {
        return platformList;
    }

    public String getPlatforms() {
        return platforms;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }


    public void setPlatformList(List<ListPlatform> platformList) {
        this.platformList = platformList;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public static class ListPlatform {
        private String name;
        private List<PlatformTime> platformList;

        /**
         * The no-argument constructor gives an empty name and an empty list, the same start state
         * as the named constructor.
         */
        public ListPlatform() {
            name = "";
            platformList = new ArrayList<>();

        }

        public ListPlatform(String name) {
            this.name = name;
            platformList = new ArrayList<>();
        }

        public String getName() {
            return name;
        }

        public List<PlatformTime> getPlatformList() {
            return platformList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlatformList(List<PlatformTime> platformList) {
            this.platformList = platformList;
        }
    }
}
