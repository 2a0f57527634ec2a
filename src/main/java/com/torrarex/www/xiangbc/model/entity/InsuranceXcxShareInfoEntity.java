/*
 * Share payload holding a web link, title, description, user name, thumbnail data and path, as a
 * Parcelable nested inside InsuranceInfoEntity. Its fields cross the parcel in a fixed order.
 */
package com.torrarex.www.xiangbc.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuranceXcxShareInfoEntity implements Parcelable{

    public String webpageUrl;
    public String title;
    public String description;
    public String userName;
    public String thumbData;
    public String path;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes link, user name, path, title, description and thumbnail in that order, which
        // differs from declaration order; the Parcel constructor reads in this same order.
        dest.writeString(this.webpageUrl);
        dest.writeString(this.userName);
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.thumbData);
    }

    public InsuranceXcxShareInfoEntity() {
    }

    /**
     * Reordering either side alone would silently swap values between fields, since every entry is
     * a string and nothing checks which is which.
     */
    protected InsuranceXcxShareInfoEntity(Parcel in) {
        this.webpageUrl = in.readString();
        this.userName = in.readString();
        this.path = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.thumbData = in.readString();
    }

    public static final Creator<InsuranceXcxShareInfoEntity> CREATOR = new Creator<InsuranceXcxShareInfoEntity>() {
        @Override
        public InsuranceXcxShareInfoEntity createFromParcel(Parcel source) {
            return new InsuranceXcxShareInfoEntity(source);
        }

        @Override
        public InsuranceXcxShareInfoEntity[] newArray(int size) {
            return new InsuranceXcxShareInfoEntity[size];
        }
    };
}
