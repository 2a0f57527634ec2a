/*
 * Insurance details for an order, passed between Android components as a Parcelable. writeToParcel
 * flattens the fields, and the protected Parcel constructor reads them back in the same order. It
 * nests InsuranceListInfoEntity rows and one InsuranceXcxShareInfoEntity through their own
 * Parcelable code, and CREATOR is what the platform calls to rebuild it.
 */
package com.torrarex.www.xiangbc.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InsuranceInfoEntity implements Parcelable{

    public String insurance_info_url;
    public String share_url;
    public long free_insurance_end_time;
    public int order_pepole_num;
    public int insurance_pepole_num;
    public String email;
    public String insurance_info_date;
    public String insurance_fail_reason;
    public InsuranceXcxShareInfoEntity xcx_share_info;
    public List<String> insurance_content;
    public List<InsuranceListInfoEntity> insurance_list;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.insurance_info_url);
        dest.writeString(this.share_url);
        dest.writeLong(this.free_insurance_end_time);
        dest.writeInt(this.order_pepole_num);
        dest.writeInt(this.insurance_pepole_num);
        dest.writeString(this.email);
        dest.writeString(this.insurance_info_date);
        dest.writeString(this.insurance_fail_reason);
        dest.writeStringList(this.insurance_content);
        dest.writeTypedList(this.insurance_list);
        // Written last even though it is declared earlier, and read last to match.
        dest.writeParcelable(this.xcx_share_info, flags);
    }

    public InsuranceInfoEntity() {
    }

    protected InsuranceInfoEntity(Parcel in) {
        this.insurance_info_url = in.readString();
        this.share_url = in.readString();
        this.free_insurance_end_time = in.readLong();
        this.order_pepole_num = in.readInt();
        this.insurance_pepole_num = in.readInt();
        this.email = in.readString();
        this.insurance_info_date = in.readString();
        this.insurance_fail_reason = in.readString();
        // A list written as null comes back as null; otherwise it comes back as a new ArrayList.
        this.insurance_content = in.createStringArrayList();
        this.insurance_list = in.createTypedArrayList(InsuranceListInfoEntity.CREATOR);
        // Uses that class's loader so the nested Parcelable type can be found during rebuilding.
        this.xcx_share_info = in.readParcelable(InsuranceXcxShareInfoEntity.class.getClassLoader());
    }

    public static final Creator<InsuranceInfoEntity> CREATOR = new Creator<InsuranceInfoEntity>() {
        @Override
        public InsuranceInfoEntity createFromParcel(Parcel source) {
            return new InsuranceInfoEntity(source);
        }

        @Override
        public InsuranceInfoEntity[] newArray(int size) {
            return new InsuranceInfoEntity[size];
        }
    };
}
