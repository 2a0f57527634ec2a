/*
 * Plain serializable holder for a date string and a list of AreaParams. It has no request
 * conversion, and its toString prints both fields.
 */
package com.torrarex.www.xiangbc.model.params;

import java.io.Serializable;
import java.util.List;

/**
 * MoreTripsParams
 * 起始地、区域
 */

public class MoreTripsParams implements Serializable {
    public String date;

    /**
     * Public like date, so callers can bypass the accessors; the list is stored as passed, without
     * copying.
     */
    public List<AreaParams> values;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<AreaParams> getValues() {
        return values;
    }

    public void setValues(List<AreaParams> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // A null date prints as date='null', and the values use the list's own toString.
        return "MoreTripsParams{" +
            "date='" + date + '\'' +
            ", values=" + values +
            '}';
    }
}
