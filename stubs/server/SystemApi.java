// Stands in for the app's own server: the system endpoints (config, areas, time, update, track, uploads).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Endpoints of SystemService, answered from the store. */
final class SystemApi {

    private SystemApi() {
    }

    static void register() {
        XbcServer.route("Config/appInitConfig", SystemApi::appInitConfig);
        XbcServer.route("groupdatas/GetallCity", SystemApi::allCities);
        XbcServer.route("City/getCityHotList", SystemApi::hotCities);
        XbcServer.route("Test/SystemTime", SystemApi::systemTime);
        XbcServer.route("Groupdatas/androiupdate", SystemApi::update);
        XbcServer.route("ocpc/appTrack", SystemApi::appTrack);
        XbcServer.route("config/getValuesByKey", SystemApi::valuesByKey);
        XbcServer.route("picture/uploads", SystemApi::uploads);
    }

    /** type selects the app's config (the passenger app sends xbc). */
    static Reply appInitConfig(Request r, Store s) {
        JsonObject config = s.appConfigs.get(r.str("type"));
        return config == null ? Reply.fail("未知的应用类型") : Reply.of(Reply.FETCHED, "获取成功", config);
    }

    /** country 0: provinces at home, 1: continents abroad. */
    static Reply allCities(Request r, Store s) {
        int country = r.num("country", -1);
        if (country != 0 && country != 1) return Reply.fail("参数错误");
        return Reply.of(Reply.FETCHED, "获取成功", AreaData.provinces(country == 1));
    }

    /** out_type 1: at home, 2: abroad. */
    static Reply hotCities(Request r, Store s) {
        int outType = r.num("out_type", -1);
        if (outType != 1 && outType != 2) return Reply.fail("参数错误");
        return Reply.of(Reply.FETCHED, "获取成功", AreaData.hot(outType == 2));
    }

    static Reply systemTime(Request r, Store s) {
        JsonObject time = new JsonObject();
        time.addProperty("timeamp", s.now());
        time.addProperty("time", s.nowText());
        return Reply.of(Reply.FETCHED, "获取成功", time);
    }

    /** The newest published version for ver_type/ver_app (newest by version name). */
    static Reply update(Request r, Store s) {
        Store.Release latest = null;
        for (Store.Release release : s.releases) {
            if (release.ver_type.equals(r.str("ver_type")) && release.ver_app.equals(r.str("ver_app"))
                    && (latest == null || versionSum(release.versionName) >= versionSum(latest.versionName))) {
                latest = release;
            }
        }
        return latest == null ? Reply.of(Reply.SUCCESS, "暂无版本信息", null) : Reply.of(Reply.FETCHED, "获取成功", latest);
    }

    private static int versionSum(String name) {
        String[] v = name.split("\\.");
        int sum = 0;
        for (int i = 0; i < 3; i++) {
            sum = sum * 1000 + (i < v.length ? Integer.parseInt(v[i].replaceAll("\\D", "0")) : 0);
        }
        return sum;
    }

    /** Keeps the report; os and active_type are needed. */
    static Reply appTrack(Request r, Store s) {
        if (!r.has("os") || r.num("active_type", 0) == 0) return Reply.fail("参数错误");
        if (r.has("users_gid") && s.user(r.str("users_gid")) == null) return Reply.fail("用户不存在");
        Map<String, String> report = new LinkedHashMap<>(r.params);
        report.put("add_time", String.valueOf(s.now()));
        s.tracks.add(report);
        return Reply.of(Reply.SUCCESS, "上报成功", null);
    }

    static Reply valuesByKey(Request r, Store s) {
        String value = s.values.get(r.str("key"));
        if (value == null) return Reply.fail("配置不存在");
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /** Keeps each file part and gives back its url (ImageItemEntity: id, path, thumb). */
    static Reply uploads(Request r, Store s) {
        if (r.files.isEmpty()) return Reply.fail("请选择要上传的图片");
        List<JsonObject> list = new ArrayList<>();
        for (Request.Part part : r.files) {
            if (part.bytes.length == 0) return Reply.fail("图片为空: " + part.fileName);
            Store.StoredFile f = s.addFile(part.fileName, part.contentType, part.bytes);
            JsonObject o = new JsonObject();
            o.addProperty("id", f.gid);
            o.addProperty("path", s.fileUrl(f));
            o.addProperty("thumb", s.fileUrl(f));
            list.add(o);
        }
        return Reply.of(Reply.UPLOADED, "上传成功", list);
    }

}
