// Stands in for the app's own server: orders, cancels and refunds, refund accounts, assessments, an order's staff.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;

import static server.DemandApi.dbl;
import static server.DemandApi.lng;
import static server.DemandApi.money;
import static server.DemandApi.num;
import static server.DemandApi.str;

/**
 * Orders live in {@link Store#orders}, cancels in the table "demand_cancel_gid" (one per demand),
 * assessments in "assess_gid", refund accounts in {@link Store#accounts}. The cancel rules are
 * the app config's xbc_cancel_rules: 24 hours or more before the trip the deposit comes back,
 * later it is kept.
 */
public final class OrderApi {

    /** Hours before the trip up to which the deposit comes back. */
    static final int FREE_CANCEL_HOURS = 24;
    /** The red packet an assessment wins. */
    static final double ASSESS_PACKET = 10;

    private OrderApi() {
    }

    static void register() {
        XbcServer.route("demand_cancel/comSubmit", OrderApi::cancelSubmit);
        XbcServer.route("demand_cancel/passengerBeforeCancelInfo", OrderApi::beforeCancelInfo);
        XbcServer.route("demand_cancel/info", OrderApi::cancelInfo);
        XbcServer.route("users_cards/submit", OrderApi::cardSubmit);
        XbcServer.route("users_cards/add", OrderApi::cardAdd);
        XbcServer.route("users_cards/getlist", OrderApi::cardList);
        XbcServer.route("Assess/submit", OrderApi::assessSubmit);
        XbcServer.route("Assess/getInfo", OrderApi::assessInfo);
        XbcServer.route("Im/get_gendan", OrderApi::gendan);
    }

    // ---------------------------------------------------------------- test hooks

    /** The platform's review of a cancel awaiting it (nature / other reason): passed or refused. */
    public static void reviewCancel(String demandGid, boolean pass, String remark) {
        Store s = XbcServer.store();
        synchronized (s) {
            JsonObject c = cancels(s).get(demandGid);
            if (c == null || num(c, "check_status") != 0) throw new IllegalStateException("no cancel to review for " + demandGid);
            c.addProperty("check_remark", remark == null ? "" : remark);
            if (pass) {
                c.addProperty("check_status", 1);
                // passed for a reason nobody answers for: everything paid comes back
                JsonObject order = s.orders.get(str(s.demands.get(demandGid), "order_gid"));
                c.addProperty("cancelreturnmoney", money(order == null ? 0 : dbl(order, "order_paid_money")));
                DemandApi.setStatus(s, s.demands.get(demandGid), DemandApi.PASSENGER_BOOKED_CANCEL);
            } else {
                c.addProperty("check_status", 2);
            }
            c.addProperty("update_time", s.now());
        }
    }

    /**
     * The fleet cancels a booked order (request status 4): everything paid comes back, to an
     * account the passenger gives afterwards (users_cards/add).
     */
    public static void fleetCancel(String demandGid) {
        Store s = XbcServer.store();
        synchronized (s) {
            JsonObject d = s.demands.get(demandGid);
            if (d == null || DemandApi.category(num(d, "request_status")) != 2) throw new IllegalStateException("no booked order " + demandGid);
            JsonObject order = s.orders.get(str(d, "order_gid"));
            JsonObject c = new JsonObject();
            c.addProperty("demand_cancel_gid", demandGid);
            c.addProperty("gid", s.nextGid());
            c.addProperty("demand_gid", demandGid);
            c.addProperty("users_gid", str(d, "users_gid"));
            c.addProperty("source", 2);
            c.addProperty("type", 0);
            c.addProperty("type_name", "车队取消");
            c.addProperty("check_status", 1);
            c.addProperty("confirm_status", 0);
            c.addProperty("cancelreturnmoney", money(order == null ? 0 : dbl(order, "order_paid_money")));
            c.addProperty("update_time", s.now());
            cancels(s).remove(demandGid);
            cancels(s).insert(c);
            DemandApi.setStatus(s, d, 4);
        }
    }

