// The pay providers' notice for the tests: only a test may mark a pay order of the server stand-in paid.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.DemandApi.dbl;
import static server.DemandApi.money;
import static server.DemandApi.num;
import static server.DemandApi.str;
import static server.PayApi.BALANCE;
import static server.PayApi.DEPOSIT;

/** What the provider would tell the server once the passenger paid, and the back office's extra items. */
public final class PayNotice {

    private PayNotice() {
    }

    /**
     * Records the payment of a pay order as the provider's notice would: the order's paid money
     * grows, the red packet is used, a deposit books the demand, a period or item is marked paid.
     * False when no unpaid pay order has this number.
     */
    public static boolean notifyPaid(String outTradeNo) {
        Store s = XbcServer.store();
        synchronized (s) {
            for (JsonObject order : s.orders.all()) {
                for (JsonElement e : order.getAsJsonArray("pays")) {
                    JsonObject pay = e.getAsJsonObject();
                    if (!str(pay, "out_trade_no").equals(outTradeNo)) continue;
                    if (num(pay, "status") != 0) return false;
                    paid(s, order, pay);
                    return true;
                }
            }
            return false;
        }
    }

    /** The number of the order's newest pay order, or null (what the app's provider would be paying). */
    public static String lastPayOrder(String orderGid) {
        Store s = XbcServer.store();
        synchronized (s) {
            JsonObject order = s.orders.get(orderGid);
            if (order == null || order.getAsJsonArray("pays").size() == 0) return null;
            JsonArray pays = order.getAsJsonArray("pays");
            return str(pays.get(pays.size() - 1).getAsJsonObject(), "out_trade_no");
        }
    }

    /** Adds an item for the passenger to pay on the order (DemandConfessMoneyEntity, receivables_type 3). */
    public static String addConfessMoney(String orderGid, String title, double amount) {
        Store s = XbcServer.store();
        synchronized (s) {
            JsonObject order = s.orders.get(orderGid);
            if (order == null) throw new IllegalArgumentException("no order " + orderGid);
            JsonObject item = new JsonObject();
            item.addProperty("gid", s.nextGid());
            item.addProperty("title", title);
            item.addProperty("money", money(amount));
            item.addProperty("all_money", money(amount));
            item.addProperty("money_type", 1);
            item.addProperty("receivables_type", 3);
            item.addProperty("check_status", 0);
            item.addProperty("status", "1");
            item.addProperty("source", 2);
            item.addProperty("demand_gid", str(order, "demand_gid"));
            item.addProperty("users_gid", str(order, "passenger_users_gid"));
            item.addProperty("add_time", s.now());
            order.getAsJsonArray("confessmoney").add(item);
            return str(item, "gid");
        }
    }

    private static void paid(Store s, JsonObject order, JsonObject pay) {
        pay.addProperty("status", 1);
        pay.addProperty("paid_time", s.now());
        double covered = dbl(pay, "amount") + dbl(pay, "packet_money");
        order.addProperty("order_paid_money", money(dbl(order, "order_paid_money") + covered));
        JsonObject packet = s.redPackets.get(str(pay, "red_packet_gid"));
        if (packet != null) {
            packet.addProperty("red_status", 1);
            packet.addProperty("demand_gid", str(order, "demand_gid"));
            packet.addProperty("order_gid", str(order, "order_gid"));
        }
        JsonObject d = s.demands.get(str(order, "demand_gid"));
        int handle = num(pay, "handle");
        if (pay.has("demand_pay_gid")) {
            for (JsonElement e : order.getAsJsonArray("confessmoney")) {
                JsonObject item = e.getAsJsonObject();
                if (str(item, "gid").equals(str(pay, "demand_pay_gid"))) {
                    item.addProperty("check_status", 1);
                    item.addProperty("check_time", s.now());
                }
            }
        } else if (handle == DEPOSIT) {
            JsonObject q = s.quotes.get(str(order, "quotation_gid"));
            q.addProperty("paid", 1);
            q.addProperty("order_gid", str(order, "order_gid"));
            q.remove("lock_users_gid");
            q.remove("lock_until");
            d.addProperty("confirm_order_time", s.now());
            d.addProperty("car_num", num(q, "car_num"));
            JsonArray models = new JsonArray();
            models.add(str(q, "seat_number_just"));
            d.add("car_model", models);
            d.addProperty("seat_number_just", num(q, "seat_number_just"));
            d.addProperty("lock_status", 2);
            OrderApi.tracerFor(s, d);
            DemandApi.setStatus(s, d, DemandApi.BOOKED);
        } else if (order.has("day_detail")) {
            JsonArray days = order.getAsJsonArray("day_detail");
            for (int i = 0; i < days.size(); i++) {
                if (handle == BALANCE || i == num(pay, "index")) days.get(i).getAsJsonArray().set(1, new com.google.gson.JsonPrimitive("1"));
            }
        }
        DemandApi.refresh(s, d);
    }
}
