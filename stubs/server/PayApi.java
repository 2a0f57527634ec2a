// Stands in for the app's own server: pay orders with their signed requests for Alipay / WeChat Pay, and the providers' notices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import static server.DemandApi.dbl;
import static server.DemandApi.lng;
import static server.DemandApi.money;
import static server.DemandApi.num;
import static server.DemandApi.str;

/**
 * Each pay order is kept in its order's "pays" list (out_trade_no, what it pays, amount, red
 * packet, provider, status). Its request for the provider is signed here: Alipay's order string
 * with SHA256withRSA under this server's key, WeChat Pay's PayReq fields with the MD5 sign of the
 * merchant key. No provider can tell the server of a payment here; only the
 * tests' PayNotice marks a pay order paid, as the provider's notice would.
 */
public final class PayApi {

    static final String ALIPAY_APP_ID = "2021000000000001";
    static final String WECHAT_APP_ID = "wx00000000000000a1";
    static final String WECHAT_MCH_ID = "1600000001";
    private static final String WECHAT_KEY = "xbcserverstandinmerchantkey00001";
    /** pay_handle[0][0]: what is paid. */
    static final int DEPOSIT = 1, PERIOD = 2, BALANCE = 4;

    private static KeyPair keys;

    private PayApi() {
    }

    static void register() {
        XbcServer.route("Prepare_Pay/submitOneStep", PayApi::submitOneStep);
        XbcServer.route("demand_pay/preparePay", PayApi::preparePay);
        XbcServer.route("demand/QueryDemandPay", PayApi::queryDemandPay);
        XbcServer.route("demand_pay/getDemandInfo", PayApi::demandInfo);
    }

    // ---------------------------------------------------------------- amounts

    /** What is left to pay on the order. */
    static double due(JsonObject order) {
        return dbl(order, "order_amount") - dbl(order, "order_paid_money");
    }

    // ---------------------------------------------------------------- pay orders

    static Reply submitOneStep(Request r, Store s) {
        return prepare(r, s, false);
    }

    static Reply preparePay(Request r, Store s) {
        return prepare(r, s, true);
    }

