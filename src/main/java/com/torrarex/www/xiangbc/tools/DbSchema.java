/*
 * Holds constant names for local database files and their columns. SimTable's constants are
 * public, while AreaTable's fields are package-private, so only code in this package can read
 * them.
 */
package com.torrarex.www.xiangbc.tools;

import android.provider.BaseColumns;

public class DbSchema{

    public static final class SimTable{
        public static final String SIM_BASE_NAME = "all_sims.realm";
        public static final String ID = BaseColumns._ID;
    }

    public static final class AreaTable{
        static final String ALL_AREA_BASE_NAME = "all_provinces_cities_counties.realm";
        static final String NAME = "citys";
        static final String ID = "id";
        static final String PID = "pid";
        static final String POSTCODE = "postcode";
    }

}
