// Stands in for the app's own server: a fleet's proposed change of trip and fee, and the passenger's answer.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

/**
 * A change (Store.adjustments, QuoteAdjustmentEntity on the demand's QuotationAdjuestment list,
 * newest first) holds the trip before and after and the money before and after. The passenger
 * agrees (1) or refuses (2) with Quotation_Adjuestment/agree; agreeing puts the new trip on the
 * demand and the new money on its quote and order. Fleets propose through {@link #proposeChange}
 * (their own app is not part of this one).
 */
public final class FeeApi {

    static final int INIT = 0;
    static final int AGREE = 1;
    static final int REFUSE = 2;
    /** check_status of a change the platform has passed on to the passenger. */
    static final int CHECK_PASSED = 1;

    /** The trip fields of ToseeFeeChangeDetail.DemandInfo and their kind (s text, i int, l long). */
    private static final String[][] TRIP = {
            {"users_gid", "s"}, {"request_start_city", "s"}, {"tmp_begin_address", "s"}, {"begin_address", "s"},
            {"start_city", "s"}, {"start_province", "s"}, {"start_area", "s"}, {"start_city_id", "i"},
            {"start_province_id", "i"}, {"start_area_id", "i"}, {"tmp_end_address", "s"}, {"end_address", "s"},
            {"end_city", "s"}, {"end_province", "s"}, {"end_area", "s"}, {"end_city_id", "i"}, {"end_province_id", "i"},
            {"end_area_id", "i"}, {"begin_time", "l"}, {"end_time", "l"}, {"pepole_num", "i"}, {"use_remark", "s"},
            {"use_type", "i"}};

    private FeeApi() {
    }

    static void register() {
        XbcServer.route("Quotation_Adjuestment/getInfo", FeeApi::info);
        XbcServer.route("Quotation_Adjuestment/agree", FeeApi::agree);
    }

    private static String text(JsonObject row, String field) {
        return CommonApi.text(row, field);
    }

    private static String money(String value) {
        try {
            return new BigDecimal(value.isEmpty() ? "0" : value).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not an amount: " + value);
        }
    }

    /** The quote the demand was booked on, or null. */
    private static JsonObject quoteOf(Store s, JsonObject demand) {
        return s.quotes.get(text(demand, "quotation_gid"));
    }

    /** The field from the quote, else from the demand. */
    private static String quoted(Store s, JsonObject demand, String field) {
        JsonObject quote = quoteOf(s, demand);
        String v = text(quote, field);
        return money(v.isEmpty() ? text(demand, field) : v);
    }

