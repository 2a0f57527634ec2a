package com.torrarex.www.xiangbc;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.DemandApi;
import server.PayNotice;
import server.XbcServer;

/**
 * Brings the server stand-in to a booking's state through its own endpoints, as the booking
 * screens would: a real-time Guangzhou demand, checked and quoted by the fleets, and an order on
 * its first quote. For jobs that start from an order.
 */
public final class Bookings {
    public final String usersGid;
    public String demandGid;
    public String orderGid;

    private Bookings(String usersGid) {
        this.usersGid = usersGid;
    }

    /** An unpaid order (deposit due) of the user's demand for 30 people, three days from now. */
    public static Bookings order(String usersGid) {
        Bookings b = new Bookings(usersGid);
        long begin = System.currentTimeMillis() / 1000 + 3 * 86400;
        b.demandGid = call("Vehicle_Cars_Quotation_Custody/submitDemand", "users_gid", usersGid,
                "begin_address", "广州塔", "begin_location", "113.324,23.106", "end_address", "长隆野生动物世界",
                "end_location", "113.329,23.005", "pepole_num", "30", "begin_time", String.valueOf(begin),
                "end_time", String.valueOf(begin + 28800), "start_province_id", "4", "start_city_id", "401",
                "start_area_id", "40102", "demand_type_tmp", "0").get("gid").getAsString();
        call("Vehicle_Cars_Quotation_Custody/goDemandCheck", "users_gid", usersGid, "demand_gid", b.demandGid);
        DemandApi.approve(b.demandGid);
        String quoteGid;
        synchronized (XbcServer.store()) {
            quoteGid = XbcServer.store().quotes.where("demand_gid", b.demandGid).get(0).get("quotation_gid").getAsString();
        }
        b.orderGid = call("Order/submit", "users_gid", usersGid, "demand_gid", b.demandGid,
                "quotation_gid", quoteGid).get("order_gid").getAsString();
        return b;
    }

    /** A booked order: its deposit paid by Alipay as the provider's notice tells the server. */
    public static Bookings booked(String usersGid) {
        Bookings b = order(usersGid);
        call("Prepare_Pay/submitOneStep", "users_gid", usersGid, "order_gid", b.orderGid, "is_bind_demand", "1",
                "online_pay_category", "1", "pay_handle[0][0]", "1", "pay_handle[0][1]", "-1");
        PayNotice.notifyPaid(PayNotice.lastPayOrder(b.orderGid));
        return b;
    }

    /** Posts the form to the server stand-in's endpoint; its resData, or an error with resMsg. */
    public static JsonObject call(String path, String... form) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(XbcServer.baseUrl() + XbcServer.API + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JsonObject reply = new JsonParser().parse(all.next()).getAsJsonObject();
                if (reply.get("errCode").getAsInt() == -1) {
                    throw new IllegalStateException(path + ": " + reply.get("resMsg").getAsString());
                }
                return reply.has("resData") && reply.get("resData").isJsonObject()
                        ? reply.getAsJsonObject("resData") : new JsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }
}
