/*
 * Holds one fee-change record as a plain serializable data holder: a status code, a reason text,
 * money amounts kept as strings, and two trip-demand descriptions built from the nested
 * AdjuestmentDemandInfo and DemandInfo types. Nothing here computes or checks a value. Each
 * accessor reads or writes exactly one field, so whatever fills the object decides which fields
 * carry data. Both nested types are inner rather than static classes, so each of their instances
 * is tied to an enclosing ToseeFeeChangeDetail. All three classes implement Serializable, so a
 * record can be serialized together with its two demand objects.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The motorcade quotation and brokerage amounts each have an adjuestment_ counterpart, and
 * demand_info has adjuestment_demand_info beside it, so one object carries both sides of each
 * pair; invoice_money is the one amount with no counterpart.
 */
public class ToseeFeeChangeDetail implements Serializable {

    /**
     * Kept as a raw int with no named constants here; an unset status reads as 0, so 0 cannot be
     * told apart from a status that was never provided.
     */
    private int adjuestment_status;
    /**
     * Backing field for getAdjuestment_remark and setAdjuestment_remark; the accessors are named
     * remark while the field is named reason, so code that reaches the value by field name and
     * code that uses the accessors see the same data under different names.
     */
    private String adjuestment_reason;
    /**
     * Public and also exposed through getter and setter, so it can be replaced either way; it
     * stays null until one of them assigns it.
     */
    public AdjuestmentDemandInfo adjuestment_demand_info;
    /**
     * This field and the next are public and have no accessors at all, so callers read and write
     * them directly; like every amount here they are strings, and no numeric parsing or format
     * check happens in this class.
     */
    public String adjuestment_motorcade_quotation_money;
    public String adjuestment_brokerage_money;
    /**
     * Amounts are held as text; turning one into a number, and deciding what a null or blank value
     * means, is left to the caller.
     */
    private String motorcade_quotation_money;
    /**
     * Same dual access as adjuestment_demand_info: public field plus getter and setter.
     */
    public DemandInfo demand_info;
    private String brokerage_money;
    /**
     * The only amount with no adjuestment_ counterpart.
     */
    private String invoice_money;

    public DemandInfo getDemand_info() {
        return demand_info;
    }

    public void setDemand_info(DemandInfo demand_info) {
        this.demand_info = demand_info;
    }


    public int getAdjuestment_status() {
        return adjuestment_status;
    }

    public void setAdjuestment_status(int adjuestment_status) {
        this.adjuestment_status = adjuestment_status;
    }

    /**
     * The only accessor for adjuestment_reason on the outer class; it returns null until a value
     * has been set.
     */
    public String getAdjuestment_remark() {
        return adjuestment_reason;
    }

