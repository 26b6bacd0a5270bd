/*
 * Holds a user's name and sign-in token and passes them as a Parcelable; LoginFragment hands one
 * to the game as its result. The name is written before the token and read back in the same order.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signed-in user: the name and the token the sign-in service gave.
 */
public class UserTO implements Parcelable {
    private String name;
    private String token;

    public UserTO(String name, String token) {
        this.name = name;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(token);
    }

    public static final Creator<UserTO> CREATOR = new Creator<UserTO>() {
        @Override
        public UserTO createFromParcel(Parcel source) {
            // The first read is the name and the second the token, matching writeToParcel.
            return new UserTO(source.readString(), source.readString());
        }

        @Override
        public UserTO[] newArray(int size) {
            return new UserTO[size];
        }
    };
}
