/*
 * One insured person, with id, name, phone, identity card number and share link, made Parcelable
 * so it can sit in typed lists inside InsuranceInfoEntity. The five strings are written and read
 * in declaration order.
 */
package com.torrarex.www.xiangbc.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuranceListInfoEntity implements Parcelable{

    public String gid;
    public String name;
    public String phone;
    public String identity_card;
    public String share_url;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gid);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.identity_card);
        dest.writeString(this.share_url);
    }

    public InsuranceListInfoEntity() {
    }

    /**
     * Must read in the same order that writeToParcel writes; a mismatch would put, say, the phone
     * into name.
     */
    protected InsuranceListInfoEntity(Parcel in) {
        this.gid = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.identity_card = in.readString();
        this.share_url = in.readString();
    }

    /**
     * Also passed to createTypedArrayList by InsuranceInfoEntity to rebuild each row.
     */
    public static final Creator<InsuranceListInfoEntity> CREATOR = new Creator<InsuranceListInfoEntity>() {
        @Override
        public InsuranceListInfoEntity createFromParcel(Parcel source) {
            return new InsuranceListInfoEntity(source);
        }

        @Override
        public InsuranceListInfoEntity[] newArray(int size) {
            return new InsuranceListInfoEntity[size];
        }
    };
}
