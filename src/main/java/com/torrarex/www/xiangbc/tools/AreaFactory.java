/*
 * Caches a province, city and county tree in a dedicated Realm file and reads it back as picker
 * model objects. Data is written through saveFileProvinces, which reads an asset JSON file, or
 * through saveProvinces, which takes a parsed bean. Both end in a private saveProvinces that fills
 * in city pinyin, writes asynchronously and records the save time in SPHelper.
 * isProvincesNeedUpdate combines that time with a check that data exists. Reads go through
 * getProvinces to getHttpProvinces, and lookups go through getAreasByFieldValue. Each read opens
 * and closes its own Realm and returns detached copies, so callers can use the results after the
 * Realm is closed.
 */
package com.torrarex.www.xiangbc.tools;

import android.app.Activity;
import android.text.TextUtils;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

import com.torrarex.www.xiangbc.manager.SPHelper;
import com.torrarex.www.xiangbc.model.bean.ProvincesCitiesCountiesBean;
import com.torrarex.www.xiangbc.model.bean.ProvincesCitiesCountiesLocalBean;
import com.torrarex.www.xiangbc.model.entity.CityEntity;
import com.torrarex.www.xiangbc.model.entity.CountyEntity;
import com.torrarex.www.xiangbc.model.entity.ProvinceEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.util.CharToPinyinUtil;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.TimeUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class AreaFactory {
    private static final String TAG = AreaFactory.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static AreaFactory sFactory;

    private AreaFactory() {
    }

    public static AreaFactory getInstance() {
        if (null == sFactory) {
            sFactory = new AreaFactory();
        }
        return sFactory;
    }

    private RealmConfiguration getRealmConfiguration() {
        // A new configuration is built on each call, but always with this file name, so every
        // method opens the same database.
        return new RealmConfiguration.Builder()
                .name("all_provinces_cities_counties.realm")
                .build();
    }

    public void saveFileProvinces(Activity activity, String fileName) {
        // Failures to open, read or parse the file are only logged; nothing is written in that
        // case.
        try {
            InputStream mProvince = activity.getAssets().open(fileName);
            String json = ConvertUtils.toString(mProvince);
            ProvincesCitiesCountiesBean provincesCitiesCountiesBean = GsonUtil.getInstance()
                    .fromJson(json, ProvincesCitiesCountiesBean.class);
            saveProvinces(provincesCitiesCountiesBean);
        } catch (Exception e) {
            Dog.e(TAG, "saveProvinces: " + e.toString());
        }
    }

    public void saveProvinces(ProvincesCitiesCountiesBean mProvincesCitiesCountiesBean) {
        // A missing bean, an errCode of -1 or a missing resData list is logged and nothing is
        // saved.
        if (mProvincesCitiesCountiesBean == null ||
                mProvincesCitiesCountiesBean.errCode == -1 ||
                mProvincesCitiesCountiesBean.resData == null) {
            Dog.e(TAG, "saveProvinces: ProvincesCitiesCountiesBean 格式不符合");
        } else {
            saveProvinces(mProvincesCitiesCountiesBean.resData);
        }
    }

    /**
     * 保存省份列表
     */
    private void saveProvinces(final RealmList<ProvinceEntity> provinceEntities) {
        // An empty list returns before Realm is opened, so the update time is not refreshed.
        if (provinceEntities.size() == 0) {
            Dog.e(TAG, "saveProvinces：entities 为空");
            return;
        }

        for (ProvinceEntity provinceEntity : provinceEntities) {
            Dog.e(TAG, "saveProvinces: " + provinceEntity.toString());
        }

        Realm realm = Realm.getInstance(getRealmConfiguration());

        // 城市拼音处理
        for (ProvinceEntity provinceEntity : provinceEntities) {
            RealmList<CityEntity> cityEntities = provinceEntity.cities;
            if (cityEntities != null && cityEntities.size() != 0) {
                for (CityEntity cityEntity : cityEntities) {
                    String pinyin = CharToPinyinUtil.getInstance().getSelling(cityEntity.citys);
                    cityEntity.pinyin = pinyin;
                }
            }
        }

        // copyToRealmOrUpdate overwrites rows that have matching primary keys instead of
        // duplicating them. The Realm is closed in both callbacks rather than right after this
        // call, because the async transaction reports back through this instance. The update time
        // is saved only on success, so a failed write leaves it unchanged.
        realm.executeTransactionAsync(realm1 -> realm1.copyToRealmOrUpdate(provinceEntities),
                () -> {
                    Dog.e(TAG, "onSuccess: " + provinceEntities);
                    saveProvincesUpdateTimeMillis();
                    realm.close();
                },
                error -> {
                    Dog.e(TAG, "onError: " + error.getLocalizedMessage());
                    realm.close();
                });
    }

    private void saveProvincesUpdateTimeMillis() {
        // Written and read under the same key as getProvincesUpdateTimeMillis.
        SPHelper.getInstance().put("time_millis_provinces_update", System.currentTimeMillis());
    }

    private long getProvincesUpdateTimeMillis() {
        return SPHelper.getInstance().getLong("time_millis_provinces_update");
    }

    /**
     * 判断是否需要进行更新
     */
    public boolean isProvincesNeedUpdate() {
        if (isProvinceEntitiesExist()) {
            Dog.e(TAG, "isProvincesNeedUpdate: 省市数据已存在");
            // 如果存在
            // 计算距离上次更新的时间，超过一周即可进行更新。
            long relativeMillisDays = Math.abs(TimeUtils
                    .getRelativeMillis(getProvincesUpdateTimeMillis())) / 86400000L;

            Dog.e(TAG, "isProvincesNeedUpdate: 距离上次更新已过去 " + relativeMillisDays + "天");

            if (relativeMillisDays > 7) {
                Dog.e(TAG, "isProvincesNeedUpdate: 距离上次更新已过去一周多");
                return true;
            } else {
                return false;
            }
        }
        Dog.e(TAG, "isProvincesNeedUpdate: 省市数据不存在");
        // 如果不存在，说明需要更新
        return true;
    }

    private boolean isProvinceEntitiesExist() {
        return isEntitiesExist(ProvinceEntity.class);
    }

    /**
     * Loads copies of every row just to count them; a null or empty result means the data does not
     * exist.
     */
    private <T extends RealmModel> boolean isEntitiesExist(Class<T> modelClass) {
        List<T> provinceEntities = getEntities(modelClass);
        return !(provinceEntities == null || provinceEntities.size() == 0);
    }

    /**
     * 是否为特色乡
     */
    public boolean isCityFeature(AreaParams areaParams) {
        // Defaults to true when the params or the city id are missing or the city is not stored,
        // so only a stored non-feature city gives false.
        if (areaParams == null
                || TextUtils.isEmpty(areaParams.getCityId())) {
            return true;
        }
        CityEntity cityEntity = findAreaByFieldValue(CityEntity.class, "_id", areaParams.getCityId());
        if (cityEntity == null) {
            // 默认为true
            return true;
        }
        return cityEntity.isFeature();
    }

    /**
     * @param isFeature 是否需要特色乡
     * @param areaParams 参数
     */
    public ArrayList<Province> getProvinces(Activity activity, boolean isFeature, AreaParams areaParams) {
        // The activity argument is not passed on; the result comes only from the Realm cache.
        return getHttpProvinces(isFeature, areaParams);
    }

    /**
     * 获取 assets 下的 json文件
     */
    private ArrayList<Province> getFileProvinces(Activity activity, String fileName) {
        ArrayList<Province> provincesDataList = new ArrayList<>();
        try {
            InputStream mProvince = activity.getAssets().open(fileName);
            String json = ConvertUtils.toString(mProvince);
            ProvincesCitiesCountiesLocalBean provincesCitiesCountiesBean = GsonUtil.getInstance().fromJson(json,
                    ProvincesCitiesCountiesLocalBean.class);
            // 从 provincesCitiesCountiesBean 中的 resData 获取省市区
            for (int i = 0; i < provincesCitiesCountiesBean.resData.size(); i++) {
                Province province = new Province();
                province.setAreaId(provincesCitiesCountiesBean.resData.get(i).id);
                province.setAreaName(provincesCitiesCountiesBean.resData.get(i).citys);
                ArrayList<City> cityArrayList = new ArrayList<>();
                for (int j = 0; j < provincesCitiesCountiesBean.resData.get(i).cities.size(); j++) {
                    City city = new City();
                    city.setAreaId(provincesCitiesCountiesBean.resData.get(i).cities.get(j).id);
                    city.setAreaName(provincesCitiesCountiesBean.resData.get(i).cities.get(j).citys);
                    ArrayList<County> countyArrayList = new ArrayList<>();
                    // A city without counties in the JSON gets no setCounties call and keeps the
                    // City default.
                    if (provincesCitiesCountiesBean.resData.get(i).cities.get(j).counties != null) {
                        for (int k = 0; k < provincesCitiesCountiesBean.resData.get(i).cities.get(j).counties.size(); k++) {
                            County county = new County();
                            county.setAreaId(provincesCitiesCountiesBean.resData.get(i).cities.get(j).counties.get(k).id);
                            county.setAreaName(provincesCitiesCountiesBean.resData.get(i).cities.get(j).counties.get(k).citys);
                            countyArrayList.add(county);
                        }
                        city.setCounties(countyArrayList);
                    }
                    cityArrayList.add(city);
                }
                province.setCities(cityArrayList);
                provincesDataList.add(province);
            }
        } catch (Exception e) {
            Dog.e(TAG, "getFileProvinces: " + e.getLocalizedMessage());
        }
        return provincesDataList;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<Province> getHttpProvinces(boolean isFeature, AreaParams areaParams) {
        ArrayList<Province> mListProvinces = new ArrayList<>();

        // With both a province and a city given, only that city's counties (pid equal to the city
        // id) are returned. They are wrapped in one City and one Province built from the params'
        // own ids and names. Otherwise every stored province is returned.
        if (areaParams != null && areaParams.isProvinceNoEmpty() && areaParams.isCityNoEmpty()) {
            // 根据城市获取县
            List<CountyEntity> countyEntities = getAreasByFieldValue(
                    CountyEntity.class, "pid", areaParams.getCityId());

            // With no counties, the result is an empty list, not a province holding an empty city.
            if (countyEntities == null || countyEntities.size() == 0) {
                Dog.e(TAG, "getHttpProvinces: counties 为空");
            } else {
                List<County> counties = new ArrayList<>();

                for (int j = 0; j < countyEntities.size(); j++) {
                    CountyEntity countyEntity = countyEntities.get(j);
                    if (countyEntity == null) {
                        continue;
                    }
                    // With isFeature, only feature counties are kept, so the single city can end
                    // up with an empty county list.
                    if (isFeature) {
                        if (countyEntity.isFeature()) {
                            counties.add(countyEntity.genCounty());
                        }
                    } else {
                        counties.add(countyEntity.genCounty());
                    }
                }

                City city = new City(areaParams.getCityId(), areaParams.getCityName());
                city.setCounties(counties);

                List<City> cities = new ArrayList<>();
                cities.add(city);

                Province province = new Province(areaParams.getProvinceId(), areaParams.getProvinceName());
                province.setCities(cities);
                mListProvinces.add(province);
            }
        } else {
            List<ProvinceEntity> provinceEntities = getEntities(ProvinceEntity.class);
            if (provinceEntities == null || provinceEntities.size() == 0) {
                Dog.e(TAG, "getHttpProvinces: provinceEntities 为空");
            } else {
                for (int i = 0; i < provinceEntities.size(); i++) {
                    ProvinceEntity provinceEntity = provinceEntities.get(i);
                    if (provinceEntity == null) {
                        continue;
                    }

                    // Provinces are filtered by their own feature flag, and the same flag is
                    // passed to genProvince.
                    if (isFeature) {
                        if (provinceEntity.isFeature()) {
                            mListProvinces.add(provinceEntity.genProvince(true));
                        }
                    } else {
                        mListProvinces.add(provinceEntity.genProvince(false));
                    }
                }
            }
        }

        return mListProvinces;
    }

    @SuppressWarnings("unchecked")
    private <T extends RealmModel> List<T> getEntities(Class<T> modelClass) {
        // copyFromRealm detaches the results, so the returned list stays usable after close in
        // finally.
        Realm realm = Realm.getInstance(getRealmConfiguration());
        try {
            RealmResults<T> entityRealmResults = realm.where(modelClass).findAll();
            return realm.copyFromRealm(entityRealmResults);
        } finally {
            realm.close();
        }
    }

    /**
     * Finds the city by exact citys name and then its province through the city's pid. A missing
     * province still returns params holding the city. The county is always null.
     */
    public AreaParams getAreaParamsByCityName(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            Dog.e(TAG, "getAreaParamsByCityName: cityName 为空");
            return null;
        }
        CityEntity cityEntity = findAreaByFieldValue(CityEntity.class, "citys", cityName);
        if (cityEntity == null) {
            Dog.e(TAG, "getAreaParamsByCityName: cityEntity 为空");
            return null;
        }
        ProvinceEntity provinceEntity = findAreaByFieldValue(ProvinceEntity.class,
                "_id", cityEntity.pid);
        if (provinceEntity == null) {
            Dog.e(TAG, "getAreaParamsByCityName: provinceEntity 为空");
            return new AreaParams(null, cityEntity, null);
        }

        return new AreaParams(provinceEntity, cityEntity, null);
    }

    public CountyEntity getCountyEntityByPostcode(String cityId, String postcode) {
        if (TextUtils.isEmpty(cityId)) {
            Dog.e(TAG, "getCountyEntityByPostcode: cityId 为空");
            return null;
        }

        if (TextUtils.isEmpty(postcode)) {
            Dog.e(TAG, "getCountyEntityByPostcode: postCode 为空");
            return null;
        }

        // Searches only the counties whose pid equals cityId, comparing postcodes.
        List<CountyEntity> countyEntities = getAreasByFieldValue(CountyEntity.class, "pid", cityId);
        if (ListUtils.isEmpty(countyEntities)) {
            Dog.e(TAG, "getCountyEntityByPostcode: cityId == " + cityId + " 无下属区县");
            return null;
        }

        for (CountyEntity countyEntity : countyEntities) {
            if (TextUtils.equals(countyEntity.postcode, postcode)) {
                return countyEntity;
            }
        }

        // With no postcode match, the first county in query order is returned. For example,
        // counties A (postcode 1) and B (postcode 2) with postcode 3 give A.
        return countyEntities.get(0);
    }

    /**
     * Returns the first match, or null when nothing matches.
     */
    private <E extends RealmModel> E findAreaByFieldValue(Class<E> modelClass, String field, String value) {
        List<E> areas = getAreasByFieldValue(modelClass, field, value);

        if (areas == null || areas.size() == 0) {
            return null;
        }

        return areas.get(0);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> List<E> getAreasByFieldValue(Class<E> modelClass, String field, String value) {
        List<E> areaEntities = new ArrayList<>();
        // An empty field or value returns an empty list without opening Realm.
        if (TextUtils.isEmpty(field) || TextUtils.isEmpty(value)) {
            return areaEntities;
        }

        Realm realm = Realm.getInstance(getRealmConfiguration());
        try {
            RealmResults<E> realmResults = realm.where(modelClass).equalTo(field, value).findAll();
            if (realmResults == null || realmResults.size() == 0) {
                Dog.e(TAG, "getAreasByFieldValue: results 为空");
            } else {
                // Replaced only when there are results, so callers get an empty list rather than
                // null.
                areaEntities = realm.copyFromRealm(realmResults);
            }
        } finally {
            realm.close();
        }

        return areaEntities;
    }

    public void cleanAllAreas() {
        // The queries run on the same instance before the transaction, and all three types are
        // deleted together in one synchronous transaction. The stored update time is left alone,
        // but isProvincesNeedUpdate checks existence first, so it returns true after a clean.
        Realm realm = Realm.getInstance(getRealmConfiguration());
        final RealmResults<CountyEntity> countyEntities = realm.where(CountyEntity.class).findAll();
        final RealmResults<CityEntity> cityEntities = realm.where(CityEntity.class).findAll();
        final RealmResults<ProvinceEntity> provinceEntities = realm.where(ProvinceEntity.class).findAll();

        try {
            realm.executeTransaction((rm) -> {
                Dog.e(TAG, "清空省市数据");
                countyEntities.deleteAllFromRealm();
                cityEntities.deleteAllFromRealm();
                provinceEntities.deleteAllFromRealm();
            });
        } finally {
            realm.close();
        }
    }
}
