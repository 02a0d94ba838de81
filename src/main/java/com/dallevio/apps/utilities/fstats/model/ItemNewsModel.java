/*
 * Holds one news card's texts and its numeric key, and supplies ItemByKey to order a list of
 * cards; callers fill a card through the setters, and sorting reads only the key, so cards with
 * equal keys keep no defined order between them.
 */
package com.dallevio.apps.utilities.fstats.model;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One in-game news card. Texts start empty, never null.
 */
public class ItemNewsModel implements Serializable {
    private String title = "";
    private String body = "";
    private String image = "";
    private String type = "";
    private long keyFirebase;

    /**
     * Sorts the largest key first, so the newest news comes first.
     */
    public static Comparator<ItemNewsModel> ItemByKey = new Comparator<ItemNewsModel>() {
        @Override
        public int compare(ItemNewsModel itemNewsModel, ItemNewsModel t1) {
            // The arguments are swapped to give descending order, and Long.compare is used instead
            // of subtracting, so keys far apart cannot overflow an int result: keys 5 and 9 sort
            // as 9, then 5.
            return Long.compare(t1.keyFirebase, itemNewsModel.keyFirebase);
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setKeyFirebase(long keyFirebase) {
        this.keyFirebase = keyFirebase;
    }
}
