/*
 * A Parcelable holder for a sticker's name, its keywords and a size that is set after
 * construction. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * name, keywords, size.
 */
package com.dallevio.apps.utilities.fstats.stickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

class Sticker implements Parcelable {
    String name;
    List<String> keywords;
    /**
     * Stays 0 until setSize is called, and that 0 is what gets parcelled.
     */
    long size;

    Sticker(String name, List<String> keywords) {
        this.name = name;
        this.keywords = keywords;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * If this write order differs from the reads in Sticker(Parcel), the fields are rebuilt with
     * the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(keywords);
        dest.writeLong(size);
    }

    protected Sticker(Parcel in) {
        name = in.readString();
        keywords = in.createStringArrayList();
        size = in.readLong();
    }

    /**
     * Android uses CREATOR to rebuild single stickers and arrays of them from a Parcel.
     */
    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
