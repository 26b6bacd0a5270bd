/*
 * Holds an advert's title and link and carries them between screens as a Parcelable; title is
 * written before link and read back in the same order, and nothing changes either field after
 * construction.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advert: its title and the link its picture opens.
 */
public class AdvTO implements Parcelable {
    private String title;
    private String link;

    public AdvTO(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link);
    }

    public static final Creator<AdvTO> CREATOR = new Creator<AdvTO>() {
        @Override
        public AdvTO createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, so the first string read is the title,
            // matching writeToParcel; swapping the two reads would swap title and link.
            return new AdvTO(source.readString(), source.readString());
        }

        @Override
        public AdvTO[] newArray(int size) {
            return new AdvTO[size];
        }
    };
}
