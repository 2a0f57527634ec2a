package com.torrarex.www.xiangbc.model.params;

import java.io.Serializable;

/**
 * Holds one day of a trip as a date string, an index and a detail text. The date and index are
 * fixed by the constructor, and only the detail can change later through setDetail. It is
 * Serializable.
 */
public class DayTripParams implements Serializable {

    private String mDateStr;
    private String mDetail;
    /**
     * Stored and returned unchanged; nothing here checks its range or uniqueness.
     */
    private int mIndex;

    public DayTripParams(String dateStr, String detail, int index) {
        mDateStr = dateStr;
        mDetail = detail;
        mIndex = index;
    }

    public String getDateStr() {
        return mDateStr;
    }

    public String getDetail() {
        return mDetail;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setDetail(String detail) {
        mDetail = detail;
    }

    @Override
    public String toString() {
        return "DayTripParams{" +
                "mDateStr='" + mDateStr + '\'' +
                ", mDetail='" + mDetail + '\'' +
                ", mIndex=" + mIndex +
                '}';
    }
}
