// Stands in for the app's own server: the fleets it ships, their quotes for a demand, locks and orders from a quote.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static server.DemandApi.dbl;
import static server.DemandApi.lng;
import static server.DemandApi.money;
import static server.DemandApi.num;
import static server.DemandApi.str;

/**
 * A quote is computed from the demand's own data (passengers, days, distance, invoice) and a
 * fleet vehicle's day and kilometre prices, kept in {@link Store#quotes} with its kind: "auto"
 * (auto-quoted, booked with order/submitOther), "net" (net-hailing cars), "real" (real-time fleet
 * quotes, booked with Order/submit) or "jyh" (promotion car). A passenger's lock keeps a quote
 * for {@link #LOCK_SECONDS}.
 */
final class QuoteApi {

    static final int LOCK_SECONDS = 600;
    /** Fleets quoting a demand with each autoQuotationCars call. */
    static final int BATCH = 3;

    /** A fleet vehicle model (its gid is also the promotion car gid). */
    static final class Vehicle {
        String gid, model, plate, driver, driverPhone;
        int seats, year;
        double perDay, perKm;
        boolean promotion;
    }

    /** A fleet (its gid is the identity_users_gid of its owner). */
    static final class Fleet {
        String gid, name, cityId, provinceId, address, location, score;
        int assessNums, orderNums;
        final List<Vehicle> vehicles = new ArrayList<>();
    }

