// Stands in for the app's own server: the area tables it ships (a small real set of areas).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Provinces, cities, counties and airports in the shape of ProvinceEntity / CityEntity /
 * CountyEntity / AirportEntity (fields id, pid, citys, postcode, feature; children in cities,
 * counties, airport). Domestic: province, city, district. Abroad: continent, country, city.
 * feature "Y" marks an area where the service is open (cities) or hot (counties).
 */
final class AreaData {

    private AreaData() {
    }

    // level id name postcode feature; each line belongs to the last line of the level above
    // (P province, C city, D county/district, A airport)
    private static final String DOMESTIC =
            "P 1 北京 100000 Y\n"
            + "C 101 北京市 100000 Y\n"
            + "D 10101 东城区 100010 Y\n"
            + "D 10102 西城区 100032 Y\n"
            + "D 10103 朝阳区 100020 Y\n"
            + "D 10104 海淀区 100080 Y\n"
            + "D 10105 顺义区 101300 N\n"
            + "A 1010501 北京首都国际机场 101300 Y\n"
            + "D 10106 大兴区 102600 N\n"
            + "A 1010601 北京大兴国际机场 102600 Y\n"
            + "P 2 上海 200000 Y\n"
            + "C 201 上海市 200000 Y\n"
            + "D 20101 黄浦区 200001 Y\n"
            + "D 20102 徐汇区 200030 Y\n"
            + "D 20103 长宁区 200050 N\n"
            + "A 2010301 上海虹桥国际机场 200335 Y\n"
            + "D 20104 浦东新区 200120 Y\n"
            + "A 2010401 上海浦东国际机场 201202 Y\n"
            + "D 20105 闵行区 201100 N\n"
            + "P 3 福建省 350000 Y\n"
            + "C 301 厦门市 361000 Y\n"
            + "D 30101 思明区 361001 Y\n"
            + "D 30102 湖里区 361006 Y\n"
            + "A 3010201 厦门高崎国际机场 361006 Y\n"
            + "D 30103 集美区 361021 N\n"
            + "D 30104 海沧区 361026 N\n"
            + "D 30105 同安区 361100 N\n"
            + "D 30106 翔安区 361101 N\n"
            + "C 302 福州市 350000 Y\n"
            + "D 30201 鼓楼区 350001 Y\n"
            + "D 30202 台江区 350004 N\n"
            + "D 30203 仓山区 350007 N\n"
            + "D 30204 长乐区 350200 N\n"
            + "A 3020401 福州长乐国际机场 350200 Y\n"
            + "C 303 泉州市 362000 N\n"
            + "D 30301 鲤城区 362000 N\n"
            + "D 30302 丰泽区 362000 N\n"
            + "D 30303 晋江市 362200 N\n"
            + "A 3030301 泉州晋江国际机场 362200 Y\n"
            + "P 4 广东省 510000 Y\n"
            + "C 401 广州市 510000 Y\n"
            + "D 40101 越秀区 510030 Y\n"
            + "D 40102 天河区 510630 Y\n"
            + "D 40103 白云区 510080 N\n"
            + "A 4010301 广州白云国际机场 510470 Y\n"
            + "D 40104 番禺区 511400 N\n"
            + "C 402 深圳市 518000 Y\n"
            + "D 40201 福田区 518000 Y\n"
            + "D 40202 南山区 518000 Y\n"
            + "D 40203 宝安区 518100 N\n"
            + "A 4020301 深圳宝安国际机场 518128 Y\n"
            + "D 40204 龙岗区 518100 N\n"
            + "P 5 浙江省 310000 Y\n"
            + "C 501 杭州市 310000 Y\n"
            + "D 50101 上城区 310002 Y\n"
            + "D 50102 西湖区 310013 Y\n"
            + "D 50103 萧山区 311200 N\n"
            + "A 5010301 杭州萧山国际机场 311207 Y\n"
            + "P 6 四川省 610000 Y\n"
            + "C 601 成都市 610000 Y\n"
            + "D 60101 锦江区 610021 Y\n"
            + "D 60102 武侯区 610041 Y\n"
            + "D 60103 双流区 610200 N\n"
            + "A 6010301 成都双流国际机场 610202 Y\n"
            + "P 7 西藏自治区 850000 N\n"
            + "C 701 拉萨市 850000 N\n"
            + "D 70101 城关区 850000 N\n"
            + "D 70102 堆龙德庆区 851400 N\n";

