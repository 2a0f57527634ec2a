package com.torrarex.www.xiangbc.ui.orders;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.DemandApi;
import server.PayNotice;
import server.Store;
import server.XbcServer;

/**
 * Puts a user's trips on the server stand-in through its own endpoints, as the app's earlier
 * screens would (submit, check, book, pay), so the order tab has something to show.
 */
final class Trips {
    private final Store.User user;

    /** The user has claimed the new-user red packets already (so home shows no packet dialog). */
    Trips(Store.User user) {
        this.user = user;
        post("RedPacket/getUserRed");
    }

    /** A real-time demand in Beijing starting in the given days, checked and quoted by the fleets. */
    String published(int days) {
        long begin = XbcServer.store().now() + days * 86400L;
        JsonObject sent = post("Vehicle_Cars_Quotation_Custody/submitDemand", "begin_address", "北京站",
                "end_address", "八达岭长城", "pepole_num", "20", "begin_time", String.valueOf(begin),
                "end_time", String.valueOf(begin + 8 * 3600), "start_city_id", "101", "start_province_id", "1",
                "contacts_name", "张三", "contacts_phone", user.phone, "demand_type_tmp", "0");
        String gid = sent.getAsJsonObject("resData").get("gid").getAsString();
        post("Vehicle_Cars_Quotation_Custody/goDemandCheck", "demand_gid", gid);
        DemandApi.approve(gid);
        return gid;
    }

    /** A demand booked on its first fleet quote with the deposit paid; gives the order gid. */
    String booked(String demandGid) {
        String quote;
        synchronized (XbcServer.store()) {
            quote = XbcServer.store().quotes.where("demand_gid", demandGid).get(0).get("quotation_gid").getAsString();
        }
        JsonObject order = post("Order/submit", "demand_gid", demandGid, "quotation_gid", quote);
        String orderGid = order.getAsJsonObject("resData").get("order_gid").getAsString();
        pay(orderGid, "1");
        return orderGid;
    }

    /** Pays what is left of the order. */
    void paidUp(String orderGid) {
        pay(orderGid, "4");
    }

    private void pay(String orderGid, String handle) {
        post("Prepare_Pay/submitOneStep", "order_gid", orderGid, "is_bind_demand", "1", "online_pay_category", "1",
                "pay_handle[0][0]", handle, "pay_handle[0][1]", "-1");
        if (!PayNotice.notifyPaid(PayNotice.lastPayOrder(orderGid))) throw new IllegalStateException("not paid");
    }

    /** The demand as the server holds it. */
    static JsonObject demand(String gid) {
        synchronized (XbcServer.store()) {
            return XbcServer.store().demands.get(gid).deepCopy();
        }
    }

    static int status(String gid) {
        return demand(gid).get("request_status").getAsInt();
    }

    /** Moves the server's clock on. */
    static void later(long seconds) {
        synchronized (XbcServer.store()) {
            XbcServer.store().clockOffsetSeconds += seconds;
        }
    }

    /** Posts a form to the API as the user, failing on errCode -1. */
    JsonObject post(String path, String... fields) {
        StringBuilder form = new StringBuilder("users_gid=").append(user.gid);
        try {
            for (int i = 0; i < fields.length; i += 2) {
                form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(XbcServer.baseUrl() + XbcServer.API + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            JsonObject reply = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
            if (reply.get("errCode").getAsInt() == -1) throw new IllegalStateException(path + ": " + reply.get("resMsg"));
            return reply;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