    // fleet: F gid cityId provinceId name address lng,lat score assess_nums order_nums
    // vehicle: V gid model seats plate year perDay perKm driver phone promotion(Y/N)
    private static final String FLEETS =
            "F 70001 101 1 京城快运车队 北京市朝阳区东三环中路 116.461,39.909 4.8 320 1260\n"
            + "V 7000101 别克GL8 7 京A·C1234 2019 900 4.5 王师傅 13800000101 N\n"
            + "V 7000102 丰田考斯特 19 京A·C2345 2018 1500 6 李师傅 13800000102 N\n"
            + "V 7000103 宇通ZK6908 33 京A·C3456 2017 1900 7 张师傅 13800000103 N\n"
            + "V 7000104 宇通ZK6122 49 京A·C4567 2018 2400 8 赵师傅 13800000104 Y\n"
            + "V 7000105 大众帕萨特 5 京A·C5678 2020 500 3 钱师傅 13800000105 N\n"
            + "F 70002 101 1 北京安达客运 北京市海淀区中关村大街 116.316,39.983 4.6 150 640\n"
            + "V 7000201 金龙XMQ6759 19 京B·D1111 2016 1400 6 孙师傅 13800000201 N\n"
            + "V 7000202 金龙XMQ6858 35 京B·D2222 2017 2000 7 周师傅 13800000202 N\n"
            + "V 7000203 金龙XMQ6127 55 京B·D3333 2019 2600 8.5 吴师傅 13800000203 N\n"
            + "F 70003 201 2 申城旅游车队 上海市黄浦区人民大道 121.475,31.229 4.9 410 1800\n"
            + "V 7000301 别克GL8 7 沪A·E1001 2020 950 4.5 郑师傅 13800000301 N\n"
            + "V 7000302 丰田考斯特 19 沪A·E1002 2019 1600 6 冯师傅 13800000302 N\n"
            + "V 7000303 宇通ZK6122 49 沪A·E1003 2018 2500 8 陈师傅 13800000303 Y\n"
            + "F 70004 201 2 上海浦江客运 上海市浦东新区世纪大道 121.544,31.221 4.5 98 420\n"
            + "V 7000401 宇通ZK6908 33 沪B·F2001 2016 1800 7 褚师傅 13800000401 N\n"
            + "V 7000402 宇通ZK6127 53 沪B·F2002 2017 2500 8 卫师傅 13800000402 N\n"
            + "V 7000403 丰田凯美瑞 5 沪B·F2003 2021 550 3 蒋师傅 13800000403 N\n"
            + "F 70005 301 3 鹭岛客运车队 厦门市思明区湖滨南路 118.103,24.475 4.8 260 980\n"
            + "V 7000501 别克GL8 7 闽D·G3001 2019 800 4 沈师傅 13800000501 N\n"
            + "V 7000502 丰田考斯特 19 闽D·G3002 2018 1300 5.5 韩师傅 13800000502 N\n"
            + "V 7000503 宇通ZK6908 33 闽D·G3003 2018 1700 6.5 杨师傅 13800000503 Y\n"
            + "V 7000504 宇通ZK6122 49 闽D·G3004 2017 2200 7.5 朱师傅 13800000504 N\n"
            + "V 7000505 大众帕萨特 5 闽D·G3005 2020 450 3 秦师傅 13800000505 N\n"
            + "F 70006 301 3 厦门海峡旅游车队 厦门市湖里区仙岳路 118.118,24.507 4.7 180 700\n"
            + "V 7000601 金龙XMQ6759 19 闽D·H4001 2017 1250 5.5 尤师傅 13800000601 N\n"
            + "V 7000602 金龙XMQ6898 39 闽D·H4002 2018 1900 7 许师傅 13800000602 N\n"
            + "V 7000603 金龙XMQ6127 55 闽D·H4003 2019 2500 8 何师傅 13800000603 N\n"
            + "F 70007 301 3 厦门鼓浪屿车队 厦门市思明区鹭江道 118.070,24.452 4.4 60 210\n"
            + "V 7000701 福特全顺 11 闽D·J5001 2018 1000 5 吕师傅 13800000701 N\n"
            + "V 7000702 宇通ZK6908 33 闽D·J5002 2016 1650 6.5 施师傅 13800000702 N\n"
            + "F 70008 302 3 榕城客运 福州市鼓楼区五四路 119.306,26.082 4.6 120 500\n"
            + "V 7000801 丰田考斯特 19 闽A·K6001 2018 1300 5.5 张师傅 13800000801 N\n"
            + "V 7000802 宇通ZK6122 49 闽A·K6002 2017 2200 7.5 孔师傅 13800000802 N\n"
            + "F 70009 401 4 羊城车队 广州市天河区天河路 113.331,23.137 4.7 230 900\n"
            + "V 7000901 别克GL8 7 粤A·L7001 2020 900 4.5 曹师傅 13800000901 N\n"
            + "V 7000902 宇通ZK6908 33 粤A·L7002 2018 1800 7 严师傅 13800000902 N\n"
            + "V 7000903 宇通ZK6122 49 粤A·L7003 2019 2400 8 华师傅 13800000903 Y\n"
            + "V 7000904 丰田凯美瑞 5 粤A·L7004 2021 500 3 金师傅 13800000904 N\n"
            + "F 70010 402 4 鹏城车队 深圳市福田区深南大道 114.058,22.543 4.6 140 610\n"
            + "V 7001001 丰田考斯特 19 粤B·M8001 2019 1500 6 魏师傅 13800001001 N\n"
            + "V 7001002 宇通ZK6127 53 粤B·M8002 2018 2500 8 陶师傅 13800001002 N\n"
            + "F 70011 501 5 西湖旅游车队 杭州市西湖区曙光路 120.147,30.272 4.8 200 760\n"
            + "V 7001101 丰田考斯特 19 浙A·N9001 2019 1450 6 姜师傅 13800001101 N\n"
            + "V 7001102 宇通ZK6122 49 浙A·N9002 2018 2300 8 戚师傅 13800001102 Y\n"
            + "F 70012 601 6 蓉城客运 成都市锦江区春熙路 104.081,30.657 4.7 170 650\n"
            + "V 7001201 宇通ZK6908 33 川A·P1001 2018 1600 6.5 谢师傅 13800001201 N\n"
            + "V 7001202 宇通ZK6122 49 川A·P1002 2019 2100 7.5 邹师傅 13800001202 N\n"
            + "F 70013 90010101 9001 东京华人车队 東京都新宿区西新宿 139.692,35.689 4.9 80 300\n"
            + "V 7001301 丰田海狮 9 品川300·あ1001 2019 2600 12 林师傅 08000001301 N\n"
            + "V 7001302 日野Melpha 28 品川300·あ1002 2018 4200 16 高师傅 08000001302 N\n"
            + "F 70014 101 1 燕京旅游车队 北京市东城区王府井大街 116.411,39.915 4.5 90 380\n"
            + "V 7001401 丰田考斯特 19 京C·Q1001 2018 1450 6 彭师傅 13800001401 N\n"
            + "V 7001402 宇通ZK6122 49 京C·Q1002 2017 2350 8 鲁师傅 13800001402 N\n"
            + "F 70015 101 1 北京环宇客运 北京市丰台区南三环西路 116.350,39.855 4.3 40 150\n"
            + "V 7001501 金龙XMQ6858 35 京C·R2001 2016 1950 7 马师傅 13800001501 N\n"
            + "V 7001502 宇通ZK6127 53 京C·R2002 2018 2550 8.5 苗师傅 13800001502 N\n";

    static final List<Fleet> FLEET_LIST = new ArrayList<>();

    static {
        Fleet fleet = null;
        for (String line : FLEETS.split("\n")) {
            String[] f = line.split(" ");
            if (f[0].equals("F")) {
                fleet = new Fleet();
                fleet.gid = f[1];
                fleet.cityId = f[2];
                fleet.provinceId = f[3];
                fleet.name = f[4];
                fleet.address = f[5];
                fleet.location = f[6];
                fleet.score = f[7];
                fleet.assessNums = Integer.parseInt(f[8]);
                fleet.orderNums = Integer.parseInt(f[9]);
                FLEET_LIST.add(fleet);
            } else {
                Vehicle v = new Vehicle();
                v.gid = f[1];
                v.model = f[2];
                v.seats = Integer.parseInt(f[3]);
                v.plate = f[4];
                v.year = Integer.parseInt(f[5]);
                v.perDay = Double.parseDouble(f[6]);
                v.perKm = Double.parseDouble(f[7]);
                v.driver = f[8];
                v.driverPhone = f[9];
                v.promotion = "Y".equals(f[10]);
                fleet.vehicles.add(v);
            }
        }
    }

