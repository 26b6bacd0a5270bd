/*
 * Holds an upgrade offer's five text fields and passes them between screens as a Parcelable.
 * writeToParcel and the CREATOR must agree on one order (version, size, date, message, url),
 * because the Parcel carries no field names. Any field may be null and is written and read back as
 * null.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An upgrade offer: the new version, its size, date, message and download address.
 */
public class UpgradeTO implements Parcelable {
    private String version;
    private String size;
    private String date;
    private String message;
    private String url;

    public UpgradeTO(String version, String size, String date, String message, String url) {
        this.version = version;
        this.size = size;
        this.date = date;
        this.message = message;
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public String getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(size);
        dest.writeString(date);
        dest.writeString(message);
        dest.writeString(url);
    }

    public static final Creator<UpgradeTO> CREATOR = new Creator<UpgradeTO>() {
        @Override
        public UpgradeTO createFromParcel(Parcel source) {
            // The five reads run left to right in the write order, so adding or moving a field
            // means changing both methods together.
            return new UpgradeTO(source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString());
        }

        @Override
        public UpgradeTO[] newArray(int size) {
            return new UpgradeTO[size];
        }
    };
}