    /**
     * The fleet proposes a change of the demand's trip (changes: trip fields of the demand with
     * new values, use_trip_new the new route as text, may be empty) and of its quote (the fleet's
     * money and the platform's brokerage, before commission). It reaches the passenger at once
     * (check_status 1, adjuestment_status 0). Gives the change.
     */
    public static JsonObject proposeChange(String demandGid, JsonObject changes, String motorcadeMoney, String brokerageMoney,
                                           String reason) {
        Store s = XbcServer.store();
        synchronized (s) {
            JsonObject demand = s.demands.get(demandGid);
            if (demand == null) throw new IllegalArgumentException("no demand " + demandGid);
            for (JsonObject other : s.adjustments.where("demand_gid", demandGid)) {
                if (CommonApi.number(other, "adjuestment_status", INIT) == INIT) {
                    throw new IllegalStateException("a change of " + demandGid + " waits for the passenger");
                }
            }
            JsonObject before = trip(demand);
            JsonObject after = before.deepCopy();
            if (changes != null) {
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) after.add(e.getKey(), e.getValue());
            }
            JsonObject a = new JsonObject();
            a.addProperty("demand_gid", demandGid);
            a.addProperty("users_gid", text(demand, "users_gid"));
            a.addProperty("quotation_gid", text(demand, "quotation_gid"));
            a.addProperty("old_status", (int) CommonApi.number(demand, "request_status", 0));
            a.addProperty("adjuestment_status", INIT);
            a.addProperty("check_status", CHECK_PASSED);
            a.addProperty("adjuestment_reason", reason == null ? "" : reason);
            a.add("trip_before", before);
            a.add("trip_after", after);
            a.addProperty("motorcade_quotation_money", quoted(s, demand, "motorcade_quotation_money"));
            a.addProperty("brokerage_money", quoted(s, demand, "brokerage_money"));
            a.addProperty("invoice_money", quoted(s, demand, "invoice_money"));
            a.addProperty("adjuestment_motorcade_quotation_money", money(motorcadeMoney));
            a.addProperty("adjuestment_brokerage_money", money(brokerageMoney));
            s.adjustments.insert(a);
            listOnDemand(demand, a);
            return a;
        }
    }

    /** The demand's trip as DemandInfo wants it (use_trip a map of day to route). */
    private static JsonObject trip(JsonObject demand) {
        JsonObject t = new JsonObject();
        for (String[] f : TRIP) {
            if (f[1].equals("s")) t.addProperty(f[0], text(demand, f[0]));
            else t.addProperty(f[0], CommonApi.number(demand, f[0], 0));
        }
        JsonElement useTrip = demand.get("use_trip");
        if (useTrip != null && useTrip.isJsonPrimitive()) {
            try {
                useTrip = new JsonParser().parse(useTrip.getAsString());
            } catch (RuntimeException e) {
                useTrip = null;
            }
        }
        t.add("use_trip", useTrip != null && useTrip.isJsonObject() ? useTrip : new JsonObject());
        t.addProperty("use_trip_new", text(demand, "use_trip_new"));
        return t;
    }

    /**
     * QuoteAdjustmentEntity at the head of the demand's QuotationAdjuestment list, and of
     * QuotationAdjuestment2 (the one the booked and driving lists read).
     */
    private static void listOnDemand(JsonObject demand, JsonObject a) {
        JsonArray list = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("quotation_adjuestment_gid", text(a, "quotation_adjuestment_gid"));
        e.addProperty("old_status", (int) CommonApi.number(a, "old_status", 0));
        e.addProperty("adjuestment_status", (int) CommonApi.number(a, "adjuestment_status", INIT));
        e.addProperty("check_status", (int) CommonApi.number(a, "check_status", CHECK_PASSED));
        list.add(e);
        JsonElement old = demand.get("QuotationAdjuestment");
        if (old != null && old.isJsonArray()) {
            for (JsonElement o : old.getAsJsonArray()) {
                if (!text(o.getAsJsonObject(), "quotation_adjuestment_gid").equals(text(a, "quotation_adjuestment_gid"))) list.add(o);
            }
        }
        demand.add("QuotationAdjuestment", list);
        demand.add("QuotationAdjuestment2", list.deepCopy());
    }

    private static JsonObject ownChange(Store s, Request r) {
        JsonObject a = s.adjustments.get(r.str("quotation_adjuestment_gid"));
        return a != null && text(a, "users_gid").equals(r.str("users_gid")) ? a : null;
    }

    /** ToseeFeeChangeDetail. */
    static Reply info(Request r, Store s) {
        if (s.user(r.str("users_gid")) == null) return CommonApi.noUser();
        JsonObject a = ownChange(s, r);
        if (a == null) return Reply.fail("变更信息不存在");
        JsonObject o = new JsonObject();
        o.addProperty("adjuestment_status", (int) CommonApi.number(a, "adjuestment_status", INIT));
        o.addProperty("adjuestment_reason", text(a, "adjuestment_reason"));
        JsonObject before = a.getAsJsonObject("trip_before").deepCopy();
        before.remove("use_trip_new");
        o.add("demand_info", before);
        JsonObject after = a.getAsJsonObject("trip_after").deepCopy();
        JsonElement useTrip = after.remove("use_trip");
        after.addProperty("use_trip", useTrip == null ? "" : routeText(useTrip));
        after.addProperty("type", text(a, "adjuestment_type").isEmpty() ? "1" : text(a, "adjuestment_type"));
        after.addProperty("quotation_gid", text(a, "quotation_gid"));
        after.addProperty("adjuestment_reason", text(a, "adjuestment_reason"));
        o.add("adjuestment_demand_info", after);
        for (String f : new String[]{"motorcade_quotation_money", "brokerage_money", "invoice_money",
                "adjuestment_motorcade_quotation_money", "adjuestment_brokerage_money"}) {
            o.addProperty(f, text(a, f));
        }
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /** The day-to-route map as lines "day:route". */
    private static String routeText(JsonElement useTrip) {
        if (!useTrip.isJsonObject()) return useTrip.isJsonPrimitive() ? useTrip.getAsString() : "";
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : useTrip.getAsJsonObject().entrySet()) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(e.getKey()).append(':').append(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return sb.toString();
    }

    /**
     * adjuestment_status 1 agrees: the demand takes the new trip, its quote the new money and its
     * order's amount changes by the difference; 2 refuses: only the change is marked.
     */
    static Reply agree(Request r, Store s) {
        if (s.user(r.str("users_gid")) == null) return CommonApi.noUser();
        JsonObject a = ownChange(s, r);
        if (a == null) return Reply.fail("变更信息不存在");
        int status = r.num("adjuestment_status", -1);
        if (status != AGREE && status != REFUSE) return Reply.fail("参数错误");
        if (CommonApi.number(a, "adjuestment_status", INIT) != INIT) return Reply.fail("该变更已处理");
        JsonObject demand = s.demands.get(text(a, "demand_gid"));
        if (demand == null) return Reply.fail("订单不存在");
        a.addProperty("adjuestment_status", status);
        a.addProperty("update_time", s.now());
        listOnDemand(demand, a);
        if (status == REFUSE) return Reply.of(Reply.SUCCESS, "已拒绝该变更", null);

        JsonObject after = a.getAsJsonObject("trip_after");
        for (String[] f : TRIP) {
            if (!f[0].equals("users_gid")) demand.add(f[0], after.get(f[0]));
        }
        demand.add("use_trip", after.get("use_trip"));
        if (!text(after, "use_trip_new").isEmpty()) demand.addProperty("use_trip_new", text(after, "use_trip_new"));
        BigDecimal oldTotal = new BigDecimal(text(a, "motorcade_quotation_money")).add(new BigDecimal(text(a, "brokerage_money")));
        BigDecimal newTotal = new BigDecimal(text(a, "adjuestment_motorcade_quotation_money"))
                .add(new BigDecimal(text(a, "adjuestment_brokerage_money")));
        JsonObject quote = quoteOf(s, demand);
        JsonObject moneyHolder = quote != null ? quote : demand;
        moneyHolder.addProperty("motorcade_quotation_money", text(a, "adjuestment_motorcade_quotation_money"));
        moneyHolder.addProperty("brokerage_money", text(a, "adjuestment_brokerage_money"));
        BigDecimal delta = newTotal.subtract(oldTotal);
        if (!text(moneyHolder, "total").isEmpty()) {
            moneyHolder.addProperty("total", new BigDecimal(money(text(moneyHolder, "total"))).add(delta)
                    .setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        List<JsonObject> orders = s.orders.where("demand_gid", text(a, "demand_gid"));
        for (JsonObject order : orders) {
            String amount = text(order, "order_amount");
            order.addProperty("order_amount", new BigDecimal(amount.isEmpty() ? "0" : amount).add(delta)
                    .setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        JsonElement embedded = demand.get("order");
        if (embedded != null && embedded.isJsonObject() && !text(embedded.getAsJsonObject(), "order_amount").isEmpty()) {
            JsonObject order = embedded.getAsJsonObject();
            order.addProperty("order_amount", new BigDecimal(money(text(order, "order_amount"))).add(delta)
                    .setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        if (demand.has("order_amount")) {
            demand.addProperty("order_amount", new BigDecimal(money(text(demand, "order_amount"))).add(delta)
                    .setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        a.addProperty("amount_change", delta.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return Reply.of(Reply.SUCCESS, "已同意该变更", null);
    }
}