    /** Finance pays the refund of a cancelled order out to its account. */
    public static void payRefund(String demandGid) {
        Store s = XbcServer.store();
        synchronized (s) {
            JsonObject c = cancels(s).get(demandGid);
            if (c == null || num(c, "check_status") != 1) throw new IllegalStateException("no passed cancel for " + demandGid);
            if (!c.has("card_gid") && dbl(c, "cancelreturnmoney") > 0) throw new IllegalStateException("no refund account");
            c.addProperty("confirm_status", 1);
            c.addProperty("update_time", s.now());
        }
    }

    // ---------------------------------------------------------------- orders

    /** A new unpaid order for the demand from the quote (an earlier unpaid order of the demand goes). */
    static JsonObject newOrder(Store s, JsonObject d, JsonObject q) {
        JsonObject old = s.orders.get(str(d, "order_gid"));
        if (old != null && dbl(old, "order_paid_money") == 0) s.orders.remove(str(old, "order_gid"));
        JsonObject o = new JsonObject();
        o.addProperty("demand_gid", str(d, "demand_gid"));
        o.addProperty("quotation_gid", str(q, "quotation_gid"));
        o.addProperty("passenger_users_gid", str(d, "users_gid"));
        o.addProperty("motorcade_users_gid", str(q, "identity_users_gid"));
        o.addProperty("order_amount", str(q, "total"));
        o.addProperty("order_paid_money", "0.00");
        o.addProperty("deposit", str(q, "deposit"));
        o.addProperty("invoice_money", str(q, "invoice_money"));
        o.addProperty("is_daily", num(q, "is_daily"));
        if (q.has("day_detail")) o.add("day_detail", q.get("day_detail").deepCopy());
        o.addProperty("order_name", str(d, "start_city") + str(q, "vehicle_model") + "包车");
        o.addProperty("order_describe", num(q, "car_num") + "辆" + str(q, "vehicle_model") + "，" + str(q, "motorcade_name"));
        o.addProperty("order_category", 1);
        o.addProperty("order_expire", s.now() + 1800);
        o.addProperty("insuance_total_money", "0.00");
        o.addProperty("is_public", 0);
        o.add("confessmoney", new JsonArray());
        o.add("pays", new JsonArray());
        s.orders.insert(o);
        o.addProperty("order_serial", "XO" + str(d, "request_order") + str(o, "order_gid"));
        d.addProperty("order_gid", str(o, "order_gid"));
        d.addProperty("quotation_gid", str(q, "quotation_gid"));
        return o;
    }

    // ---------------------------------------------------------------- cancel

    static Store.Table cancels(Store s) {
        return s.table("demand_cancel_gid");
    }

    static JsonObject cancelOf(Store s, JsonObject d) {
        return cancels(s).get(str(d, "demand_gid"));
    }

