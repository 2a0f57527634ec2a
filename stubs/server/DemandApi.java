// Stands in for the app's own server: demands (create, modify, publish for quotes, lists by status, delete).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Demands are kept in {@link Store#demands} in DemandDetailEntity's field names. A demand's
 * request_status (RequestStatusType) moves as the calls say: 0 on submit; goDemandCheck sends a
 * real-time demand (demand_type 0) to the check (1) with its quote end time; the check passes after
 * {@link #checkSeconds} (or at once through {@link #approve}) to publishing (2) with the fleets' quotes; an auto-quoted
 * demand (3) is published (2) by autoQuotationCars; paying the deposit books it (3); the trip's
 * begin time starts it (6); its end time with everything paid finishes it (8); a demand never
 * booked before its begin time is overdue (15); a cancel moves it to 10 (unbooked) or 7 (booked).
 */
public final class DemandApi {

    /** Seconds the platform takes to check a real-time demand (tests call approve instead). */
    public static int checkSeconds = 60;
    /** Quotes a real-time demand accepts. */
    static final int END_QUOTO_NUMS = 5;

    static final int INIT = 0, CHECKING = 1, PUBLISHING = 2, BOOKED = 3, PASSENGER_BOOKED_CANCEL = 7,
            STARTED = 6, FINISHED = 8, CHECK_FAILED = 9, CHECKED_PASSENGER_CANCEL = 10, WAIT_BOOK_OVERTIME = 15;
    static final int NORMAL_CUSTOMER = 0, AUTO_QUOTED_PRICE = 3, JYH = 4, NET_HAILING = 6;

    private static final String[] TEXT_FIELDS = {"begin_address", "begin_location", "end_address", "end_location",
            "contacts_name", "contacts_phone", "use_remark", "trip_list", "midway_list", "start_province_id", "start_city_id",
            "start_area_id", "end_province_id", "end_city_id", "end_area_id", "request_start_city"};
    private static final String[] NUMBER_FIELDS = {"use_type", "baoche_type", "begin_time", "end_time", "pepole_num",
            "is_need_invoice", "chartered_type", "source", "siji_type", "transfer_type", "car_num"};
    private static final String[] JSON_FIELDS = {"use_trip", "car_model", "midway_address"};

    private DemandApi() {
    }

    static void register() {
        XbcServer.route("Vehicle_Cars_Quotation_Custody/submitDemand", DemandApi::submitDemand);
        XbcServer.route("Vehicle_Cars_Quotation_Custody/modifyDemand", DemandApi::modifyDemand);
        XbcServer.route("Vehicle_Cars_Quotation_Custody/getQuotoStatus", DemandApi::quotoStatus);
        XbcServer.route("Vehicle_Cars_Quotation_Custody/goDemandCheck", DemandApi::goDemandCheck);
        XbcServer.route("Vehicle_Cars_Quotation_Custody/goDemandDeal", DemandApi::goDemandDeal);
        XbcServer.route("Vehicle_cars_quotation_custody/goDemandOpenCar", DemandApi::goDemandOpenCar);
        XbcServer.route("Demand/info", DemandApi::info);
        XbcServer.route("Demand_tmp/info", DemandApi::tmpInfo);
        XbcServer.route("Demand/modify", DemandApi::legacyModify);
        XbcServer.route("Demand_tmp/modify", DemandApi::legacyModify);
        XbcServer.route("demand/synDemand", DemandApi::synDemand);
        XbcServer.route("demand/addserviceremark", DemandApi::addServiceRemark);
        XbcServer.route("demand/countMutipleStatus", DemandApi::countStatus);
        XbcServer.route("Demand/getList", DemandApi::list);
        XbcServer.route("demand/DelDemand", DemandApi::delete);
        XbcServer.route("Promotion/getCarsPriceList", DemandApi::promotionCars);
        XbcServer.route("Promotion/getActionCarCalendar", DemandApi::promotionCalendar);
        XbcServer.route("Promotion/getActionCarInfo", DemandApi::promotionCarInfo);
        XbcServer.route("Promotion/submitDemand", DemandApi::promotionSubmit);
    }

    // ---------------------------------------------------------------- test hooks

    /** Passes the platform's check of a real-time demand: it is published and the fleets quote. */
    public static void approve(String demandGid) {
        Store s = XbcServer.store();
        synchronized (s) {
            JsonObject d = s.demands.get(demandGid);
            if (d == null) throw new IllegalArgumentException("no demand " + demandGid);
            approve(s, d);
        }
    }

    /** Refuses the platform's check of a real-time demand (status 9): its quote window closes. */
    public static void refuse(String demandGid) {
        Store s = XbcServer.store();
        synchronized (s) {
            JsonObject d = s.demands.get(demandGid);
            if (d == null) throw new IllegalArgumentException("no demand " + demandGid);
            d.remove("request_end_time");
            setStatus(s, d, CHECK_FAILED);
        }
    }

    // ---------------------------------------------------------------- create / modify

    static Reply submitDemand(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return Reply.fail("请先登录");
        JsonObject d = new JsonObject();
        String refused = apply(r, d, s, true);
        if (refused != null) return Reply.fail(refused);
        d.addProperty("users_gid", user.gid);
        d.addProperty("demand_type", r.num("demand_type_tmp", AUTO_QUOTED_PRICE) == NORMAL_CUSTOMER ? NORMAL_CUSTOMER
                : fitsNetHailing(d) ? NET_HAILING : AUTO_QUOTED_PRICE);
        d.addProperty("request_status", INIT);
        d.addProperty("end_quoto_nums", END_QUOTO_NUMS);
        d.addProperty("lock_status", 1);
        s.demands.insert(d);
        d.addProperty("request_order", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(s.now() * 1000)) + d.get("demand_gid").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("gid", d.get("demand_gid").getAsString());
        return Reply.of(Reply.SUCCESS, "需求提交成功", o);
    }

    /** Whether one net-hailing car (up to 7 seats) of the start city's fleets carries the passengers. */
    static boolean fitsNetHailing(JsonObject d) {
        for (QuoteApi.Fleet f : QuoteApi.fleetsIn(str(d, "start_city_id"))) {
            for (QuoteApi.Vehicle v : f.vehicles) {
                if (v.seats <= 7 && QuoteApi.cars(d, v) == 1) return true;
            }
        }
        return false;
    }

    /** The owner's demand, before it is approved (status 0/1, or 2 for an auto-quoted one not yet booked). */
    static Reply modifyDemand(Request r, Store s) {
        JsonObject d = owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        int status = num(d, "request_status");
        if (status > PUBLISHING || (status == PUBLISHING && num(d, "demand_type") == NORMAL_CUSTOMER)) {
            return Reply.fail("订单已审核通过，无法修改");
        }
        String refused = apply(r, d, s, false);
        if (refused != null) return Reply.fail(refused);
        if (r.has("demand_type_tmp")) {
            d.addProperty("demand_type", r.num("demand_type_tmp", AUTO_QUOTED_PRICE) == NORMAL_CUSTOMER ? NORMAL_CUSTOMER : AUTO_QUOTED_PRICE);
        }
        // a changed demand is checked and quoted again
        dropOpenQuotes(s, d);
        setStatus(s, d, INIT);
        JsonObject o = new JsonObject();
        o.addProperty("gid", str(d, "demand_gid"));
        return Reply.of(Reply.SUCCESS, "修改成功", o);
    }

    /** Demand/modify and Demand_tmp/modify (edit_status 1): the legacy forms' fields. */
    static Reply legacyModify(Request r, Store s) {
        String gid = r.has("demand_tmp_gid") ? r.str("demand_tmp_gid") : r.str("demand_gid");
        JsonObject d = s.demands.get(gid);
        if (d == null || !str(d, "users_gid").equals(r.str("users_gid"))) return Reply.fail("需求不存在");
        if (!"1".equals(r.str("edit_status"))) return Reply.fail("参数错误");
        if (num(d, "request_status") >= PUBLISHING) return Reply.fail("订单已审核通过，无法修改");
        String refused = apply(r, d, s, false);
        if (refused != null) return Reply.fail(refused);
        if (r.has("demand_type")) d.addProperty("demand_type", r.num("demand_type", NORMAL_CUSTOMER));
        setStatus(s, d, INIT);
        return Reply.of(Reply.SUCCESS, "修改成功", null);
    }

    /** Copies the demand fields sent and checks the demand they make; null when it is good. */
    private static String apply(Request r, JsonObject d, Store s, boolean isNew) {
        for (String k : TEXT_FIELDS) {
            if (r.get(k) != null) d.addProperty(k, r.str(k));
        }
        for (String k : NUMBER_FIELDS) {
            if (r.has(k)) {
                try {
                    d.addProperty(k, Long.parseLong(r.str(k)));
                } catch (NumberFormatException e) {
                    return "参数错误: " + k;
                }
            }
        }
        for (String k : JSON_FIELDS) {
            if (!r.has(k)) continue;
            try {
                d.add(k, new JsonParser().parse(r.str(k)));
            } catch (RuntimeException e) {
                return "参数错误: " + k;
            }
        }
        if (str(d, "begin_address").isEmpty()) return "请选择出发地点";
        if (num(d, "pepole_num") <= 0) return "乘坐人数必须大于0";
        long begin = lng(d, "begin_time");
        if (begin <= s.now()) return "出发时间必须晚于当前时间";
        long end = lng(d, "end_time");
        if (end != 0 && end < begin) return "结束时间必须大于出发时间";
        if (str(d, "start_city_id").isEmpty()) return "请选择用车城市";
        d.addProperty("start_province", areaName(str(d, "start_province_id")));
        d.addProperty("start_city", areaName(str(d, "start_city_id")));
        d.addProperty("start_area", areaName(str(d, "start_area_id")));
        d.addProperty("end_province", areaName(str(d, "end_province_id")));
        d.addProperty("end_city", areaName(str(d, "end_city_id")));
        d.addProperty("end_area", areaName(str(d, "end_area_id")));
        d.addProperty("request_start_city_name", str(d, "request_start_city").isEmpty()
                ? areaName(str(d, "start_city_id")) : str(d, "request_start_city"));
        if (!d.has("use_type") || num(d, "use_type") == 0) d.addProperty("use_type", end > begin + 86400 ? 4 : 1);
        if (!d.has("is_need_invoice")) d.addProperty("is_need_invoice", 2);
        double km = QuoteApi.distanceKm(d);
        d.addProperty("distance", km);
        d.addProperty("passenger_mileage", String.format(Locale.ROOT, "%.1f", km));
        d.addProperty("is_night", QuoteApi.isNight(begin, end) ? 1 : 0);
        d.addProperty("update_time", s.now());
        return null;
    }

    /**
     * VehicleCarsStatusEntity: day_status 1 when the fleets of the city are short that day (all
     * their vehicles taken, or the trip starts within a day), demand_status 1 when some fleet
     * vehicle can carry the passengers, else 2. By demand_gid, or by the home form's fields.
     */
    static Reply quotoStatus(Request r, Store s) {
        if (s.user(r.str("users_gid")) == null) return Reply.fail("请先登录");
        String city;
        long begin;
        int people;
        if (r.has("demand_gid")) {
            JsonObject d = owned(s, r);
            if (d == null) return Reply.fail("需求不存在");
            city = str(d, "start_city_id");
            begin = lng(d, "begin_time");
            people = num(d, "pepole_num");
        } else {
            city = r.str("start_city_id");
            begin = r.num("begin_time", 0);
            people = r.num("pepole_num", 0);
            if (city.isEmpty() || begin <= 0 || people <= 0) return Reply.fail("参数错误");
        }
        List<QuoteApi.Fleet> fleets = QuoteApi.fleetsIn(city);
        int vehicles = 0, seats = 0;
        for (QuoteApi.Fleet f : fleets) {
            vehicles += f.vehicles.size();
            for (QuoteApi.Vehicle v : f.vehicles) seats = Math.max(seats, v.seats);
        }
        int taken = 0;
        String day = dayOf(begin);
        for (JsonObject other : s.demands.all()) {
            int st = num(other, "request_status");
            if (city.equals(str(other, "start_city_id")) && st >= PUBLISHING && st <= STARTED && st != 4
                    && day.equals(dayOf(lng(other, "begin_time")))) {
                taken += Math.max(1, num(other, "car_num"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("day_status", vehicles == 0 || taken >= vehicles || begin - s.now() < 86400 ? 1 : 2);
        o.addProperty("demand_status", seats > 0 && fleets.size() > 0 && people <= seats * vehicles ? 1 : 2);
        return Reply.of(Reply.SUCCESS, "获取成功", o);
    }

    // ---------------------------------------------------------------- publish

    /**
     * Sends a real-time demand (demand_type 0) to the platform's check: code 1, data true. An
     * auto-quoted demand needs no check: code 2, data false (the app then publishes it).
     */
    static Reply goDemandCheck(Request r, Store s) {
        JsonObject d = owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        String late = lateOrClosed(s, d);
        if (late != null) return Reply.fail(late);
        if (num(d, "demand_type") == NORMAL_CUSTOMER) {
            if (num(d, "request_status") == INIT) check(s, d);
            return Reply.of(1, "需求已提交审核", true);
        }
        return Reply.of(2, "可自动报价", false);
    }

    /** Turns an auto-quoted demand to manual (real-time) quoting: its auto quotes go, it is checked. */
    static Reply goDemandDeal(Request r, Store s) {
        JsonObject d = owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        String late = lateOrClosed(s, d);
        if (late != null) return Reply.fail(late);
        dropOpenQuotes(s, d);
        d.addProperty("demand_type", NORMAL_CUSTOMER);
        check(s, d);
        return Reply.of(Reply.SUCCESS, "已转人工报价", null);
    }

    /** Turns an auto-quoted demand to net-hailing cars (demand_type 6). */
    static Reply goDemandOpenCar(Request r, Store s) {
        JsonObject d = owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        String late = lateOrClosed(s, d);
        if (late != null) return Reply.fail(late);
        if (QuoteApi.netHailing(s, d).isEmpty()) return Reply.fail("暂无可预订的网约车");
        d.addProperty("demand_type", NET_HAILING);
        return Reply.of(Reply.SUCCESS, "已切换为网约车", null);
    }

    /** Null when the demand may still be published, else why not. */
    static String lateOrClosed(Store s, JsonObject d) {
        refresh(s, d);
        int status = num(d, "request_status");
        if (status > PUBLISHING && status != CHECK_FAILED) return "订单已预订或已关闭";
        if (lng(d, "begin_time") <= s.now()) return "出发时间已过，请修改后再发布";
        return null;
    }

    /** Sends a demand to the platform's check; its quotes are taken until the end time set here. */
    static void check(Store s, JsonObject d) {
        d.addProperty("request_end_time", requestEndTime(s, d));
        setStatus(s, d, CHECKING);
    }

    static void approve(Store s, JsonObject d) {
        if (num(d, "request_status") > PUBLISHING && num(d, "request_status") != CHECK_FAILED) return;
        if (!d.has("request_end_time")) d.addProperty("request_end_time", requestEndTime(s, d));
        setStatus(s, d, PUBLISHING);
        QuoteApi.fleetsQuote(s, d);
    }

    /** Quotes are taken until a day from now, and no later than an hour before the trip. */
    static long requestEndTime(Store s, JsonObject d) {
        return Math.max(s.now() + 600, Math.min(s.now() + 86400, lng(d, "begin_time") - 3600));
    }

    /**
     * Hands a demand to a tracer (notice_status, position_source, source kept). Code 2 when it
     * was handed over already.
     */
    static Reply synDemand(Request r, Store s) {
        JsonObject d = owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        if (d.has("syn_time")) return Reply.of(2, "该需求已提交跟单员，请勿重复提交", null);
        d.addProperty("syn_status", 1);
        d.addProperty("syn_time", s.now());
        d.addProperty("notice_status", r.num("notice_status", 0));
        d.addProperty("position_source", r.num("position_source", 0));
        d.add("gendan_info", OrderApi.tracerFor(s, d));
        return Reply.of(Reply.SUCCESS, "已提交跟单员", null);
    }

    static Reply addServiceRemark(Request r, Store s) {
        JsonObject d = owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        if (!r.has("remark")) return Reply.fail("请填写备注");
        JsonArray remarks = d.has("service_remark") ? d.getAsJsonArray("service_remark") : new JsonArray();
        remarks.add(r.str("remark"));
        d.add("service_remark", remarks);
        return Reply.of(Reply.SUCCESS, "备注成功", null);
    }

    // ---------------------------------------------------------------- read

    static Reply info(Request r, Store s) {
        JsonObject d = owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        refresh(s, d);
        return Reply.of(Reply.FETCHED, "获取成功", detail(d));
    }

    /** A demand by demand_tmp_gid alone (the legacy modify form). */
    static Reply tmpInfo(Request r, Store s) {
        JsonObject d = s.demands.get(r.str("demand_tmp_gid"));
        if (d == null || d.has("is_del")) return Reply.fail("需求不存在");
        refresh(s, d);
        return Reply.of(Reply.FETCHED, "获取成功", detail(d));
    }

    /** The demand in DemandDetailEntity's shape. */
    static JsonObject detail(JsonObject d) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"demand_gid", "request_order", "transfer_type", "car_num", "end_quoto_nums", "begin_time",
                "end_time", "passenger_mileage", "pepole_num", "request_end_time", "start_city", "use_type", "car_model",
                "seat_number_just", "contacts_name", "contacts_phone", "use_remark", "siji_type", "midway_list",
                "midway_address", "baoche_type", "is_night", "distance", "confirm_order_time", "begin_address",
                "begin_location", "end_address", "end_location", "use_trip", "trip_list", "request_status", "quotation_gid",
                "demand_type", "is_need_invoice", "users_gid", "start_province", "start_city_id", "start_province_id",
                "start_area_id", "start_area", "end_province", "end_city", "end_province_id", "end_city_id", "end_area_id",
                "end_area", "request_start_city_name"}) {
            if (d.has(k)) o.add(k, d.get(k));
        }
        if (o.has("midway_list") && !o.get("midway_list").isJsonPrimitive()) o.addProperty("midway_list", o.get("midway_list").toString());
        if (o.has("trip_list") && !o.get("trip_list").isJsonPrimitive()) o.addProperty("trip_list", o.get("trip_list").toString());
        if (o.has("use_trip") && !o.get("use_trip").isJsonObject()) o.remove("use_trip");
        if (o.has("midway_address") && !o.get("midway_address").isJsonArray()) o.remove("midway_address");
        if (o.has("car_model") && !o.get("car_model").isJsonArray()) o.remove("car_model");
        return o;
    }

    /** requset_category: 1 unbooked, 2 booked, 3 driving, 4 completed. */
    static int category(int status) {
        switch (status) {
            case INIT:
            case CHECKING:
            case PUBLISHING:
            case CHECK_FAILED:
                return 1;
            case BOOKED:
            case 5:
                return 2;
            case STARTED:
                return 3;
            default:
                return 4;
        }
    }

    /** DemandsCountEntity: quot, book, running, finish. */
    static Reply countStatus(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return Reply.fail("请先登录");
        int[] n = new int[5];
        for (JsonObject d : mine(s, user.gid)) n[category(num(d, "request_status"))]++;
        JsonObject o = new JsonObject();
        o.addProperty("quot", n[1]);
        o.addProperty("book", n[2]);
        o.addProperty("running", n[3]);
        o.addProperty("finish", n[4]);
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /** The user's demands of one category, newest first, a page at a time, in DemandItemEntity's shape. */
    static Reply list(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return Reply.fail("请先登录");
        int category = r.num("requset_category", 0);
        if (category < 1 || category > 4) return Reply.fail("参数错误");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : mine(s, user.gid)) {
            if (category(num(d, "request_status")) == category) rows.add(d);
        }
        java.util.Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject d : page(rows, r)) list.add(item(s, d));
        return Reply.of(Reply.FETCHED, list.size() == 0 ? "暂无数据" : "获取成功", list);
    }

    /** The user's demands not deleted, each brought up to date. */
    static List<JsonObject> mine(Store s, String usersGid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : s.demands.where("users_gid", usersGid)) {
            if (d.has("is_del")) continue;
            refresh(s, d);
            rows.add(d);
        }
        return rows;
    }

    private static JsonObject item(Store s, JsonObject d) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"demand_gid", "request_order", "demand_type", "request_status", "end_quoto_nums",
                "confirm_order_time", "begin_time", "request_end_time", "end_time", "car_model", "pepole_num", "update_time",
                "lock_status", "quotation_gid", "start_city", "order_gid", "transfer_type", "use_type", "is_need_invoice",
                "siji_type", "gendan_info", "is_free_insurance", "free_insurance_status", "free_insurance_end_time",
                "free_insurance_people", "free_insured_amount", "QuotationAdjuestment", "QuotationAdjuestment2",
                "express_delivery_info"}) {
            if (d.has(k)) o.add(k, d.get(k));
        }
        if (o.has("car_model") && !o.get("car_model").isJsonArray()) o.remove("car_model");
        o.addProperty("is_invalid", 0);
        // free accident insurance unless the demand says otherwise (as the insurance endpoints read it)
        if (!o.has("is_free_insurance")) o.addProperty("is_free_insurance", 1);
        // its amount per person in 万 (the insurance article's 50万元)
        if (!o.has("free_insured_amount")) o.addProperty("free_insured_amount", "50");
        // until when the insured list can be filled in, as free_insurance/info tells it
        o.addProperty("free_insurance_end_time", CommonApi.insuranceEnd(d));
        o.addProperty("QuotationedCount", QuoteApi.quotesOf(s, d, "real").size() + QuoteApi.quotesOf(s, d, "auto").size());
        JsonObject quote = s.quotes.get(str(d, "quotation_gid"));
        if (quote != null) {
            JsonObject q = new JsonObject();
            q.addProperty("is_daily", num(quote, "is_daily"));
            JsonObject paidOn = s.orders.get(str(d, "order_gid"));
            JsonObject days = paidOn != null && paidOn.has("day_detail") ? paidOn : quote;
            q.add("day_detail", days.has("day_detail") ? days.get("day_detail") : new JsonArray());
            JsonArray motorcade = new JsonArray();
            JsonObject m = new JsonObject();
            m.addProperty("name", str(quote, "motorcade_name"));
            motorcade.add(m);
            q.add("motorcade_info", motorcade);
            if ("auto".equals(str(quote, "kind")) || "net".equals(str(quote, "kind"))) {
                q.addProperty("quotation_other_gid", str(quote, "quotation_gid"));
                o.addProperty("quotation_other_gid", str(quote, "quotation_gid"));
            }
            q.addProperty("use_type", num(d, "use_type"));
            q.addProperty("deposit", str(quote, "deposit"));
            q.addProperty("invoice_money", str(quote, "invoice_money"));
            o.add("quotation", q);
        }
        JsonObject order = s.orders.get(str(d, "order_gid"));
        if (order != null) {
            JsonObject ord = new JsonObject();
            ord.addProperty("gid", str(order, "order_gid"));
            ord.addProperty("order_amount", str(order, "order_amount"));
            ord.addProperty("order_paid_money", str(order, "order_paid_money"));
            ord.addProperty("demand_gid", str(d, "demand_gid"));
            ord.addProperty("motorcade_users_gid", str(order, "motorcade_users_gid"));
            o.add("order", ord);
            o.add("confessmoney", order.has("confessmoney") ? order.get("confessmoney") : new JsonArray());
        }
        JsonObject assess = OrderApi.assessOf(s, d);
        o.addProperty("assess_count", assess == null ? 0 : 1);
        if (assess != null) o.addProperty("assess_gid", str(assess, "assess_gid"));
        JsonObject cancel = OrderApi.cancelOf(s, d);
        if (cancel != null) o.add("demand_cancel", OrderApi.cancelItem(cancel));
        return o;
    }

    /** Hides a demand that can no longer be booked (check failed, no quotes, cancelled, closed). */
    static Reply delete(Request r, Store s) {
        JsonObject d = owned(s, r);
        if (d == null) return Reply.fail("需求不存在");
        refresh(s, d);
        int status = num(d, "request_status");
        boolean noQuotes = QuoteApi.quotesOf(s, d, "real").isEmpty() && QuoteApi.quotesOf(s, d, "auto").isEmpty();
        boolean ended = lng(d, "request_end_time") > 0 && lng(d, "request_end_time") <= s.now();
        if (category(status) != 4 && status != CHECK_FAILED && !(ended && noQuotes)) {
            return Reply.fail("该订单当前不可删除");
        }
        d.addProperty("is_del", 1);
        return Reply.of(Reply.SUCCESS, "删除成功", null);
    }

    // ---------------------------------------------------------------- time

    /**
     * Moves the demand on by the clock: the platform's check passes after checkSeconds; an
     * unbooked demand whose begin time passed is overdue; a booked trip starts at its begin time
     * and finishes at its end time once everything is paid.
     */
    static void refresh(Store s, JsonObject d) {
        int status = num(d, "request_status");
        long now = s.now();
        if (status == CHECKING && now - lng(d, "status_time") >= checkSeconds) {
            approve(s, d);
            status = num(d, "request_status");
        }
        long begin = lng(d, "begin_time");
        long end = Math.max(begin + 3600, lng(d, "end_time"));
        if ((status == INIT || status == CHECKING || status == PUBLISHING) && begin <= now) {
            setStatus(s, d, WAIT_BOOK_OVERTIME);
        } else if ((status == BOOKED || status == 5) && begin <= now) {
            setStatus(s, d, STARTED);
        }
        if (num(d, "request_status") == STARTED && end <= now) {
            JsonObject order = s.orders.get(str(d, "order_gid"));
            if (order != null && PayApi.due(order) <= 0.005) setStatus(s, d, FINISHED);
        }
    }

    static void setStatus(Store s, JsonObject d, int status) {
        d.addProperty("request_status", status);
        d.addProperty("status_time", s.now());
        d.addProperty("update_time", s.now());
    }

    /** Drops the quotes nobody booked (before the demand is quoted again). */
    private static void dropOpenQuotes(Store s, JsonObject d) {
        for (JsonObject q : s.quotes.where("demand_gid", str(d, "demand_gid"))) {
            if (!q.has("order_gid")) s.quotes.remove(str(q, "quotation_gid"));
        }
        d.remove("quoted_fleets");
        d.remove("request_end_time");
    }

    // ---------------------------------------------------------------- JYH promotion

    /** The promotion cars parked in the city (JYHVehicleModelEntity), a page at a time. */
    static Reply promotionCars(Request r, Store s) {
        String city = r.str("city_id");
        if (city.isEmpty()) return Reply.fail("请选择城市");
        List<JsonObject> rows = new ArrayList<>();
        for (QuoteApi.Fleet f : QuoteApi.fleetsIn(city)) {
            for (QuoteApi.Vehicle v : f.vehicles) {
                if (v.promotion) rows.add(promotionCar(s, f, v));
            }
        }
        if (rows.isEmpty()) return Reply.of(Reply.FETCHED, "该城市暂无优惠车型", new JsonArray());
        JsonArray list = new JsonArray();
        for (JsonObject o : page(rows, r)) list.add(o);
        return Reply.of(Reply.FETCHED, "获取成功", list);
    }

    private static JsonObject promotionCar(Store s, QuoteApi.Fleet f, QuoteApi.Vehicle v) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", v.gid);
        o.addProperty("promotion_car_gid", v.gid);
        o.addProperty("vehicle_model", v.model);
        o.addProperty("seat_number_just", v.seats);
        o.addProperty("pre_num", v.seats / 2);
        o.addProperty("people_num", v.seats - 1);
        o.addProperty("base_price", money(v.perDay * 0.6));
        o.addProperty("reference_price", money(v.perDay));
        o.addProperty("order_price", money(promotionPrice(v)));
        o.addProperty("deposit", money(promotionDeposit(v)));
        o.addProperty("car_address", f.address);
        o.addProperty("location", f.name);
        o.addProperty("address", f.address);
        o.addProperty("car_location", f.location);
        o.addProperty("car_img", QuoteApi.carImage(s, v.seats));
        o.addProperty("identity_users_gid", f.gid);
        o.addProperty("online_status", 1);
        o.addProperty("province_id", f.provinceId);
        o.addProperty("city_id", f.cityId);
        o.addProperty("stock_json", stock(s, v).toString());
        o.addProperty("add_time", 0);
        o.addProperty("update_time", 0);
        return o;
    }

    static double promotionPrice(QuoteApi.Vehicle v) {
        return Math.round(v.perDay * 0.8);
    }

    static double promotionDeposit(QuoteApi.Vehicle v) {
        return Math.round(promotionPrice(v) * 0.2);
    }

    /** A promotion car can be booked from ADVANCE_DAYS to 60 days ahead, one trip a day. */
    private static final int ADVANCE_DAYS = 1;

    private static JsonArray stock(Store s, QuoteApi.Vehicle v) {
        JsonArray days = new JsonArray();
        for (int i = ADVANCE_DAYS; i <= 60; i++) {
            String day = dayOf(s.now() + i * 86400L);
            int booked = 0;
            for (JsonObject d : s.demands.where("promotion_car_gid", v.gid)) {
                int status = num(d, "request_status");
                JsonObject order = s.orders.get(str(d, "order_gid"));
                // a booking holds the car while its deposit may still be paid
                boolean held = status == PUBLISHING && order != null && lng(order, "order_expire") > s.now();
                if (day.equals(dayOf(lng(d, "begin_time"))) && (held || (status >= BOOKED && status <= FINISHED
                        && status != 4 && status != PASSENGER_BOOKED_CANCEL))) {
                    booked++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", day);
            o.addProperty("status", 1);
            o.addProperty("order_price", money(promotionPrice(v)));
            o.addProperty("order_num", booked);
            o.addProperty("stock_num", Math.max(0, 1 - booked));
            days.add(o);
        }
        return days;
    }

    /** ActionCarCalendarEntity of a promotion car (location: where the passenger starts). */
    static Reply promotionCalendar(Request r, Store s) {
        QuoteApi.Fleet f = QuoteApi.fleetOfVehicle(r.str("promotion_car_gid"));
        QuoteApi.Vehicle v = QuoteApi.vehicle(r.str("promotion_car_gid"));
        if (v == null || !v.promotion) return Reply.fail("未找到车辆信息");
        JsonObject o = new JsonObject();
        o.addProperty("gid", v.gid);
        o.addProperty("identity_users_gid", f.gid);
        o.addProperty("promotion_car_gid", v.gid);
        o.addProperty("car_address", f.address);
        o.addProperty("car_location", f.location);
        o.addProperty("stock_json", stock(s, v).toString());
        o.addProperty("online_status", 1);
        o.addProperty("advance_days", ADVANCE_DAYS);
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /** ActionCarInfoEntity of a promotion car on a date (yyyy-MM-dd or a time stamp). */
    static Reply promotionCarInfo(Request r, Store s) {
        QuoteApi.Fleet f = QuoteApi.fleetOfVehicle(r.str("promotion_car_gid"));
        QuoteApi.Vehicle v = QuoteApi.vehicle(r.str("promotion_car_gid"));
        if (v == null || !v.promotion) return Reply.fail("未找到车辆信息");
        if (!r.has("date")) return Reply.fail("请选择日期");
        String day = r.str("date").matches("\\d+") ? dayOf(Long.parseLong(r.str("date"))) : r.str("date").replace('/', '-');
        boolean inStock = false;
        for (JsonElement e : stock(s, v)) {
            JsonObject o = e.getAsJsonObject();
            if (normalDay(o.get("date").getAsString()).equals(normalDay(day))) inStock = o.get("stock_num").getAsInt() > 0;
        }
        if (!inStock) return Reply.fail("该日期已无库存，请选择其他日期");
        JsonObject o = new JsonObject();
        o.addProperty("promotion_motorcar_gid", v.gid);
        o.addProperty("order_price", money(promotionPrice(v)));
        o.addProperty("deposit", money(promotionDeposit(v)));
        o.addProperty("over_str", "超出8小时或100公里，每小时" + money(v.perDay / 8) + "元，每公里" + money(v.perKm) + "元");
        o.addProperty("service_include", "含司机、油费、过路费、停车费（" + f.name + "）");
        o.addProperty("refund_rule_img", HomeApi.imageUrl(s, "jyh_refund_rule.png", 0xF5A623));
        JsonArray include = new JsonArray();
        include.add("司机餐补");
        include.add("景点门票");
        o.add("passager_include", include);
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    private static String normalDay(String day) {
        String[] p = day.split("-");
        if (p.length != 3) return day;
        return String.format(Locale.ROOT, "%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /**
     * Books a promotion car for its day (use_type 3): the demand (JYH), its quote and the order
     * to pay the deposit for (JYHSubmitDemandEntity: the order, gid = order gid).
     */
    static Reply promotionSubmit(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return Reply.fail("请先登录");
        QuoteApi.Fleet f = QuoteApi.fleetOfVehicle(r.str("promotion_motorcar_gid"));
        QuoteApi.Vehicle v = QuoteApi.vehicle(r.str("promotion_motorcar_gid"));
        if (v == null || !v.promotion) return Reply.fail("未找到车辆信息");
        int people = r.num("pepole_num", 0);
        if (people < 1) return Reply.fail("乘坐人数必须大于1");
        if (people > v.seats - 1) return Reply.fail("当前乘坐人数超过上限");
        if (!r.has("contacts_phone")) return Reply.fail("请填写联系人手机号");
        JsonObject d = r.has("demand_gid") ? s.demands.get(r.str("demand_gid")) : null;
        if (d != null && (!str(d, "users_gid").equals(user.gid) || num(d, "request_status") > PUBLISHING)) {
            return Reply.fail("该需求已预订");
        }
        if (d == null) d = new JsonObject();
        String refused = apply(r, d, s, true);
        if (refused != null) return Reply.fail(refused);
        String day = dayOf(lng(d, "begin_time"));
        boolean inStock = false;
        for (JsonElement e : stock(s, v)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("date").getAsString().equals(day)) inStock = o.get("stock_num").getAsInt() > 0;
        }
        if (!inStock) return Reply.fail("该日期已无库存，请选择其他日期");
        d.addProperty("users_gid", user.gid);
        d.addProperty("demand_type", JYH);
        d.addProperty("use_type", 3);
        d.addProperty("car_num", 1);
        d.addProperty("promotion_car_gid", v.gid);
        d.addProperty("end_quoto_nums", 1);
        if (!d.has("demand_gid")) {
            s.demands.insert(d);
            d.addProperty("request_order", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(s.now() * 1000)) + str(d, "demand_gid"));
        }
        d.addProperty("request_end_time", requestEndTime(s, d));
        setStatus(s, d, PUBLISHING);
        JsonObject quote = QuoteApi.promotionQuote(s, d, f, v);
        JsonObject order = OrderApi.newOrder(s, d, quote);
        JsonObject o = new JsonObject();
        o.addProperty("gid", str(order, "order_gid"));
        o.addProperty("demand_gid", str(d, "demand_gid"));
        o.addProperty("quotation_gid", str(quote, "quotation_gid"));
        for (String k : new String[]{"order_name", "order_describe", "order_amount", "order_paid_money", "order_serial",
                "order_expire", "order_category", "passenger_users_gid", "motorcade_users_gid", "add_time"}) {
            if (order.has(k)) o.add(k, order.get(k));
        }
        o.addProperty("status", "1");
        return Reply.of(Reply.SUCCESS, "下单成功", o);
    }

    // ---------------------------------------------------------------- helpers

    /** The demand named by demand_gid when it belongs to the users_gid sent, else null. */
    static JsonObject owned(Store s, Request r) {
        JsonObject d = s.demands.get(r.str("demand_gid"));
        if (d == null || d.has("is_del") || !str(d, "users_gid").equals(r.str("users_gid"))) return null;
        return d;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        return (int) lng(o, k);
    }

    static long lng(JsonObject o, String k) {
        try {
            return (long) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String dayOf(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** The rows of the page asked for (page from 1, list_rows default 10). */
    static List<JsonObject> page(List<JsonObject> rows, Request r) {
        int page = Math.max(1, r.num("page", 1));
        int size = Math.max(1, r.num("list_rows", 10));
        int from = (page - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** The name of an area (province, city, county, abroad too) by its id, or "". */
    static String areaName(String id) {
        if (id == null || id.isEmpty()) return "";
        for (boolean abroad : new boolean[]{false, true}) {
            String name = find(AreaData.provinces(abroad), id);
            if (name != null) return name;
        }
        return "";
    }

    private static String find(JsonArray areas, String id) {
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject();
            if (id.equals(a.get("id").getAsString())) return a.get("citys").getAsString();
            for (String children : new String[]{"cities", "counties", "airport"}) {
                if (a.has(children)) {
                    String name = find(a.getAsJsonArray(children), id);
                    if (name != null) return name;
                }
            }
        }
        return null;
    }
}