    /**
     * Builds the pay order for what pay_handle names (or the item demand_pay_gid names) and its
     * signed request for the provider (online_pay_category 1 Alipay, 2 WeChat Pay).
     */
    private static Reply prepare(Request r, Store s, boolean item) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return Reply.fail("请先登录");
        JsonObject order = s.orders.get(r.str("order_gid"));
        if (order == null || !str(order, "passenger_users_gid").equals(user.gid)) return Reply.fail("订单不存在");
        if (!"1".equals(r.str("is_bind_demand"))) return Reply.fail("参数错误");
        int category = r.num("online_pay_category", -1);
        if (category != 1 && category != 2) return Reply.fail("请选择支付方式");
        JsonObject d = s.demands.get(str(order, "demand_gid"));
        DemandApi.refresh(s, d);
        int handle = r.num("pay_handle[0][0]", 0);
        int index = r.num("pay_handle[0][1]", -1);
        double amount;
        String what;
        JsonObject pay = new JsonObject();
        if (item) {
            JsonObject found = null;
            for (JsonElement e : order.getAsJsonArray("confessmoney")) {
                if (str(e.getAsJsonObject(), "gid").equals(r.str("demand_pay_gid"))) found = e.getAsJsonObject();
            }
            if (found == null || num(found, "receivables_type") != 3) return Reply.fail("款项不存在");
            if (num(found, "check_status") != 0) return Reply.fail("无款项需支付");
            amount = dbl(found, "money");
            what = str(found, "title");
            pay.addProperty("demand_pay_gid", str(found, "gid"));
        } else if (handle == DEPOSIT) {
            if (dbl(order, "order_paid_money") > 0) return Reply.fail("定金已支付");
            if (num(d, "request_status") != DemandApi.PUBLISHING) return Reply.fail("该订单已预订或已关闭");
            if (lng(order, "order_expire") < s.now()) return Reply.fail("订单已过期，请重新预订");
            amount = dbl(order, "deposit") + dbl(order, "invoice_money");
            what = "定金";
        } else if (handle == BALANCE) {
            if (dbl(order, "order_paid_money") <= 0) return Reply.fail("请先支付定金");
            amount = due(order);
            what = "尾款";
        } else if (handle == PERIOD) {
            JsonArray days = order.has("day_detail") ? order.getAsJsonArray("day_detail") : new JsonArray();
            if (index < 0 || index >= days.size()) return Reply.fail("账期不存在");
            if (dbl(order, "order_paid_money") <= 0) return Reply.fail("请先支付定金");
            for (int i = 0; i < index; i++) {
                if (!"1".equals(days.get(i).getAsJsonArray().get(1).getAsString())) return Reply.fail("请先支付第" + (i + 1) + "期款项");
            }
            if ("1".equals(days.get(index).getAsJsonArray().get(1).getAsString())) return Reply.fail("该期款项已支付");
            amount = Double.parseDouble(days.get(index).getAsJsonArray().get(0).getAsString());
            what = "第" + (index + 1) + "期款项";
        } else {
            return Reply.fail("参数错误: pay_handle");
        }
        if (amount <= 0.005) return Reply.fail("无款项需支付");
        if (r.has("red_packet_gid")) {
            if (handle == DEPOSIT) return Reply.fail("定金不能使用红包");
            JsonObject packet = s.redPackets.get(r.str("red_packet_gid"));
            String refused = HomeApi.packetRefused(s, packet, user.gid, order, amount);
            if (refused != null) return Reply.fail(refused);
            pay.addProperty("red_packet_gid", str(packet, "red_packet_gid"));
            pay.addProperty("packet_money", str(packet, "total"));
            amount -= dbl(packet, "total");
        }
        // an earlier pay order nobody paid is void now
        for (JsonElement e : order.getAsJsonArray("pays")) {
            if (num(e.getAsJsonObject(), "status") == 0) e.getAsJsonObject().addProperty("status", -1);
        }
        pay.addProperty("out_trade_no", "XP" + str(order, "order_gid") + s.nextGid());
        pay.addProperty("handle", item ? 0 : handle);
        pay.addProperty("index", index);
        pay.addProperty("amount", money(amount));
        pay.addProperty("category", category);
        pay.addProperty("status", 0);
        pay.addProperty("add_time", s.now());
        order.getAsJsonArray("pays").add(pay);
        String subject = str(d, "request_order") + " " + what;
        JsonObject o = new JsonObject();
        try {
            o.addProperty("biz_content", category == 1 ? alipayOrder(s, pay, subject) : wechatPayReq(s, pay));
        } catch (Exception e) {
            return Reply.fail("支付签名失败: " + e.getMessage());
        }
        JsonObject info = new JsonObject();
        info.addProperty("online_pay_category", String.valueOf(category));
        o.add("online_pay_info", info);
        return Reply.of(Reply.SUCCESS, "获取支付信息成功", o);
    }

    private static synchronized KeyPair keys() throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // The RSA key pair is generated in process on first use and is kept only while the
            // process runs. Alipay checks an app order's RSA2 signature against the public key the
            // merchant has registered with it, so Alipay would not accept order strings signed
            // with this key.
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }
        return keys;
    }

    /** Alipay's app order string: sorted parameters, RSA2 signature, values URL-encoded. */
    private static String alipayOrder(Store s, JsonObject pay, String subject) throws Exception {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", str(pay, "out_trade_no"));
        biz.addProperty("total_amount", str(pay, "amount"));
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        biz.addProperty("timeout_express", "30m");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", ALIPAY_APP_ID);
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("format", "json");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", s.nowText());
        params.put("version", "1.0");
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys().getPrivate());
        signer.update(join(params, false).getBytes(StandardCharsets.UTF_8));
        params.put("sign", Base64.getEncoder().encodeToString(signer.sign()));
        return join(params, true);
    }

    /** WeChat Pay's PayReq fields as JSON, signed with MD5 over the sorted fields and the merchant key. */
    private static String wechatPayReq(Store s, JsonObject pay) throws Exception {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", WECHAT_APP_ID);
        params.put("partnerid", WECHAT_MCH_ID);
        // The prepayid here is random hex made on the spot. WeChat Pay issues a prepay_id only in
        // answer to a unified order request, so WeChat Pay would not recognise this one when the
        // app passes it on in PayReq.
        params.put("prepayid", "wx" + s.hex(30));
        params.put("noncestr", s.hex(32));
        params.put("timestamp", String.valueOf(s.now()));
        params.put("package", "Sign=WXPay");
        pay.addProperty("prepay_id", params.get("prepayid"));
        String sign = UserApi.md5(join(params, false) + "&key=" + WECHAT_KEY).toUpperCase(java.util.Locale.ROOT);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) o.addProperty(e.getKey(), e.getValue());
        o.addProperty("sign", sign);
        return o.toString();
    }

    private static String join(Map<String, String> params, boolean encode) throws java.io.UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- queries

    /** Whether the demand's newest pay order was paid: code 1 paid, code 2 not yet known. */
    static Reply queryDemandPay(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("订单不存在");
        JsonObject order = s.orders.get(str(d, "order_gid"));
        JsonArray pays = order == null ? new JsonArray() : order.getAsJsonArray("pays");
        if (pays.size() == 0) return Reply.fail("没有支付记录");
        JsonObject pay = pays.get(pays.size() - 1).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("out_trade_no", str(pay, "out_trade_no"));
        o.addProperty("pay_status", num(pay, "status"));
        return num(pay, "status") == 1 ? Reply.of(Reply.SUCCESS, "支付成功", o) : Reply.of(2, "暂未查询到支付结果", o);
    }

    /** PayDemandInfoEntity of the demand's order (sent with demand_gid alone). */
    static Reply demandInfo(Request r, Store s) {
        JsonObject d = s.demands.get(r.str("demand_gid"));
        JsonObject order = d == null ? null : s.orders.get(str(d, "order_gid"));
        if (order == null) return Reply.fail("订单不存在");
        JsonObject q = s.quotes.get(str(order, "quotation_gid"));
        JsonObject o = new JsonObject();
        o.addProperty("order_amount", str(order, "order_amount"));
        o.addProperty("order_paid_money", str(order, "order_paid_money"));
        o.addProperty("motorcade_quotation_money", str(q, "motorcade_quotation_money"));
        o.addProperty("un_order_paid_money", money(Math.max(0, due(order))));
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }
}