    /** DemandItemDemandCancelEntity of a cancel. */
    static JsonObject cancelItem(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"cancelreturnmoney", "remark", "cancel_reason", "type", "confirm_status", "check_status",
                "check_remark", "source", "passenger_return_type", "card_gid", "type_name"}) {
            if (c.has(k)) o.add(k, c.get(k));
        }
        o.addProperty("gid", str(c, "gid"));
        return o;
    }

    /** What the deposit rule gives back now: all that was paid 24 hours ahead, else all but the deposit. */
    static double refund(Store s, JsonObject d, JsonObject order) {
        if (order == null) return 0;
        double paid = dbl(order, "order_paid_money");
        if (lng(d, "begin_time") - s.now() >= FREE_CANCEL_HOURS * 3600L) return paid;
        return Math.max(0, paid - dbl(order, "deposit"));
    }

    /** BeforeCancelInfoEntity: the rule text with its values and the refund. */
    static Reply beforeCancelInfo(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("订单不存在");
        JsonObject order = s.orders.get(str(d, "order_gid"));
        if (order == null) return Reply.fail("订单未预订");
        long hours = Math.max(0, (lng(d, "begin_time") - s.now()) / 3600);
        double refund = refund(s, d, order);
        JsonObject o = new JsonObject();
        o.addProperty("text", "距出发还有{0}小时，已支付{1}元，按规则" + (hours >= FREE_CANCEL_HOURS ? "全额退还" : "扣除定金{2}元后退还")
                + "{3}元");
        JsonArray values = new JsonArray();
        values.add(String.valueOf(hours));
        values.add(str(order, "order_paid_money"));
        values.add(str(order, "deposit"));
        values.add(money(refund));
        o.add("value", values);
        o.addProperty("cancelreturnmoney", money(refund));
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /**
     * Cancels a demand. Unbooked: a reason is needed, it is closed at once (10). Booked: a cancel
     * type is needed; in the rules it is closed at once (7) with the refund the rules give; a
     * natural cause or another reason waits for the platform's review. A refund needs an account.
     */
    static Reply cancelSubmit(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("订单不存在");
        DemandApi.refresh(s, d);
        int status = num(d, "request_status");
        JsonObject existing = cancelOf(s, d);
        if (existing != null && num(existing, "check_status") == 0) return Reply.fail("您已提交取消申请，请等待处理");
        JsonObject c = new JsonObject();
        c.addProperty("demand_cancel_gid", str(d, "demand_gid"));
        c.addProperty("gid", s.nextGid());
        c.addProperty("demand_gid", str(d, "demand_gid"));
        c.addProperty("users_gid", str(d, "users_gid"));
        c.addProperty("source", 1);
        c.addProperty("remark", r.str("cancel_remark"));
        c.addProperty("cancel_reason", r.str("cancel_reason"));
        c.addProperty("confirm_status", 0);
        c.addProperty("update_time", s.now());
        if (DemandApi.category(status) == 1) {
            if (!r.has("cancel_reason") && !r.has("cancel_remark")) return Reply.fail("请选择取消订单的原因");
            if (!validJson(r.str("cancel_reason"))) return Reply.fail("参数错误: cancel_reason");
            c.addProperty("type", 0);
            c.addProperty("type_name", "乘客取消");
            c.addProperty("check_status", 1);
            c.addProperty("cancelreturnmoney", "0.00");
            cancels(s).remove(str(d, "demand_gid"));
            cancels(s).insert(c);
            DemandApi.setStatus(s, d, DemandApi.CHECKED_PASSENGER_CANCEL);
            return Reply.of(Reply.SUCCESS, "订单已取消", null);
        }
        if (DemandApi.category(status) != 2) return Reply.fail("该订单当前不可取消");
        if (lng(d, "begin_time") <= s.now()) return Reply.fail("行程已开始，无法取消");
        int type = r.num("cancel_type", 0);
        if (type < 1 || type > 3) return Reply.fail("请选择取消类型");
        if (type == 3 && !r.has("cancel_remark")) return Reply.fail("请填写取消原因");
        if (r.has("cancel_pics") && !validJson(r.str("cancel_pics"))) return Reply.fail("参数错误: cancel_pics");
        JsonObject order = s.orders.get(str(d, "order_gid"));
        double refund = refund(s, d, order);
        JsonObject account = null;
        if (type != 1 || refund > 0) {
            Object found = account(r, s, str(d, "users_gid"));
            if (found instanceof String) return Reply.fail((String) found);
            account = (JsonObject) found;
        }
        String[] names = {"", "规则内取消", "不可抗拒因素", "其他原因"};
        // the record keeps the cancel rule's code (OrderCancelRuleType): in the rules by the days
        // ahead (5 on the day, 4 over three days), 7 a natural cause, 6 another reason
        long daysAhead = (lng(d, "begin_time") - s.now()) / 86400;
        c.addProperty("type", type == 2 ? 7 : type == 3 ? 6 : daysAhead < 1 ? 5 : (int) Math.min(daysAhead, 4));
        c.addProperty("type_name", names[type]);
        if (r.has("cancel_pics")) c.add("cancel_pics", new JsonParser().parse(r.str("cancel_pics")));
        if (account != null) bindAccount(c, account);
        if (type == 1) {
            c.addProperty("check_status", 1);
            c.addProperty("cancelreturnmoney", money(refund));
            DemandApi.setStatus(s, d, DemandApi.PASSENGER_BOOKED_CANCEL);
        } else {
            c.addProperty("check_status", 0);
            c.addProperty("cancelreturnmoney", money(refund));
        }
        cancels(s).remove(str(d, "demand_gid"));
        cancels(s).insert(c);
        return Reply.of(Reply.SUCCESS, type == 1 ? "订单已取消" : "您发起的取消，跟单员正在处理中", null);
    }

    private static boolean validJson(String text) {
        if (text.isEmpty()) return true;
        try {
            new JsonParser().parse(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void bindAccount(JsonObject c, JsonObject account) {
        c.addProperty("card_gid", str(account, "gid"));
        c.addProperty("passenger_return_type", "ali".equals(str(account, "number_type")) ? 4 : 1);
    }

    /** OrderCancelDetailEntity of the demand's cancel. */
    static Reply cancelInfo(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("订单不存在");
        JsonObject c = cancelOf(s, d);
        if (c == null) return Reply.fail("该订单没有取消记录");
        JsonObject o = new JsonObject();
        o.addProperty("gid", str(c, "gid"));
        o.addProperty("cancelreturnmoney", str(c, "cancelreturnmoney"));
        o.addProperty("confirm_status", num(c, "confirm_status"));
        o.addProperty("add_time", lng(c, "add_time"));
        o.addProperty("update_time", lng(c, "update_time"));
        o.addProperty("source", num(c, "source"));
        o.addProperty("passenger_return_type", num(c, "passenger_return_type"));
        JsonObject account = s.accounts.get(str(c, "card_gid"));
        if (account != null) o.add("account_info", accountItem(account));
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    // ---------------------------------------------------------------- refund accounts

    /** The account named by card_gid, or the one the fields describe (kept, or updated by card number); else why not. */
    private static Object account(Request r, Store s, String usersGid) {
        if (r.has("card_gid")) {
            JsonObject a = s.accounts.get(r.str("card_gid"));
            if (a == null || !str(a, "users_gid").equals(usersGid)) return "退款账户不存在";
            return a;
        }
        String type = r.str("number_type");
        if (!type.equals("bank") && !type.equals("ali")) return "请填写退款账户";
        if (!r.has("cardholder")) return type.equals("ali") ? "请填写真实姓名" : "请填写持卡人姓名";
        if (!r.has("card_number")) return type.equals("ali") ? "请填写支付宝账户" : "请填写银行卡号";
        if (type.equals("bank")) {
            if (!r.str("card_number").replace(" ", "").matches("\\d{12,19}")) return "请填写正确的银行卡号";
            if (!r.has("bank_name")) return "请填写开户银行";
            if (!r.has("belong_area")) return "请选择开户地区";
        }
        JsonObject a = null;
        for (JsonObject row : s.accounts.where("users_gid", usersGid)) {
            if (str(row, "card_number").equals(r.str("card_number")) && str(row, "number_type").equals(type)) a = row;
        }
        if (a == null) {
            a = new JsonObject();
            a.addProperty("users_gid", usersGid);
            s.accounts.insert(a);
        }
        for (String k : new String[]{"number_type", "card_number", "cardholder", "bank_name", "belong_area", "open_bank_add"}) {
            a.addProperty(k, r.str(k));
        }
        a.addProperty("update_time", s.now());
        return a;
    }

    private static JsonObject accountItem(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", str(a, "gid"));
        for (String k : new String[]{"number_type", "cardholder", "card_number", "bank_name", "belong_area", "open_bank_add"}) {
            o.addProperty(k, str(a, k));
        }
        o.addProperty("add_time", lng(a, "add_time"));
        return o;
    }

    /** Keeps the account in the user's history. */
    static Reply cardSubmit(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return Reply.fail("请先登录");
        Object found = account(r, s, user.gid);
        if (found instanceof String) return Reply.fail((String) found);
        return Reply.of(Reply.SUCCESS, "保存成功", accountItem((JsonObject) found));
    }

    /** Gives the refund of the demand's cancel this account. */
    static Reply cardAdd(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("订单不存在");
        JsonObject c = cancelOf(s, d);
        if (c == null || dbl(c, "cancelreturnmoney") <= 0) return Reply.fail("该订单没有待退款项");
        if (num(c, "confirm_status") == 1) return Reply.fail("退款已打款，无法修改账户");
        Object found = account(r, s, str(d, "users_gid"));
        if (found instanceof String) return Reply.fail((String) found);
        bindAccount(c, (JsonObject) found);
        c.addProperty("update_time", s.now());
        return Reply.of(Reply.SUCCESS, "退款账户已提交", null);
    }

    static Reply cardList(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return Reply.fail("请先登录");
        List<JsonObject> rows = s.accounts.where("users_gid", user.gid);
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject a : DemandApi.page(rows, r)) list.add(accountItem(a));
        return Reply.of(Reply.FETCHED, list.size() == 0 ? "暂无数据" : "获取成功", list);
    }

    // ---------------------------------------------------------------- assessments

    static Store.Table assesses(Store s) {
        return s.table("assess_gid");
    }

    static JsonObject assessOf(Store s, JsonObject d) {
        List<JsonObject> list = assesses(s).where("demand_gid", str(d, "demand_gid"));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Assesses the user's trip once it has started: tags or text, the four star scores 1 to 5;
     * the assessment wins a red packet.
     */
    static Reply assessSubmit(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return Reply.fail("请先登录");
        JsonObject order = s.orders.get(r.str("order_gid"));
        if (order == null || !str(order, "passenger_users_gid").equals(user.gid)) return Reply.fail("订单不存在");
        JsonObject d = s.demands.get(str(order, "demand_gid"));
        DemandApi.refresh(s, d);
        int status = num(d, "request_status");
        if (status != DemandApi.STARTED && status != DemandApi.FINISHED && status != 12) return Reply.fail("行程开始后才能评价");
        if (assessOf(s, d) != null) return Reply.fail("该订单已评价");
        JsonElement tags;
        JsonElement photos;
        try {
            tags = r.has("tag") ? new JsonParser().parse(r.str("tag")) : new JsonArray();
            photos = r.has("photos_url") ? new JsonParser().parse(r.str("photos_url")) : new JsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("参数错误");
        }
        if (!tags.isJsonArray() || !photos.isJsonArray()) return Reply.fail("参数错误");
        if (tags.getAsJsonArray().size() == 0 && !r.has("content")) return Reply.fail("请选择标签或填写评价内容");
        JsonObject a = new JsonObject();
        for (String k : new String[]{"driver_punctuality_score", "driver_service_score", "car_health_score", "car_condition_score"}) {
            int score = r.num(k, 0);
            if (score < 1 || score > 5) return Reply.fail("请为司机和车辆打分");
            a.addProperty(k, score);
        }
        a.addProperty("demand_gid", str(d, "demand_gid"));
        a.addProperty("order_gid", str(order, "order_gid"));
        a.addProperty("passenger_users_gid", user.gid);
        a.addProperty("belong_users_gid", str(order, "motorcade_users_gid"));
        a.addProperty("request_order", str(d, "request_order"));
        a.add("tag", tags);
        a.addProperty("content", r.str("content"));
        a.add("photos_url", photos);
        a.addProperty("attitude_score", r.str("attitude_score"));
        a.addProperty("use_status", r.str("use_status"));
        a.addProperty("service_evaluation", r.str("service_evaluation"));
        assesses(s).insert(a);
        JsonObject packet = HomeApi.givePacket(s, user.gid, "评价红包", ASSESS_PACKET, 0, 2, 90);
        a.addProperty("red_packet_gid", str(packet, "red_packet_gid"));
        JsonObject o = new JsonObject();
        o.addProperty("assess_gid", str(a, "assess_gid"));
        o.addProperty("belong_users_gid", str(a, "belong_users_gid"));
        o.addProperty("passenger_users_gid", user.gid);
        o.addProperty("request_status", num(d, "request_status"));
        return Reply.of(Reply.SUCCESS, "评价成功", o);
    }

    /** AssessDetailEntity, with the vehicles and drivers and the red packet won. */
    static Reply assessInfo(Request r, Store s) {
        JsonObject a = assesses(s).get(r.str("assess_gid"));
        if (a == null || !str(a, "passenger_users_gid").equals(r.str("users_gid"))) return Reply.fail("评价不存在");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"add_time", "belong_users_gid", "content", "passenger_users_gid", "request_order", "photos_url",
                "use_status", "driver_service_score", "driver_punctuality_score", "car_health_score", "car_condition_score", "tag",
                "service_evaluation", "attitude_score"}) {
            o.add(k, a.get(k));
        }
        JsonObject order = s.orders.get(str(a, "order_gid"));
        JsonObject q = s.quotes.get(str(order, "quotation_gid"));
        QuoteApi.Vehicle v = q == null ? null : QuoteApi.vehicle(str(q, "vehicle_cars_gid"));
        JsonArray cars = new JsonArray();
        if (v != null) {
            JsonObject c = new JsonObject();
            c.addProperty("true_name", v.driver);
            c.addProperty("phone", v.driverPhone);
            c.addProperty("seat_number_just", v.seats);
            c.addProperty("plate_number", v.plate);
            cars.add(c);
        }
        o.add("car", cars);
        JsonObject packet = s.redPackets.get(str(a, "red_packet_gid"));
        if (packet != null) o.add("red_info", HomeApi.packetItem(packet));
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    // ---------------------------------------------------------------- staff of an order

    /** The tracer (TracerItemEntity) the demand is handed to: the city's, kept once given. */
    static JsonObject tracerFor(Store s, JsonObject d) {
        if (d.has("gendan_info") && d.get("gendan_info").isJsonObject()) return d.getAsJsonObject("gendan_info");
        List<JsonObject> tracers = HomeApi.staff(s, 1, str(d, "start_city_id"));
        if (tracers.isEmpty()) tracers = HomeApi.staff(s, 1, null);
        JsonObject t = tracers.get((int) (lng(d, "demand_gid") % tracers.size())).deepCopy();
        d.add("gendan_info", t);
        // the user's first tracer stays the user's advisor
        Store.User user = s.user(str(d, "users_gid"));
        if (user != null && user.gendan_info == null) user.gendan_info = t;
        return t;
    }

    /** KeFuAboutInfo of the demand's tracer (a demand handed over or booked), else the user's advisor, else empty. */
    static Reply gendan(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return Reply.fail("请先登录");
        JsonObject tracer = null;
        if (r.has("demand_gid")) {
            JsonObject d = DemandApi.owned(s, r);
            if (d == null) return Reply.fail("订单不存在");
            if (d.has("syn_time") || d.has("order_gid") || num(d, "request_status") >= DemandApi.BOOKED) tracer = tracerFor(s, d);
        } else if (user.gendan_info != null) {
            tracer = user.gendan_info;
        }
        // no tracer: an empty one (the app then turns to the service desk)
        return Reply.of(Reply.FETCHED, tracer == null ? "暂无跟单员" : "获取成功", about(tracer == null ? new JsonObject() : tracer));
    }

    private static JsonObject about(JsonObject staff) {
        JsonObject o = new JsonObject();
        o.addProperty("weixin_id", str(staff, "weixin_id"));
        o.addProperty("phone", str(staff, "phone"));
        return o;
    }
}