    /**
     * Stores the argument as given, null included; no trimming or length check.
     */
    public void setAdjuestment_remark(String adjuestment_remark) {
        this.adjuestment_reason = adjuestment_remark;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through the returned reference
     * show up in this record.
     */
    public AdjuestmentDemandInfo getAdjuestment_demand_info() {
        return adjuestment_demand_info;
    }

    public void setAdjuestment_demand_info(AdjuestmentDemandInfo adjuestment_demand_info) {
        this.adjuestment_demand_info = adjuestment_demand_info;
    }

    public String getMotorcade_quotation_money() {
        return motorcade_quotation_money;
    }

    public void setMotorcade_quotation_money(String motorcade_quotation_money) {
        this.motorcade_quotation_money = motorcade_quotation_money;
    }

    public String getBrokerage_money() {
        return brokerage_money;
    }

    public void setBrokerage_money(String brokerage_money) {
        this.brokerage_money = brokerage_money;
    }

    public String getInvoice_money() {
        return invoice_money;
    }

    public void setInvoice_money(String invoice_money) {
        this.invoice_money = invoice_money;
    }

    /**
     * Inner, non-static class: creating one needs an enclosing record, as in detail.new
     * AdjuestmentDemandInfo(), and the instance keeps a reference to that record. It describes one
     * trip request with locations given both as numeric province, city and area ids and as names,
     * plus times, passenger count, remarks, trip text, a quotation_gid and its own adjustment
     * reason.
     */
    public class AdjuestmentDemandInfo implements Serializable {

        /**
         * type is text while use_type is an int code; both are stored exactly as given, and
         * nothing here maps one onto the other.
         */
        private String type;
        private int use_type;
        private String users_gid;
        private String begin_address;
        private String use_trip_new;
        /**
         * Start and end locations are stored as ids and separately as names; nothing keeps an id
         * in step with its matching name, so a caller that changes one must change the other
         * itself.
         */
        private int start_city_id;
        private int start_province_id;
        private int start_area_id;
        private String end_address;
        private int end_city_id;
        private int end_province_id;
        private int end_area_id;
        private String quotation_gid;
        /**
         * Separate from the outer record's adjuestment_reason; setting one leaves the other
         * unchanged.
         */
        private String adjuestment_reason;
        /**
         * Times are longs with no unit fixed in this class; both read 0 when unset, and nothing
         * checks that end_time is after begin_time.
         */
        private long begin_time;
        private long end_time;
        /**
         * Passenger count as an int; it defaults to 0 and nothing here rejects zero or a negative
         * number.
         */
        private int pepole_num;
        private String use_remark;
        /**
         * A single string on this side, whereas DemandInfo.use_trip is a String-to-String map, and
         * use_trip_new is a further string field; copying trip data between the two types
         * therefore needs a conversion for this field.
         */
        private String use_trip;
        private String request_start_city;
        /**
         * The tmp_ addresses are stored alongside begin_address and end_address with no link
         * between them; updating one does not touch the other.
         */
        private String tmp_begin_address;
        private String tmp_end_address;
        private String start_city;
        private String start_province;
        private String start_area;
        private String end_city;
        private String end_province;
        private String end_area;

        public String getUse_trip_new() {
            return use_trip_new;
        }

        public void setUse_trip_new(String use_trip_new) {
            this.use_trip_new = use_trip_new;
        }

        public String getQuotation_gid() {
            return quotation_gid;
        }

        public void setQuotation_gid(String quotation_gid) {
            this.quotation_gid = quotation_gid;
        }

        public String getAdjuestment_reason() {
            return adjuestment_reason;
        }

        public void setAdjuestment_reason(String adjuestment_reason) {
            this.adjuestment_reason = adjuestment_reason;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


        public String getUse_trip() {
            return use_trip;
        }

        public void setUse_trip(String use_trip) {
            this.use_trip = use_trip;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }


        public String getBegin_address() {
            return begin_address;
        }

        public void setBegin_address(String begin_address) {
            this.begin_address = begin_address;
        }

        public int getStart_city_id() {
            return start_city_id;
        }

        public void setStart_city_id(int start_city_id) {
            this.start_city_id = start_city_id;
        }

        public int getStart_province_id() {
            return start_province_id;
        }

        public void setStart_province_id(int start_province_id) {
            this.start_province_id = start_province_id;
        }

        public int getStart_area_id() {
            return start_area_id;
        }

        public void setStart_area_id(int start_area_id) {
            this.start_area_id = start_area_id;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public int getEnd_city_id() {
            return end_city_id;
        }

        public void setEnd_city_id(int end_city_id) {
            this.end_city_id = end_city_id;
        }

        public int getEnd_province_id() {
            return end_province_id;
        }

        public void setEnd_province_id(int end_province_id) {
            this.end_province_id = end_province_id;
        }

        public int getEnd_area_id() {
            return end_area_id;
        }

        public void setEnd_area_id(int end_area_id) {
            this.end_area_id = end_area_id;
        }

        public String getRequest_start_city() {
            return request_start_city;
        }

        public void setRequest_start_city(String request_start_city) {
            this.request_start_city = request_start_city;
        }

        public String getTmp_begin_address() {
            return tmp_begin_address;
        }

        public void setTmp_begin_address(String tmp_begin_address) {
            this.tmp_begin_address = tmp_begin_address;
        }

        public String getTmp_end_address() {
            return tmp_end_address;
        }

        public void setTmp_end_address(String tmp_end_address) {
            this.tmp_end_address = tmp_end_address;
        }

        public int getPepole_num() {
            return pepole_num;
        }

        public void setPepole_num(int pepole_num) {
            this.pepole_num = pepole_num;
        }

        public String getUse_remark() {
            return use_remark;
        }

        public void setUse_remark(String use_remark) {
            this.use_remark = use_remark;
        }

        public int getUse_type() {
            return use_type;
        }

        public void setUse_type(int use_type) {
            this.use_type = use_type;
        }


        public String getStart_province() {
            return start_province;
        }

        public void setStart_province(String start_province) {
            this.start_province = start_province;
        }

        public String getStart_city() {
            return start_city;
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
        }

        public String getStart_area() {
            return start_area;
        }

        public void setStart_area(String start_area) {
            this.start_area = start_area;
        }

        public String getEnd_province() {
            return end_province;
        }

        public void setEnd_province(String end_province) {
            this.end_province = end_province;
        }

        public String getEnd_city() {
            return end_city;
        }

        public void setEnd_city(String end_city) {
            this.end_city = end_city;
        }

        public String getEnd_area() {
            return end_area;
        }

        public void setEnd_area(String end_area) {
            this.end_area = end_area;
        }

        public String getUsers_gid() {
            return users_gid;
        }

        public void setUsers_gid(String users_gid) {
            this.users_gid = users_gid;
        }
    }

    /**
     * Inner class like AdjuestmentDemandInfo, needing an enclosing record to be created. It has
     * the same location, time, passenger and remark fields but no type, quotation_gid,
     * adjuestment_reason or use_trip_new, and it holds use_trip as a map rather than a string.
     */
    public class DemandInfo implements Serializable {

        private String users_gid;
        private String request_start_city;
        private String tmp_begin_address;
        private String begin_address;
        private String start_city;
        private String start_province;
        private int start_city_id;
        private String start_area;
        private int start_province_id;
        private int start_area_id;
        private String tmp_end_address;
        private String end_address;
        private String end_city;
        private String end_province;
        private int end_province_id;
        private int end_city_id;
        private String end_area;
        private int end_area_id;
        /**
         * Independent of the times in adjuestment_demand_info; nothing keeps the two copies in
         * step.
         */
        private long begin_time;
        private long end_time;
        private int pepole_num;
        private String use_remark;
        private int use_type;
        /**
         * Declared as HashMap rather than Map, so setUse_trip accepts only a HashMap; it is null
         * until set.
         */
        private HashMap<String, String> use_trip;

        public String getUsers_gid() {
            return users_gid;
        }

        public void setUsers_gid(String users_gid) {
            this.users_gid = users_gid;
        }

        public String getEnd_city() {
            return end_city;
        }

        public void setEnd_city(String end_city) {
            this.end_city = end_city;
        }

        public String getEnd_area() {
            return end_area;
        }

        public void setEnd_area(String end_area) {
            this.end_area = end_area;
        }

        public String getEnd_province() {
            return end_province;
        }

        public void setEnd_province(String end_province) {
            this.end_province = end_province;
        }

        public String getStart_province() {
            return start_province;
        }

        public void setStart_province(String start_province) {
            this.start_province = start_province;
        }

        public String getStart_city() {
            return start_city;
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
        }

        public String getStart_area() {
            return start_area;
        }

        public void setStart_area(String start_area) {
            this.start_area = start_area;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }


        public String getBegin_address() {
            return begin_address;
        }

        public void setBegin_address(String begin_address) {
            this.begin_address = begin_address;
        }

        public int getStart_city_id() {
            return start_city_id;
        }

        public void setStart_city_id(int start_city_id) {
            this.start_city_id = start_city_id;
        }

        public int getStart_province_id() {
            return start_province_id;
        }

        public void setStart_province_id(int start_province_id) {
            this.start_province_id = start_province_id;
        }

        public int getStart_area_id() {
            return start_area_id;
        }

        public void setStart_area_id(int start_area_id) {
            this.start_area_id = start_area_id;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public int getEnd_city_id() {
            return end_city_id;
        }

        public void setEnd_city_id(int end_city_id) {
            this.end_city_id = end_city_id;
        }

        public int getEnd_province_id() {
            return end_province_id;
        }

        public void setEnd_province_id(int end_province_id) {
            this.end_province_id = end_province_id;
        }

        public int getEnd_area_id() {
            return end_area_id;
        }

        public void setEnd_area_id(int end_area_id) {
            this.end_area_id = end_area_id;
        }

        public String getRequest_start_city() {
            return request_start_city;
        }

        public void setRequest_start_city(String request_start_city) {
            this.request_start_city = request_start_city;
        }

        public String getTmp_begin_address() {
            return tmp_begin_address;
        }

        public void setTmp_begin_address(String tmp_begin_address) {
            this.tmp_begin_address = tmp_begin_address;
        }

        public String getTmp_end_address() {
            return tmp_end_address;
        }

        public void setTmp_end_address(String tmp_end_address) {
            this.tmp_end_address = tmp_end_address;
        }

        public int getPepole_num() {
            return pepole_num;
        }

        public void setPepole_num(int pepole_num) {
            this.pepole_num = pepole_num;
        }

        public String getUse_remark() {
            return use_remark;
        }

        public void setUse_remark(String use_remark) {
            this.use_remark = use_remark;
        }

        public int getUse_type() {
            return use_type;
        }

        public void setUse_type(int use_type) {
            this.use_type = use_type;
        }

        /**
         * Returns the stored map itself, not a copy, so a caller that puts or removes entries
         * changes this DemandInfo directly.
         */
        public HashMap<String, String> getUse_trip() {
            return use_trip;
        }

        /**
         * Keeps the caller's map reference; later changes the caller makes to that map show
         * through here.
         */
        public void setUse_trip(HashMap<String, String> use_trip) {
            this.use_trip = use_trip;
        }
    }
}
