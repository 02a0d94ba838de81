/*
 * Holds one objective as read from Firebase: an id, the child key, and a name for each of eight
 * languages. ObjectivesModel builds it with DataSnapshot.getValue(Objectives.class), which fills
 * the fields through the matching setters, and then sets the key from the snapshot.
 */
package com.dallevio.apps.utilities.fstats.model;

public class Objectives {
    /**
     * Stays 0 when the stored child has no id value.
     */
    private int id ;

    /**
     * Not a stored field; ObjectivesModel sets it from the snapshot key after mapping.
     */
    private String key;

    private String name_de;

    private String name_en;

    private String name_es;

    private String name_fr;

    private String name_it;

    private String name_ja;

    private String name_pt;

    private String name_ru;

    /**
     * The empty no-argument constructor is what getValue(Objectives.class) uses to create the
     * object before filling it.
     */
    public Objectives(){

    }

    public int getId() {
        return id;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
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
}
