/*
 * Constant strings that name local database files and the field keys inside them, grouped by data
 * set: area data (provinces and cities, with a separate abroad file) and SIM data. Code elsewhere
 * uses these strings to open a file or query a field. Changing a value means data already stored
 * under the old name is no longer found.
 */
package com.torrarex.www.xiangbc.manager;

public class DbSchema {

    /**
     * 省市数据，存放在本地数据库
     */
    public static final class AreaTable {


        /**
         * The three file names are package-private, unlike the field keys, so only classes in this
         * package can reach them.
         */
        static final String ALL_AREA_BASE_NAME = "all_provinces.realm";

        static final String ACTIVE_AREA_BASE_NAME = "active_provinces.realm";
        static final String ALL_AREA_BASE_NAME_ABROAD = "all_provinces_abroad.realm";

        public static final String ID = "id";
        public static final String PID = "pid";
        public static final String AREA_ID = "areaId";
        public static final String NAME = "citys";
        public static final String AREA_NAME = "areaName";
        public static final String PIN_YIN = "pinyin";

    }

    public static final class SimTable {

        public static final String SIM_BASE_NAME = "all_sims.realm";
        public static final String ID = "_id";

    }
}
