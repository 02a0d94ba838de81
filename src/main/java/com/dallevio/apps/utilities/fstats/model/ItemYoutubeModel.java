/*
 * Holds one video entry: channel and video titles, thumbnails, description, publish time, video id
 * and a numeric Firebase key. Text fields start as empty strings and numbers as 0. The static
 * ItemByKey comparator orders entries by that key.
 */
package com.dallevio.apps.utilities.fstats.model;

import java.util.Comparator;

public class ItemYoutubeModel {
    private String channelThumbnail ="";
    private String channelTitle ="";
    private String description ="";
    private double publishedAt = 0;
    private String thumbnail ="";
    private String title ="";
    private String videoId ="";


    /**
     * Sorts the largest key first, because the arguments are swapped. Keys are compared as long,
     * so close large keys keep their order.
     */
    public static Comparator<ItemYoutubeModel> ItemByKey = new Comparator<ItemYoutubeModel>() {
        @Override
        public int compare(ItemYoutubeModel itemYoutubeModel, ItemYoutubeModel t1) {
            long first = itemYoutubeModel.getKeyFirebase();
            long second = t1.getKeyFirebase();
            return Long.compare(second,first);
        }
    };
    public static Comparator<ItemYoutubeModel> getItemByKey() {
        return ItemByKey;
    }

    /**
     * The comparator is a shared static field, so replacing it changes the order that every later
     * caller of getItemByKey gets.
     */
    public static void setItemByKey(Comparator<ItemYoutubeModel> itemByKey) {
        ItemByKey = itemByKey;
    }

    /**
     * KeyFirebase has no initialiser, so it is 0 until setKeyFirebase runs; such entries sort
     * after every entry with a positive key.
     */
    private long KeyFirebase;

    public String getChannelThumbnail() {
        return channelThumbnail;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getDescription() {
        return description;
    }

    public long getKeyFirebase() {
        return KeyFirebase;
    }

    public double getPublishedAt() {
        return publishedAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setChannelThumbnail(String channelThumbnail) {
        this.channelThumbnail = channelThumbnail;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeyFirebase(long keyFirebase) {
        KeyFirebase = keyFirebase;
    }

    public void setPublishedAt(double publishedAt) {
        this.publishedAt = publishedAt;
    }

    /**
     * A long argument selects this overload and is widened to double; values above 2^53 can lose
     * precision.
     */
    public void setPublishedAt(long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