    private QuoteApi() {
    }

    static void register() {
        XbcServer.route("Vehicle_Cars_Quotation_Custody/autoQuotationCars", QuoteApi::autoQuotationCars);
        XbcServer.route("Vehicle_Cars_Quotation_Custody/autoQuotationCars2", QuoteApi::autoQuotationCars2);
        XbcServer.route("Vehicle_Cars_Quotation_Custody/getAutoQuotationCarsList", QuoteApi::autoQuotationList);
        XbcServer.route("Vehicle_cars_quotation_custody/getOpenCarList", QuoteApi::openCarList);
        XbcServer.route("Quotation/getQuotationedList2", QuoteApi::quotationedList);
        XbcServer.route("quotation/LockQuotation", QuoteApi::lockQuotation);
        XbcServer.route("quotation/ClearLock", QuoteApi::clearLock);
        XbcServer.route("Quotation_Custody/lock", QuoteApi::lockCustody);
        XbcServer.route("Quotation_Custody/unLock", QuoteApi::unlockCustody);
        XbcServer.route("Order/submit", QuoteApi::orderSubmit);
        XbcServer.route("order/submitOther", QuoteApi::orderSubmitOther);
        XbcServer.route("Order/demandInfo", QuoteApi::orderDemandInfo);
        XbcServer.route("Order/getInfo", QuoteApi::orderInfo);
        XbcServer.route("Quotation_Cars/getDriverList", QuoteApi::driverList);
    }

    // ---------------------------------------------------------------- fleets

    /** The fleets serving an area: its own city, a county of it, or a country abroad holding it. */
    static List<Fleet> fleetsIn(String areaId) {
        List<Fleet> list = new ArrayList<>();
        if (areaId == null || areaId.isEmpty()) return list;
        for (Fleet f : FLEET_LIST) {
            if (serves(f.cityId, areaId)) list.add(f);
        }
        return list;
    }

    /** Whether what is kept for a city serves the area asked for. */
    static boolean serves(String cityId, String areaId) {
        return cityId.equals(areaId) || (areaId.length() >= 6 && cityId.startsWith(areaId))
                || (areaId.startsWith(cityId) && areaId.length() == cityId.length() + 2);
    }

    static Vehicle vehicle(String gid) {
        for (Fleet f : FLEET_LIST) {
            for (Vehicle v : f.vehicles) {
                if (v.gid.equals(gid)) return v;
            }
        }
        return null;
    }

    static Fleet fleetOfVehicle(String vehicleGid) {
        for (Fleet f : FLEET_LIST) {
            for (Vehicle v : f.vehicles) {
                if (v.gid.equals(vehicleGid)) return f;
            }
        }
        return null;
    }

    static Fleet fleet(String gid) {
        for (Fleet f : FLEET_LIST) {
            if (f.gid.equals(gid)) return f;
        }
        return null;
    }

    // ---------------------------------------------------------------- prices

