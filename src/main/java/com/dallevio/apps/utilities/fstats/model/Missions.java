/*
 * Plain data holder for one mission: a name for each of eight language suffixes, plus expiration,
 * map, num, prestige, type and key. The constructor sets every string to empty and every number to
 * 0. Getters therefore return non-null values until a setter is passed null.
 */
package com.dallevio.apps.utilities.fstats.model;

public class Missions {

    private String name_de;
    private String name_en;
    private String name_es;
    private String name_fr;
    private String name_it;
    private String name_ja;
    private String name_pt;
    private String name_ru;
    /**
     * expiration is a long, so it can hold values beyond the int range used by map, num and
     * prestige.
     */
    private long expiration;
    private int map;
    private int num;
    private String type;
    /**
     * key is text. Inside MissionsDoneModel the name Missions refers to that class's nested type,
     * not to this class.
     */
    private String key;
    private int prestige;
    public Missions(){
        name_de ="";
        name_en ="";
        name_es ="";
        name_fr ="";
        name_it ="";
        name_ja ="";
        name_pt ="";
        name_ru ="";
        expiration =0;
        map =0;
        num =0;
        // type is free text and is never checked against a fixed set of values.
        type ="";
        prestige =0;
        key= "";
    }

    public long getExpiration() {
        return expiration;
    }

    public int getMap() {
        return map;
    }

    public int getNum() {
        return num;
    }

    public int getPrestige() {
        return prestige;
    }

    public String getKey() {
        return key;
    }

    public String getName_de() {
        return name_de;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_es() {
        return name_es;
    }

    public String getName_fr() {
        return name_fr;
    }

    public String getName_it() {
        return name_it;
    }

    public String getName_ja() {
        return name_ja;
    }

    public String getName_pt() {
        return name_pt;
    }

    public String getName_ru() {
        return name_ru;
    }

    public String getType() {
        return type;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMap(int map) {
        this.map = map;
    }

    public void setName_de(String name_de) {
        this.name_de = name_de;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setName_es(String name_es) {
        this.name_es = name_es;
    }

    public void setName_fr(String name_fr) {
        this.name_fr = name_fr;
    }

    public void setName_it(String name_it) {
        this.name_it = name_it;
    }

    public void setName_ja(String name_ja) {
        this.name_ja = name_ja;
    }

    public void setName_pt(String name_pt) {
        this.name_pt = name_pt;
    }

    public void setName_ru(String name_ru) {
        this.name_ru = name_ru;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrestige(int prestige) {
        this.prestige = prestige;
    }

    public void setType(String type) {
        this.type = type;
    }
}
