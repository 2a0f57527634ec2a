// Stand-in for AndroidPicker (cn.qqtheme.framework): a county and its city id.
package cn.qqtheme.framework.entity;

public class County extends Area {

    private String cityId;

    public County() {
    }

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
