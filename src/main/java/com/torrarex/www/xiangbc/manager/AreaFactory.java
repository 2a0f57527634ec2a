/*
 * Keeps a province, city and county tree in two Realm stores, one for domestic areas and one for
 * abroad areas, and serves it to pickers and forms. Data comes in through saveProvinces, either
 * from an asset JSON file or from an already parsed bean, and is written asynchronously with a
 * pinyin spelling added to each city. Reads open a Realm on the chosen store, copy the results out
 * and close it, so callers get detached objects. getHttpProvinces turns those objects into picker
 * Province/City/County types, and getCityAZ flattens them into cities keyed by first letter. Name
 * lookups walk pid links upward into AreaParams.
 */
package com.torrarex.www.xiangbc.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

import com.torrarex.www.xiangbc.model.bean.ProvincesCitiesCountiesBean;
import com.torrarex.www.xiangbc.model.bean.ProvincesCitiesCountiesLocalBean;
import com.torrarex.www.xiangbc.model.entity.CityBean;
import com.torrarex.www.xiangbc.model.entity.CityEntity;
import com.torrarex.www.xiangbc.model.entity.CountyEntity;
import com.torrarex.www.xiangbc.model.entity.ProvinceEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.tools.ListUtils;
import com.torrarex.www.xiangbc.util.CharToPinyinUtil;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.GsonUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AreaFactory {
    private static final String TAG = AreaFactory.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept after that; the class has no instance fields,
     * so all behaviour rests on the static configurations.
     */
    private static AreaFactory sFactory;

    public static AreaFactory getInstance() {
        if (sFactory == null) {
            sFactory = new AreaFactory();
        }
        return sFactory;
    }

    private AreaFactory() {

    }

    /**
     * Cached so that every Realm.getInstance call for the same store reuses one configuration; the
     * getters below build each one on first use.
     */
    private static RealmConfiguration realmConfiguration;
    private static RealmConfiguration abroadRealmConfiguration;

    private static RealmConfiguration getRealmConfiguration() {
        if (realmConfiguration != null) {
            return realmConfiguration;
        }
        // With deleteRealmIfMigrationNeeded, a schema change discards the stored areas instead of
        // migrating them. Reads then return empty lists until saveProvinces runs again.
        realmConfiguration = new RealmConfiguration.Builder()
                .name("all_provinces.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        return realmConfiguration;
    }

    private static RealmConfiguration getRealmConfigurationAbroad() {
        if (abroadRealmConfiguration != null) {
            return abroadRealmConfiguration;
        }
        // Abroad data lives in its own file, so the abroad flag on every method chooses which of
        // the two stores is read or written.
        abroadRealmConfiguration = new RealmConfiguration.Builder()
                .name("all_provinces_abroad.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        return abroadRealmConfiguration;
    }

    /**
     * Reads the named asset as text, parses it with Gson and saves it to the domestic store. Any
     * I/O or parse failure is caught and only passed to Dog.e, so the caller gets no failure
     * signal.
     */
    public void saveFileProvinces(Activity activity, String fileName) {
        try {
            String baseJson = ConvertUtils.toString(activity.getAssets().open(fileName));
            ProvincesCitiesCountiesBean provinces
                    = GsonUtil.getInstance().fromJson(baseJson, ProvincesCitiesCountiesBean.class);
            saveProvinces(provinces);
        } catch (Exception e) {
            Dog.e(TAG, "saveProvinces: " + e.toString());
        }
    }

    public void saveProvinces(ProvincesCitiesCountiesBean provinces) {
        saveProvinces(provinces, false);
    }

    /**
     * Stops before anything is written when the bean is null, its errCode is -1 or resData is
     * missing. A valid bean has its resData list handed on.
     */
    public void saveProvinces(ProvincesCitiesCountiesBean bean, boolean abroad) {
        if (bean == null || bean.errCode == -1 || bean.resData == null) {
            Dog.e(TAG, "saveProvinces: ProvincesCitiesCountiesBean 格式不符合");
            return;
        }
        saveProvinces(bean.resData, abroad);
    }

    /**
     * Precondition: entities is not null, which the public overload ensures by checking resData.
     * An empty list writes nothing.
     */
    private void saveProvinces(final RealmList<ProvinceEntity> entities, final boolean abroad) {
        if (entities.size() == 0) {
            Dog.e(TAG, "saveProvinces：entities 为空");
            return;
        }

        Realm realm = Realm.getInstance(abroad ? getRealmConfigurationAbroad() : getRealmConfiguration());
        if (realm == null) return;
        // executeTransactionAsync runs this block on a background thread and posts the success or
        // error callback back to the calling thread. This Realm must stay open until one of those
        // callbacks runs, which is why close is called inside both callbacks and not after this
        // statement.
        realm.executeTransactionAsync((realm1) -> {
            // Pinyin is filled into each city of the unmanaged entities before they are copied, so
            // the stored cities carry it. Provinces with no cities are skipped here but are still
            // saved.
            for (ProvinceEntity provinceEntity : entities) {
                RealmList<CityEntity> cities = provinceEntity.cities;
                if (cities == null || cities.size() == 0) continue;
                for (CityEntity city : cities) {
                    city.pinyin = CharToPinyinUtil.getInstance().getSelling(city.citys);
                }
            }
            // copyToRealmOrUpdate overwrites rows whose primary key already exists, so saving the
            // same data twice replaces it instead of duplicating it.
            realm1.copyToRealmOrUpdate(entities);
        }, () -> {
            realm.close();
            Dog.e(TAG, "onSuccess: " + entities);
            // The update time is recorded only after a successful commit, under the key that
            // getProvincesUpdateTimeMillis reads.
            saveProvincesUpdateTimeMillis();
        }, (error) -> {
            realm.close();
            Dog.e(TAG, "onError: " + error.getLocalizedMessage());
        });
    }

    private void saveProvincesUpdateTimeMillis() {
        SPHelper.getInstance().put("time_millis_provinces_update", System.currentTimeMillis());
    }

    private long getProvincesUpdateTimeMillis() {
        return SPHelper.getInstance().getLong("time_millis_provinces_update");
    }

    private boolean isProvinceEntitiesExist() {
        return isEntitiesExist(ProvinceEntity.class);
    }

    /**
     * Loads every row of the class from the domestic store just to test for at least one row; a
     * null or empty list gives false.
     */
    private <T extends RealmModel> boolean isEntitiesExist(Class<T> tClass) {
        List<T> entities = getEntities(tClass);
        return entities != null && entities.size() != 0;
    }

    /**
     * Missing params, an empty city id or an id with no stored match all count as a feature area
     * (true). Domestic lookups match the city by id, while abroad lookups match the county by the
     * county id.
     */
    public boolean isCityFeature(AreaParams areaParams, boolean abroad) {
        if (areaParams == null || TextUtils.isEmpty(areaParams.getCityId()))
            return true;
        if (!abroad) {
            CityEntity city = AreaFactory.findAreaByFieldValue(CityEntity.class, "id", areaParams.getCityId());
            return city == null ? true : city.isFeature();
        } else {
            CountyEntity county = AreaFactory.findAreaByFieldValue(abroad, CountyEntity.class, "id", areaParams.getCountyId());
            return county == null ? true : county.isFeature();
        }

    }

    public ArrayList<Province> getProvinces(Activity activity, boolean onlyFeature, AreaParams areaParams) {
        return getProvinces(activity, false, onlyFeature, areaParams);
    }

    /**
     * Both overloads end in getHttpProvinces; a null areaParams asks for the full tree.
     */
    public ArrayList<Province> getProvinces(Activity activity, boolean abroad, boolean onlyFeature, AreaParams areaParams) {
        return getHttpProvinces(abroad, onlyFeature, areaParams);
    }

    /**
     * Builds params whose province, city and county ids are all "0", with the three names set to
     * the same label, for use as a tab choice.
     */
    public AreaParams getTheWholeNationTab() {
        AreaParams areaParams = new AreaParams();
        areaParams.setProvinceId("0");
        areaParams.setProvinceName("全国");
        areaParams.setCityId("0");
        areaParams.setCityName("全国");
        areaParams.setCountyId("0");
        areaParams.setCountyName("全国");
        return areaParams;
    }

    /**
     * Converts asset JSON into picker Province/City/County objects by index, and attaches counties
     * only when a city has a county list. A failure part way through stops the loop and returns
     * the provinces added so far, possibly none.
     */
    private ArrayList<Province> getFileProvinces(Activity activity, String fileName) {
        ArrayList<Province> provinceList = new ArrayList<>();
        try {
            String baseJson = ConvertUtils.toString(activity.getAssets().open(fileName));
            ProvincesCitiesCountiesLocalBean pccc
                    = GsonUtil.getInstance().fromJson(baseJson, ProvincesCitiesCountiesLocalBean.class);
            for (int i = 0; i < pccc.resData.size(); i++) {
                Province province = new Province();
                province.setAreaId(pccc.resData.get(i).id);
                province.setAreaName(pccc.resData.get(i).citys);
                ArrayList<City> cities = new ArrayList<>();
                for (int j = 0; j < pccc.resData.get(i).cities.size(); j++) {
                    City city = new City();
                    city.setAreaId(pccc.resData.get(i).cities.get(j).id);
                    city.setAreaName(pccc.resData.get(i).cities.get(j).citys);
                    ArrayList<County> counties = new ArrayList<>();
                    if (pccc.resData.get(i).cities.get(j).counties != null) {
                        for (int k = 0; k < pccc.resData.get(i).cities.get(j).counties.size(); k++) {
                            County county = new County();
                            county.setAreaId(pccc.resData.get(i).cities.get(j).counties.get(k).id);
                            county.setAreaName(pccc.resData.get(i).cities.get(j).counties.get(k).citys);
                            counties.add(county);
                        }
                        city.setCounties(counties);
                    }
                    cities.add(city);
                }
                province.setCities(cities);
                provinceList.add(province);
            }
        } catch (Exception e) {
            Dog.e(TAG, "getFileProvinces: " + e.getLocalizedMessage());
        }
        return provinceList;
    }

    /**
     * Works in two modes. When the params carry both province and city, the result is one province
     * holding one city, whose counties are those with pid equal to the city id; with onlyFeature
     * set they are filtered by isFeature. Otherwise every stored province is converted with
     * genProvince, which gets true only when onlyFeature is set, and non-feature provinces are
     * dropped. Both modes return an empty list, never null, when the store has no matching rows.
     */
    private ArrayList<Province> getHttpProvinces(boolean abroad, boolean onlyFeature, AreaParams areaParams) {
        ArrayList<Province> provinceList = new ArrayList<>();
        if (areaParams != null && areaParams.isProvinceNoEmpty() && areaParams.isCityNoEmpty()) {
            // province and city given: list only the counties of that city
            List<CountyEntity> counties = getAreasByFieldValue(abroad, CountyEntity.class, "pid", areaParams.getCityId());
            if (counties == null || counties.size() == 0) {
                Dog.e(TAG, "getHttpProvinces: counties 为空");
                return provinceList;
            }
            List<County> arrayCounty = new ArrayList<>();
            for (int j = 0; j < counties.size(); j++) {
                CountyEntity countyBean = counties.get(j);
                if (countyBean == null)
                    continue;
                if (onlyFeature) {
                    if (countyBean.isFeature()) {
                        arrayCounty.add(countyBean.genCounty());
                    }
                } else {
                    arrayCounty.add(countyBean.genCounty());
                }
            }
            // The province and city names come from the params, not from the store, so they show
            // whatever the caller passed.
            City city = new City(areaParams.getCityId(), areaParams.getCityName());
            city.setCounties(arrayCounty);
            List<City> cities = new ArrayList<>();
            cities.add(city);
            Province province = new Province(areaParams.getProvinceId(), areaParams.getProvinceName());
            province.setCities(cities);
            provinceList.add(province);
        } else {
            List<ProvinceEntity> provinces = getEntities(abroad, ProvinceEntity.class);
            if (provinces == null || provinces.size() == 0) {
                Dog.e(TAG, "getHttpProvinces: provinceEntities 为空");
                return provinceList;
            }
            for (int i = 0; i < provinces.size(); i++) {
                ProvinceEntity provinceBean = provinces.get(i);
                if (provinceBean == null)
                    continue;
                if (onlyFeature) {
                    if (provinceBean.isFeature()) {
                        provinceList.add(provinceBean.genProvince(true));
                    }
                } else {
                    provinceList.add(provinceBean.genProvince(false));
                }
            }
        }
        return provinceList;
    }

    private <T extends RealmModel> List<T> getEntities(Class<T> clazz) {
        return getEntities(false, clazz);
    }

    /**
     * copyFromRealm detaches the results before the finally block closes the Realm; managed
     * objects could not be used once it is closed. An empty table gives an empty list.
     */
    private <T extends RealmModel> List<T> getEntities(boolean abroad, Class<T> clazz) {
        Realm realm = Realm.getInstance(abroad ? getRealmConfigurationAbroad() : getRealmConfiguration());
        try {
            return realm.copyFromRealm(realm.where(clazz).findAll());
        } finally {
            realm.close();
        }
    }

    public static AreaParams getAreaParamsByCityName(String cityName) {
        return getAreaParamsByCityName(cityName, false);
    }

    public static AreaParams getAreaParamsByCountyName(String countyName) {
        return getAreaParamsByCountyName(countyName, false);
    }

    /**
     * Returns null for an empty or unknown city name. The city is matched by exact name in the
     * store chosen by abroad. A missing province still yields params holding the city alone.
     */
    public static AreaParams getAreaParamsByCityName(String cityName, boolean abroad) {
        if (TextUtils.isEmpty(cityName)) {
            Dog.e(TAG, "getAreaParamsByCityName: cityName 为空");
            return null;
        }
        CityEntity city = findAreaByFieldValue(abroad, CityEntity.class, "citys", cityName);
        if (city == null) {
            Dog.e(TAG, "getAreaParamsByCityName: cityEntity 为空");
            return null;
        }
        // The parent province is found through the city's pid, so a city whose pid matches no
        // province id gives params holding the city alone.
        ProvinceEntity province = findAreaByFieldValue(abroad, ProvinceEntity.class, "id", city.pid);
        if (province == null) {
            Dog.e(TAG, "getAreaParamsByCityName: provinceEntity 为空");
            return new AreaParams(null, city, null);
        }
        return new AreaParams(province, city, null);
    }

    /**
     * Walks from county to city to province through pid links. Unlike the city version, a county
     * whose city cannot be found gives null, while a missing province still yields params with a
     * null province.
     */
    public static AreaParams getAreaParamsByCountyName(String countyName, boolean abroad) {
        if (TextUtils.isEmpty(countyName)) {
            Dog.e(TAG, "getAreaParamsByCityName: cityName 为空");
            return null;
        }
        CountyEntity county = findAreaByFieldValue(abroad, CountyEntity.class, "citys", countyName);
        if (county == null) {
            Dog.e(TAG, "getAreaParamsByCityName: cityEntity 为空");
            return null;
        }
        CityEntity city = findAreaByFieldValue(abroad, CityEntity.class, "id", county.pid);
        if (city == null) {
            Dog.e(TAG, "getAreaParamsByCityName: cityEntity 为空");
            return null;
        }
        ProvinceEntity province = findAreaByFieldValue(abroad, ProvinceEntity.class, "id", city.pid);
        return new AreaParams(province, city, county);
    }

    /**
     * Returns the first county with exactly this name, or null when none matches or the name is
     * empty.
     */
    public static CountyEntity getByCountyName(String countyName, boolean abroad) {
        return findAreaByFieldValue(abroad, CountyEntity.class, "citys", countyName);
    }

    private static <E extends RealmModel> E findAreaByFieldValue(Class<E> clazz, String fieldName, String fieldValue) {
        return findAreaByFieldValue(false, clazz, fieldName, fieldValue);
    }

    /**
     * When several rows match, the first in query order wins, so two areas with the same name
     * resolve to one of them; no match gives null.
     */
    private static <E extends RealmModel> E findAreaByFieldValue(boolean abroad, Class<E> clazz, String fieldName, String fieldValue) {
        List<E> areas = getAreasByFieldValue(abroad, clazz, fieldName, fieldValue);
        return areas != null && areas.size() != 0 ? areas.get(0) : null;
    }

    private static <E extends RealmModel> List<E> getAreasByFieldValue(Class<E> clazz, String fieldName, String fieldValue) {
        return getAreasByFieldValue(false, clazz, fieldName, fieldValue);
    }

    /**
     * An empty field name or value returns an empty list without opening a Realm. Matching uses
     * equalTo, so it is exact. The results are detached with copyFromRealm before close, as in
     * getEntities.
     */
    private static <E extends RealmModel> List<E> getAreasByFieldValue(boolean abroad, Class<E> clazz, String fieldName, String fieldValue) {
        ArrayList<E> list = new ArrayList<>();
        if (TextUtils.isEmpty(fieldName) || TextUtils.isEmpty(fieldValue))
            return list;
        Realm realm = Realm.getInstance(abroad ? getRealmConfigurationAbroad() : getRealmConfiguration());
        try {
            RealmResults<E> results = realm.where(clazz).equalTo(fieldName, fieldValue).findAll();
            if (results == null || results.size() == 0) {
                Dog.e(TAG, "getAreasByFieldValue: results 为空");
                return list;
            }
            return realm.copyFromRealm(results);
        } finally {
            realm.close();
        }
    }
    
    /**
     * Searches only the domestic store. With no district, the postcode decides through
     * getCountyEntityByPostcode. Otherwise the first county whose name contains the district, or
     * is contained in it, wins: for example the district "Haidian District" matches a county named
     * "Haidian". If nothing matches, the city's first county is returned anyway, so a non-null
     * result does not prove a match.
     */
    public CountyEntity getCountyEntityByDistrictOrPostcode(String cityId, String district, String postcode) {
        if (TextUtils.isEmpty(cityId)) {
            Dog.e(TAG, "getCountyEntityByDistrictOrPostcode: cityId 为空");
            return null;
        }
        if (TextUtils.isEmpty(district)) {
            Dog.e(TAG, "getCountyEntityByDistrictOrPostcode: district 为空");
            return getCountyEntityByPostcode(cityId, postcode);
        }
        List<CountyEntity> countyEntityList = AreaFactory.getAreasByFieldValue(CountyEntity.class, "pid", cityId);
        if (ListUtils.isEmpty(countyEntityList)) {
            Dog.e(TAG, "getCountyEntityByDistrictOrPostcode: cityId == " + cityId +" 无下属区县");
            return null;
        }
        for (CountyEntity countyEntity : countyEntityList) {
            if (district.contains(countyEntity.citys) || countyEntity.citys.contains(district)) {
                return countyEntity;
            }
        }
        return countyEntityList.get(0);
    }

    /**
     * Works like the district search: an exact postcode match wins, and otherwise the city's first
     * county is returned. The result is null only for empty inputs or for a city with no counties.
     */
    public CountyEntity getCountyEntityByPostcode(String cityId, String postCode) {
        if (TextUtils.isEmpty(cityId)) {
            Dog.e(TAG, "getCountyEntityByPostcode: cityId 为空");
            return null;
        }
        if (TextUtils.isEmpty(postCode)) {
            Dog.e(TAG, "getCountyEntityByPostcode: postCode 为空");
            return null;
        }
        List<CountyEntity> countyEntityList = AreaFactory.getAreasByFieldValue(CountyEntity.class, "pid", cityId);
        if (ListUtils.isEmpty(countyEntityList)) {
            Dog.e(TAG, "getCountyEntityByPostcode: cityId == " + cityId +" 无下属区县");
            return null;
        }
        for (CountyEntity countyEntity : countyEntityList) {
            if (TextUtils.equals(countyEntity.postcode, postCode)) {
                return countyEntity;
            }
        }
        return countyEntityList.get(0);

    }

    /**
     * Reads back the params stored by setAreaParamsCity or setAreaParamsAddress; any other tag, or
     * no tag, gives null.
     */
    public AreaParams getAreaParams(TextView view) {
        return view.getTag() instanceof AreaParams ? ((AreaParams) view.getTag()) : null;
    }

    /**
     * The tag and the text are set together, so the city name shown and the value from
     * getAreaParams stay in step; null clears both.
     */
    public void setAreaParamsCity(TextView view, AreaParams areaParams) {
        if (areaParams == null) {
            view.setTag(null);
            view.setText(null);
        } else {
            view.setTag(areaParams);
            view.setText(areaParams.getCityName());
        }
    }

    /**
     * Params without an address are treated like null: the view is cleared and its tag dropped, so
     * getAreaParams then returns null.
     */
    public void setAreaParamsAddress(TextView view, AreaParams areaParams) {
        if (areaParams == null) {
            view.setTag(null);
            view.setText(null);
        } else {
            if (!TextUtils.isEmpty(areaParams.getAddress())) {
                view.setTag(areaParams);
                view.setText(areaParams.getAddress());
            } else {
                view.setTag(null);
                view.setText(null);
            }
        }
    }

    public List<CityBean> getCityAZ(Activity activity) {
        return getCityAZ(activity, false);
    }

    /**
     * Flattens every province's cities from the full unfiltered tree into CityBean rows, each
     * tagged with the upper-case first letter of the pinyin of the city name. For example, a
     * spelling that starts with "b" gives "B", while one that starts with a digit or another sign
     * gives "#".
     */
    public List<CityBean> getCityAZ(Activity activity, boolean abroad) {
        ArrayList<Province> provinces = AreaFactory.getInstance().getProvinces(activity, abroad, false, null);
        List<CityBean> cities = new ArrayList<>();
        for (Province province : provinces) {
            for (City city : province.getCities()) {
                CityBean cityBean = new CityBean();
                cityBean.setProvinceId(province.getAreaId());
                cityBean.setAreaId(city.getAreaId());
                cityBean.setAreaName(city.getAreaName());
                cityBean.setCounties(city.getCounties());
                String ph = CharToPinyinUtil.getInstance().getSelling(city.getName());
                String uppercase = ph.substring(0, 1).toUpperCase();
                if (uppercase.matches("[A-Z]")) {
                    cityBean.setFirstLetter(uppercase.toUpperCase());
                } else {
                    cityBean.setFirstLetter("#");
                }
                cities.add(cityBean);
            }
        }
        // Only the first letter is compared, and Collections.sort is stable, so cities that share
        // a letter keep their province order.
        Collections.sort(cities, new Comparator<CityBean>() {
            Collator collator = Collator.getInstance(Locale.ENGLISH);
            @Override
            public int compare(CityBean o1, CityBean o2) {
                return collator.getCollationKey(o1.getFirstLetter()).compareTo(collator.getCollationKey(o2.getFirstLetter()));
            }
        });
        return cities;
    }
}
