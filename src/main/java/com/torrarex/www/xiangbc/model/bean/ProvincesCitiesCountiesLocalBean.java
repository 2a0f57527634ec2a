/*
 * Plain, non-Realm form of the region response: provinces hold cities and cities hold counties.
 * Every level carries the same four string fields, and counties are the leaf level with no child
 * list.
 */
package com.torrarex.www.xiangbc.model.bean;

import java.util.List;

public class ProvincesCitiesCountiesLocalBean {

    public int errCode;
    public String resMsg;
    public List<ProvinceLocalEntity> resData;

    public static class ProvinceLocalEntity {

        public String citys;
        public String id;
        public String pid;
        public String postcode;
        public List<CityLocalEntity> cities;

        public static class CityLocalEntity {

            public String citys;
            public String id;
            public String pid;
            public String postcode;
            public List<CountyLocalEntity> counties;

            public static class CountyLocalEntity {

                public String citys;
                public String id;
                public String pid;
                public String postcode;
            }
        }
    }
}