    /** Kilometres between the begin and end locations ("lng,lat"), 0 when either is missing. */
    static double distanceKm(JsonObject d) {
        double[] a = point(str(d, "begin_location"));
        double[] b = point(str(d, "end_location"));
        if (a == null || b == null) return 0;
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // road distance taken as 1.3 times the straight line
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 1.3 * 10) / 10.0;
    }

    private static double[] point(String location) {
        String[] p = location.split(",");
        if (p.length != 2) return null;
        try {
            double x = Double.parseDouble(p[0].trim()), y = Double.parseDouble(p[1].trim());
            // either order: the longitude is the one outside ±90 where they differ
            return Math.abs(y) > 90 ? new double[]{y, x} : new double[]{x, y};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether the trip runs between 20:00 and 08:00. */
    static boolean isNight(long begin, long end) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.setTimeInMillis(begin * 1000);
        int h = c.get(Calendar.HOUR_OF_DAY);
        if (h < 8 || h >= 20) return true;
        if (end > begin) {
            c.setTimeInMillis(end * 1000);
            int e = c.get(Calendar.HOUR_OF_DAY);
            return end - begin >= 86400 || e >= 20 || e < 8;
        }
        return false;
    }

    static int days(JsonObject d) {
        long begin = lng(d, "begin_time"), end = lng(d, "end_time");
        return end > begin ? (int) Math.max(1, (end - begin + 86399) / 86400) : 1;
    }

    /** Vehicles of the model the passengers need (the driver takes one seat). */
    static int cars(JsonObject d, Vehicle v) {
        int people = Math.max(1, num(d, "pepole_num"));
        return (people + v.seats - 2) / (v.seats - 1);
    }

    /** One vehicle's price for the demand: by use type, days and kilometres. */
    static double vehiclePrice(JsonObject d, Vehicle v) {
        double km = dbl(d, "distance");
        int days = days(d);
        double price;
        switch (num(d, "use_type")) {
            case 2: // round trip
                price = Math.max(v.perDay * 0.6, 200 + 2 * km * v.perKm);
                break;
            case 3: // one day
                price = v.perDay + Math.max(0, km - 100) * v.perKm;
                break;
            case 4: // several days
                price = v.perDay * days + Math.max(0, km - 100 * days) * v.perKm
                        + (num(d, "baoche_type") == 1 ? 150 * (days - 1) : 0);
                break;
            default: // one way and transfers
                price = Math.max(v.perDay * 0.4, 150 + km * v.perKm);
        }
        if (num(d, "is_night") == 1) price *= 1.1;
        return Math.round(price);
    }

    /** A new quote of the fleet's vehicle for the demand, stored with its kind. */
    static JsonObject quote(Store s, JsonObject d, Fleet f, Vehicle v, String kind) {
        int cars = cars(d, v);
        double fleetMoney = cars * vehiclePrice(d, v);
        double brokerage = Math.round(fleetMoney * 0.05);
        double invoice = num(d, "is_need_invoice") == 1 ? Math.round((fleetMoney + brokerage) * 0.06) : 0;
        return store(s, d, f, v, kind, cars, fleetMoney, brokerage, invoice, Math.round((fleetMoney + brokerage) * 0.2));
    }

    static JsonObject promotionQuote(Store s, JsonObject d, Fleet f, Vehicle v) {
        return store(s, d, f, v, "jyh", 1, DemandApi.promotionPrice(v), 0,
                0, DemandApi.promotionDeposit(v));
    }

    private static JsonObject store(Store s, JsonObject d, Fleet f, Vehicle v, String kind, int cars, double fleetMoney,
                                    double brokerage, double invoice, double deposit) {
        JsonObject q = new JsonObject();
        q.addProperty("demand_gid", str(d, "demand_gid"));
        q.addProperty("kind", kind);
        q.addProperty("identity_users_gid", f.gid);
        q.addProperty("belong_users_gid", f.gid);
        q.addProperty("motorcade_gid", f.gid);
        q.addProperty("motorcade_name", f.name);
        q.addProperty("vehicle_cars_gid", v.gid);
        q.addProperty("vehicle_model", v.model);
        q.addProperty("seat_number_just", v.seats);
        q.addProperty("plate_number", v.plate);
        q.addProperty("registration_first", registration(v));
        q.addProperty("car_num", cars);
        q.addProperty("motorcade_quotation_money", money(fleetMoney));
        q.addProperty("brokerage_money", money(brokerage));
        q.addProperty("invoice_money", money(invoice));
        q.addProperty("deposit", money(deposit));
        q.addProperty("total", money(fleetMoney + brokerage + invoice));
        q.addProperty("end_booking_time", lng(d, "request_end_time"));
        // several days: the balance is paid day by day
        int days = days(d);
        boolean daily = days > 1 && (num(d, "use_type") == 4 || num(d, "use_type") == 2);
        q.addProperty("is_daily", daily ? 1 : 2);
        if (daily) {
            double balance = fleetMoney + brokerage - deposit;
            JsonArray detail = new JsonArray();
            double each = Math.floor(balance / days);
            for (int i = 0; i < days; i++) {
                JsonArray day = new JsonArray();
                day.add(money(i == days - 1 ? balance - each * (days - 1) : each));
                day.add("0");
                detail.add(day);
            }
            q.add("day_detail", detail);
        }
        return s.quotes.insert(q);
    }

    private static long registration(Vehicle v) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.clear();
        c.set(v.year, Calendar.MARCH, 1);
        return c.getTimeInMillis() / 1000;
    }

    /** The picture of a vehicle of so many seats (a colour per size). */
    static String carImage(Store s, int seats) {
        return HomeApi.imageUrl(s, "car_" + seats + ".png", seats <= 7 ? 0x4A90D9 : seats <= 19 ? 0x50B86C : 0xE0803A);
    }

    /** The demand's quotes of one kind that are still offered (not dropped). */
    static List<JsonObject> quotesOf(Store s, JsonObject d, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : s.quotes.where("demand_gid", str(d, "demand_gid"))) {
            if (kind.equals(str(q, "kind"))) list.add(q);
        }
        return list;
    }

    /** The cheapest vehicle (cars × price) of the fleet that suits the demand, or null. */
    static Vehicle bestVehicle(JsonObject d, Fleet f, boolean smallOnly) {
        Vehicle best = null;
        double bestPrice = 0;
        for (Vehicle v : f.vehicles) {
            if (smallOnly != (v.seats <= 7)) continue;
            if (smallOnly && cars(d, v) > 1) continue;
            double price = cars(d, v) * vehiclePrice(d, v);
            if (best == null || price < bestPrice) {
                best = v;
                bestPrice = price;
            }
        }
        return best;
    }

    /** Real-time quotes: each fleet of the city quotes its best vehicle, up to end_quoto_nums. */
    static void fleetsQuote(Store s, JsonObject d) {
        Set<String> quoted = new HashSet<>();
        for (JsonObject q : quotesOf(s, d, "real")) quoted.add(str(q, "identity_users_gid"));
        for (Fleet f : fleetsIn(str(d, "start_city_id"))) {
            if (quoted.size() >= num(d, "end_quoto_nums")) break;
            if (quoted.contains(f.gid) || busy(s, d, f.gid)) continue;
            Vehicle v = bestVehicle(d, f, false);
            if (v == null) continue;
            quote(s, d, f, v, "real");
            quoted.add(f.gid);
        }
    }

    /** Whether the fleet has a booked trip the same day already (then it does not quote). */
    private static boolean busy(Store s, JsonObject d, String fleetGid) {
        String day = DemandApi.dayOf(lng(d, "begin_time"));
        for (JsonObject q : s.quotes.where("identity_users_gid", fleetGid)) {
            JsonObject other = s.demands.get(str(q, "demand_gid"));
            if (other == null || other == d || !q.has("paid")) continue;
            int st = num(other, "request_status");
            if (st >= DemandApi.BOOKED && st <= DemandApi.STARTED && st != 4 && day.equals(DemandApi.dayOf(lng(other, "begin_time")))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- auto quotes

    /**
     * Asks the next fleets of the city (not in users_gid_arr, the app's list) for their vehicles'
     * quotes; is_over 1 when no fleet is left. With no fleet in the city at all the
     * demand turns to manual quoting: code -2.
     */
    static Reply autoQuotationCars(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        String late = DemandApi.lateOrClosed(s, d);
        if (late != null) return Reply.fail(late);
        Set<String> skip = new HashSet<>();
        for (String g : r.str("users_gid_arr").split(",")) {
            if (!g.trim().isEmpty()) skip.add(g.trim());
        }
        Set<String> quoted = new HashSet<>();
        for (JsonObject q : quotesOf(s, d, "auto")) quoted.add(str(q, "identity_users_gid"));
        List<Fleet> fleets = new ArrayList<>();
        for (Fleet f : fleetsIn(str(d, "start_city_id"))) {
            if (bestVehicle(d, f, false) != null && !busy(s, d, f.gid)) fleets.add(f);
        }
        JsonObject o = new JsonObject();
        o.addProperty("demand_gid", str(d, "demand_gid"));
        o.addProperty("users_gid", str(d, "users_gid"));
        o.addProperty("contacts_name", str(d, "contacts_name"));
        o.addProperty("contacts_phone", str(d, "contacts_phone"));
        if (fleets.isEmpty()) {
            d.addProperty("demand_type", DemandApi.NORMAL_CUSTOMER);
            DemandApi.check(s, d);
            o.addProperty("is_over", 1);
            return Reply.of(-2, "该城市暂无车队自动报价，已为您转为人工报价", o);
        }
        if (!d.has("request_end_time") || lng(d, "request_end_time") <= s.now()) {
            d.addProperty("request_end_time", DemandApi.requestEndTime(s, d));
        }
        DemandApi.setStatus(s, d, DemandApi.PUBLISHING);
        // net-hailing turned back to the local fleets
        if (num(d, "demand_type") == DemandApi.NET_HAILING) d.addProperty("demand_type", DemandApi.AUTO_QUOTED_PRICE);
        int added = 0;
        int left = 0;
        for (Fleet f : fleets) {
            if (skip.contains(f.gid)) continue;
            if (added == BATCH) {
                left++;
                continue;
            }
            // a fleet that quoted before and is not on the app's list yet is sent again, not asked twice
            for (Vehicle v : f.vehicles) {
                if (!quoted.contains(f.gid) && (v.seats > 7 || cars(d, v) == 1)) quote(s, d, f, v, "auto");
            }
            added++;
        }
        o.addProperty("is_over", left == 0 ? 1 : 0);
        return Reply.of(Reply.SUCCESS, added == 0 ? "暂无更多车队报价" : "已获取" + added + "家车队报价", o);
    }

    /** The fleet's other quoted vehicles for the demand (AutoQuoteChildEntity), cars_gid_arr left out. */
    static Reply autoQuotationCars2(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        if (!r.has("identity_users_gid")) return Reply.fail("请选择车队");
        Set<String> skip = new HashSet<>();
        for (String g : r.str("cars_gid_arr").split(",")) skip.add(g.trim());
        String kind = num(d, "demand_type") == DemandApi.NET_HAILING ? "net" : "auto";
        JsonArray list = new JsonArray();
        for (JsonObject q : sorted(quotesOf(s, d, kind))) {
            if (str(q, "identity_users_gid").equals(r.str("identity_users_gid")) && !skip.contains(str(q, "vehicle_cars_gid"))) {
                list.add(vehicleEntity(s, d, q, false));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalcount", list.size());
        o.add("list", list);
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /** AutoQuoteEntity: one row per quoted fleet, its cheapest vehicle first, cheapest fleet first. */
    static Reply autoQuotationList(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        DemandApi.refresh(s, d);
        List<JsonObject> quotes = quotesOf(s, d, "auto");
        if (quotes.isEmpty()) return Reply.fail("暂无车队报价");
        return Reply.of(Reply.FETCHED, "获取成功", byFleet(s, d, quotes, false));
    }

    /** NetHailingQuoteEntity: the cars (up to 7 seats, one car) of the city's fleets, quoted on first ask. */
    static Reply openCarList(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        DemandApi.refresh(s, d);
        List<JsonObject> quotes = netHailing(s, d);
        return Reply.of(Reply.FETCHED, quotes.isEmpty() ? "暂无网约车报价" : "获取成功", byFleet(s, d, quotes, true));
    }

    static List<JsonObject> netHailing(Store s, JsonObject d) {
        List<JsonObject> quotes = quotesOf(s, d, "net");
        if (!quotes.isEmpty() || num(d, "request_status") > DemandApi.PUBLISHING || lng(d, "begin_time") <= s.now()) return quotes;
        d.addProperty("request_end_time", DemandApi.requestEndTime(s, d));
        for (Fleet f : fleetsIn(str(d, "start_city_id"))) {
            for (Vehicle v : f.vehicles) {
                if (v.seats <= 7 && cars(d, v) == 1) quotes.add(quote(s, d, f, v, "net"));
            }
        }
        // the cars offered keep the demand below publishing (2): it is still the user's to change or send to the local fleets
        return quotes;
    }

    private static List<JsonObject> sorted(List<JsonObject> quotes) {
        List<JsonObject> list = new ArrayList<>(quotes);
        list.sort(Comparator.comparingDouble(q -> dbl(q, "total")));
        return list;
    }

    private static JsonObject byFleet(Store s, JsonObject d, List<JsonObject> quotes, boolean withValues) {
        Map<String, List<JsonObject>> fleets = new LinkedHashMap<>();
        for (JsonObject q : sorted(quotes)) {
            fleets.computeIfAbsent(str(q, "identity_users_gid"), k -> new ArrayList<>()).add(q);
        }
        JsonArray list = new JsonArray();
        boolean first = true;
        for (List<JsonObject> fleetQuotes : fleets.values()) {
            JsonObject item = new JsonObject();
            item.add("first", vehicleEntity(s, d, fleetQuotes.get(0), first));
            JsonArray values = new JsonArray();
            if (withValues) {
                for (int i = 1; i < fleetQuotes.size(); i++) values.add(vehicleEntity(s, d, fleetQuotes.get(i), false));
            }
            item.add("values", values);
            item.addProperty("other_count", fleetQuotes.size() - 1);
            list.add(item);
            first = false;
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalcount", list.size());
        o.add("list", list);
        return o;
    }

    /** AutoQuoteVehicleEntity of a quote. */
    private static JsonObject vehicleEntity(Store s, JsonObject d, JsonObject q, boolean recommend) {
        Fleet f = fleet(str(q, "identity_users_gid"));
        JsonObject o = new JsonObject();
        o.addProperty("is_recommend", recommend ? 1 : 0);
        o.addProperty("gid", str(q, "quotation_gid"));
        for (String k : new String[]{"vehicle_model", "plate_number", "seat_number_just", "motorcade_gid", "motorcade_name",
                "registration_first", "end_booking_time", "vehicle_cars_gid", "brokerage_money", "invoice_money",
                "identity_users_gid"}) {
            o.add(k, q.get(k));
        }
        o.addProperty("motorcade_quotation_money", str(q, "total"));
        o.addProperty("assess_nums", f.assessNums);
        o.addProperty("order_nums", f.orderNums);
        o.addProperty("assess_score", f.score);
        o.addProperty("assess_level_str", Double.parseDouble(f.score) >= 4.7 ? "优秀" : "良好");
        o.addProperty("motorcade_brand_pic", HomeApi.imageUrl(s, "brand_" + f.gid + ".png", 0x9013FE));
        o.addProperty("car_xingxiang_img", carImage(s, num(q, "seat_number_just")));
        JsonObject fleetPlace = new JsonObject();
        fleetPlace.addProperty("begin_location", f.location);
        fleetPlace.addProperty("end_location", str(d, "begin_location"));
        double km = distanceKm(fleetPlace);
        o.addProperty("distance", km > 0 ? String.format(Locale.ROOT, "%.1f", km) : "");
        return o;
    }

    // ---------------------------------------------------------------- real-time quotes

    /** QuoteItemEntity rows of a real-time demand's fleet quotes (status 0: all), cheapest first. */
    static Reply quotationedList(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        DemandApi.refresh(s, d);
        JsonArray list = new JsonArray();
        for (JsonObject q : DemandApi.page(sorted(quotesOf(s, d, "real")), r)) {
            Fleet f = fleet(str(q, "identity_users_gid"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"invoice_money", "quotation_gid", "brokerage_money", "end_booking_time",
                    "motorcade_quotation_money", "belong_users_gid"}) {
                o.add(k, q.get(k));
            }
            JsonArray cars = new JsonArray();
            for (int i = 0; i < num(q, "car_num"); i++) {
                JsonObject c = new JsonObject();
                c.add("vehicle_model", q.get("vehicle_model"));
                c.add("seat_number_just", q.get("seat_number_just"));
                c.add("registration_first", q.get("registration_first"));
                c.addProperty("car_xingxiang_img", carImage(s, num(q, "seat_number_just")));
                cars.add(c);
            }
            o.add("cars_info", cars);
            JsonArray fleets = new JsonArray();
            JsonObject m = new JsonObject();
            m.addProperty("motorcade_gid", f.gid);
            m.addProperty("users_gid", f.gid);
            m.addProperty("name", f.name);
            m.addProperty("short_name", f.name);
            m.addProperty("all_name", f.name);
            m.addProperty("city_id", Integer.parseInt(f.cityId));
            m.addProperty("city", DemandApi.areaName(f.cityId));
            m.addProperty("address", f.address);
            m.addProperty("assess_score", f.score);
            m.addProperty("assess_nums", f.assessNums);
            m.addProperty("volume", f.orderNums);
            m.addProperty("assess_level_str", Double.parseDouble(f.score) >= 4.7 ? "优秀" : "良好");
            fleets.add(m);
            o.add("motorcade_info", fleets);
            list.add(o);
        }
        return Reply.of(Reply.FETCHED, list.size() == 0 ? "暂无报价" : "获取成功", list);
    }

    // ---------------------------------------------------------------- locks

    /** Why the user may not lock or book the quote now, or null. */
    private static String unavailable(Store s, JsonObject q, String usersGid, String kind) {
        if (q == null || !kindMatches(q, kind)) return "该报价不存在或已失效";
        JsonObject d = s.demands.get(str(q, "demand_gid"));
        if (d == null || !str(d, "users_gid").equals(usersGid)) return "该报价不存在或已失效";
        DemandApi.refresh(s, d);
        if (num(d, "request_status") >= DemandApi.BOOKED && num(d, "request_status") != DemandApi.CHECK_FAILED) return "该订单已预订或已关闭";
        // a net-hailing car is offered while its demand is still below publishing
        if (num(d, "request_status") != DemandApi.PUBLISHING && !str(q, "kind").equals("net")) return "该订单尚未发布";
        if (lng(q, "end_booking_time") <= s.now()) return "预订时间已截止，请您重新编辑订单再次发布哦";
        if (busy(s, d, str(q, "identity_users_gid"))) return "该车队当天已被预订，请选择其他车队";
        String holder = str(q, "lock_users_gid");
        if (!holder.isEmpty() && !holder.equals(usersGid) && lng(q, "lock_until") > s.now()) return "该报价正在被预订，请稍后再试";
        return null;
    }

    private static boolean kindMatches(JsonObject q, String kind) {
        String k = str(q, "kind");
        return "custody".equals(kind) ? k.equals("auto") || k.equals("net") : k.equals(kind);
    }

    private static Reply lock(Request r, Store s, String gidField, String kind) {
        if (s.user(r.str("users_gid")) == null) return Reply.fail("请先登录");
        JsonObject q = s.quotes.get(r.str(gidField));
        String refused = unavailable(s, q, r.str("users_gid"), kind);
        if (refused != null) return Reply.fail(refused);
        q.addProperty("lock_users_gid", r.str("users_gid"));
        q.addProperty("lock_until", s.now() + LOCK_SECONDS);
        return Reply.of(Reply.SUCCESS, "锁定成功", null);
    }

    private static void unlock(JsonObject q) {
        q.remove("lock_users_gid");
        q.remove("lock_until");
    }

    static Reply lockQuotation(Request r, Store s) {
        return lock(r, s, "quotation_gid", "real");
    }

    /** Clears the user's locks on the quotes of the demand (keyed by demand_gid). */
    static Reply clearLock(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        int n = 0;
        for (JsonObject q : quotesOf(s, d, "real")) {
            if (str(q, "lock_users_gid").equals(r.str("users_gid"))) {
                unlock(q);
                n++;
            }
        }
        return Reply.of(Reply.SUCCESS, n == 0 ? "没有锁定的报价" : "解锁成功", null);
    }

    static Reply lockCustody(Request r, Store s) {
        return lock(r, s, "quotation_custody_gid", "custody");
    }

    static Reply unlockCustody(Request r, Store s) {
        JsonObject q = s.quotes.get(r.str("quotation_custody_gid"));
        if (q == null || !kindMatches(q, "custody")) return Reply.fail("该报价不存在或已失效");
        if (s.user(r.str("users_gid")) == null) return Reply.fail("请先登录");
        if (!str(q, "lock_users_gid").equals(r.str("users_gid"))) return Reply.fail("您未锁定该报价");
        unlock(q);
        return Reply.of(Reply.SUCCESS, "解锁成功", null);
    }

    // ---------------------------------------------------------------- orders

    /** Books a real-time fleet quote: the order to pay the deposit for (OrderGenerateEntity). */
    static Reply orderSubmit(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        JsonObject q = s.quotes.get(r.str("quotation_gid"));
        if (q != null && !str(q, "demand_gid").equals(str(d, "demand_gid"))) q = null;
        String refused = unavailable(s, q, r.str("users_gid"), "real");
        if (refused != null) return Reply.fail(refused);
        return Reply.of(Reply.SUCCESS, "预订成功，请支付定金", orderEntity(OrderApi.newOrder(s, d, q)));
    }

    /** Books an auto-quoted or net-hailing car; code -2 when it can no longer be booked. */
    static Reply orderSubmitOther(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        JsonObject q = s.quotes.get(r.str("quotation_other_gid"));
        if (q != null && !str(q, "demand_gid").equals(str(d, "demand_gid"))) q = null;
        String refused = unavailable(s, q, r.str("users_gid"), "custody");
        if (refused != null) return Reply.of(-2, refused, null);
        if (num(d, "demand_type") == DemandApi.NORMAL_CUSTOMER) d.addProperty("demand_type", DemandApi.AUTO_QUOTED_PRICE);
        // a net-hailing car ordered publishes its demand, so the deposit is paid as for any quote
        if (num(d, "request_status") != DemandApi.PUBLISHING) DemandApi.setStatus(s, d, DemandApi.PUBLISHING);
        return Reply.of(Reply.SUCCESS, "预订成功，请支付定金", orderEntity(OrderApi.newOrder(s, d, q)));
    }

    private static JsonObject orderEntity(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"order_name", "order_describe", "insuance_total_money", "is_public", "motorcade_users_gid",
                "add_time", "order_paid_money", "order_serial", "order_expire", "passenger_users_gid", "order_category",
                "order_gid", "demand_gid", "order_amount"}) {
            if (order.has(k)) o.add(k, order.get(k));
        }
        return o;
    }

    /** OrderTracerDetailEntity of the demand: its tracer, confirm time and the free-insurance offer. */
    static Reply orderDemandInfo(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        DemandApi.refresh(s, d);
        JsonObject o = new JsonObject();
        o.addProperty("confirm_order_time", lng(d, "confirm_order_time"));
        boolean domestic = num(d, "siji_type") != 2;
        o.addProperty("unpaid_is_free_insurance", domestic ? 1 : 0);
        o.addProperty("is_free_insurance", d.has("is_free_insurance") ? num(d, "is_free_insurance") : 1);
        o.addProperty("free_insurance_people", num(d, "free_insurance_people"));
        o.addProperty("free_insurance_status", num(d, "free_insurance_status"));
        o.addProperty("free_insurance_end_time", CommonApi.insuranceEnd(d));
        o.addProperty("free_insured_amount", d.has("free_insured_amount") ? str(d, "free_insured_amount") : "0.00");
        o.add("gendan_info", OrderApi.tracerFor(s, d));
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /** OrderDetailEntity of the user's order. */
    static Reply orderInfo(Request r, Store s) {
        JsonObject order = s.orders.get(r.str("order_gid"));
        if (order == null || !str(order, "passenger_users_gid").equals(r.str("users_gid"))) return Reply.fail("订单不存在");
        JsonObject d = s.demands.get(str(order, "demand_gid"));
        DemandApi.refresh(s, d);
        JsonObject o = new JsonObject();
        o.addProperty("demand_gid", str(d, "demand_gid"));
        JsonObject demand = new JsonObject();
        for (String k : new String[]{"demand_type", "begin_time", "use_type", "request_status", "request_order"}) demand.add(k, d.get(k));
        o.add("Demand", demand);
        JsonObject quote = new JsonObject();
        quote.addProperty("is_daily", num(order, "is_daily"));
        quote.addProperty("deposit", str(order, "deposit"));
        quote.addProperty("invoice_money", str(order, "invoice_money"));
        quote.add("day_detail", order.has("day_detail") ? order.get("day_detail") : new JsonArray());
        o.add("Quotation", quote);
        for (String k : new String[]{"order_amount", "order_paid_money", "motorcade_users_gid", "quotation_gid"}) o.add(k, order.get(k));
        o.addProperty("update_time", lng(d, "update_time"));
        o.addProperty("is_need_invoice", num(d, "is_need_invoice"));
        o.addProperty("demand_type", num(d, "demand_type"));
        JsonObject assess = OrderApi.assessOf(s, d);
        o.addProperty("assess_count", assess == null ? 0 : 1);
        if (assess != null) o.addProperty("assess_gid", str(assess, "assess_gid"));
        o.add("confessmoney", order.has("confessmoney") ? order.get("confessmoney") : new JsonArray());
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /** The drivers and vehicles of a booked quote (VehicleDriverItemEntity). */
    static Reply driverList(Request r, Store s) {
        JsonObject q = s.quotes.get(r.str("quotation_gid"));
        JsonObject d = q == null ? null : s.demands.get(str(q, "demand_gid"));
        if (d == null || !str(d, "users_gid").equals(r.str("users_gid"))) return Reply.fail("报价不存在");
        if (!q.has("paid")) return Reply.fail("订单预订后可查看司机信息");
        Vehicle v = vehicle(str(q, "vehicle_cars_gid"));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < num(q, "car_num"); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("true_name", v.driver + (i == 0 ? "" : "(" + (i + 1) + ")"));
            o.addProperty("phone", i == 0 ? v.driverPhone : v.driverPhone.substring(0, v.driverPhone.length() - 1) + (char) ('0' + i % 10));
            o.addProperty("seat_number_just", v.seats);
            o.addProperty("plate_number", i == 0 ? v.plate : v.plate + "-" + (i + 1));
            rows.add(o);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : DemandApi.page(rows, r)) list.add(o);
        return Reply.of(Reply.FETCHED, "获取成功", list);
    }
}