    private static final String ABROAD =
            "P 9001 亚洲 - Y\n"
            + "C 900101 日本 - Y\n"
            + "D 90010101 东京 - Y\n"
            + "A 9001010101 东京成田国际机场 - Y\n"
            + "A 9001010102 东京羽田机场 - Y\n"
            + "D 90010102 大阪 - Y\n"
            + "A 9001010201 关西国际机场 - Y\n"
            + "C 900102 泰国 - Y\n"
            + "D 90010201 曼谷 - Y\n"
            + "A 9001020101 素万那普国际机场 - Y\n"
            + "D 90010202 清迈 - N\n"
            + "P 9002 大洋洲 - Y\n"
            + "C 900201 澳大利亚 - Y\n"
            + "D 90020101 悉尼 - Y\n"
            + "A 9002010101 悉尼金斯福德·史密斯机场 - Y\n"
            + "D 90020102 墨尔本 - Y\n"
            + "A 9002010201 墨尔本机场 - Y\n"
            + "P 9003 欧洲 - Y\n"
            + "C 900301 法国 - Y\n"
            + "D 90030101 巴黎 - Y\n"
            + "A 9003010101 巴黎夏尔·戴高乐机场 - Y\n"
            + "C 900302 英国 - Y\n"
            + "D 90030201 伦敦 - Y\n"
            + "A 9003020101 伦敦希思罗机场 - Y\n"
            + "P 9004 北美洲 - Y\n"
            + "C 900401 美国 - Y\n"
            + "D 90040101 纽约 - Y\n"
            + "A 9004010101 约翰·肯尼迪国际机场 - Y\n"
            + "D 90040102 洛杉矶 - N\n"
            + "A 9004010201 洛杉矶国际机场 - Y\n";

    /** The province tree (abroad: continents) as ProvincesCitiesCountiesBean's resData. */
    static JsonArray provinces(boolean abroad) {
        JsonArray provinces = new JsonArray();
        JsonObject province = null, city = null, county = null;
        for (String line : (abroad ? ABROAD : DOMESTIC).split("\n")) {
            String[] f = line.split(" ");
            switch (f[0]) {
                case "P":
                    province = area(f, "0", "cities");
                    provinces.add(province);
                    break;
                case "C":
                    city = area(f, province.get("id").getAsString(), "counties");
                    city.addProperty("pinyin", (String) null);
                    province.getAsJsonArray("cities").add(city);
                    break;
                case "D":
                    county = area(f, city.get("id").getAsString(), "airport");
                    city.getAsJsonArray("counties").add(county);
                    break;
                default:
                    county.getAsJsonArray("airport").add(area(f, county.get("id").getAsString(), null));
            }
        }
        return provinces;
    }

    /**
     * Hot areas in CountyEntity's shape: abroad the open cities (county level), at home the open
     * cities (city level).
     */
    static JsonArray hot(boolean abroad) {
        JsonArray hot = new JsonArray();
        for (com.google.gson.JsonElement p : provinces(abroad)) {
            for (com.google.gson.JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                if (!abroad) {
                    if ("Y".equals(city.get("feature").getAsString())) hot.add(strip(city));
                    continue;
                }
                for (com.google.gson.JsonElement d : city.getAsJsonArray("counties")) {
                    if ("Y".equals(d.getAsJsonObject().get("feature").getAsString())) hot.add(d);
                }
            }
        }
        return hot;
    }

    private static JsonObject strip(JsonObject city) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "pid", "citys", "postcode", "feature"}) o.add(k, city.get(k));
        o.add("airport", new JsonArray());
        return o;
    }

    private static JsonObject area(String[] f, String pid, String children) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f[1]);
        o.addProperty("pid", pid);
        o.addProperty("citys", f[2]);
        o.addProperty("postcode", "-".equals(f[3]) ? "" : f[3]);
        o.addProperty("feature", f[4]);
        if (children != null) o.add(children, new JsonArray());
        return o;
    }
}
