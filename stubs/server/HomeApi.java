// Stands in for the app's own server: home banners, info lists, the platform's staff, call-back requests, red packets.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static server.DemandApi.dbl;
import static server.DemandApi.lng;
import static server.DemandApi.money;
import static server.DemandApi.num;
import static server.DemandApi.str;

/**
 * The platform's staff ships with the server (tracers, city principals, the 24-hour manager,
 * agents, the hot line, dispatchers); red packets are kept in {@link Store#redPackets} per user,
 * call-back requests in the table "users_message_gid". Pictures are plain one-colour PNGs kept
 * in the store's files.
 */
final class HomeApi {

    /** The new-user packets (99 in all): value, threshold. */
    private static final double[][] NEW_USER_PACKETS = {{50, 1000}, {49, 600}};

    // type gid cityId true_name job_number phone weixin_id satisfaction(%) service_proclaim
    // types (CustomerServiceType): 1 tracer, 2 city principal, 3 24-hour manager, 4 agent, 9 hot line; 5 dispatcher
    private static final String STAFF =
            "1 60001 101 刘晓 GD1001 13900000001 xbc_liuxiao 98 用心跟好每一单\n"
            + "1 60002 201 陈静 GD2001 13900000002 xbc_chenjing 97 准时、安全、贴心\n"
            + "1 60003 301 林海 GD3001 13900000003 xbc_linhai 99 您的行程我来守护\n"
            + "1 60004 301 黄丽 GD3002 13900000004 xbc_huangli 96 有问题随时找我\n"
            + "1 60005 401 梁伟 GD4001 13900000005 xbc_liangwei 95 全程跟进不掉线\n"
            + "2 60011 101 赵刚 CS1001 13900000011 xbc_zhaogang 97 北京城市负责人\n"
            + "2 60012 301 郑敏 CS3001 13900000012 xbc_zhengmin 98 厦门城市负责人\n"
            + "3 60021 0 周琳 XC0001 13900000021 xbc_zhoulin 99 平台24小时为您护航\n"
            + "4 60031 101 孙悦 KF1001 13900000031 xbc_sunyue 96 有问必答\n"
            + "4 60032 201 吴倩 KF2001 13900000032 xbc_wuqian 97 服务到家\n"
            + "4 60033 301 何芳 KF3001 13900000033 xbc_hefang 98 真诚服务每一位乘客\n"
            + "9 60041 0 官方客服 KF0000 4008001234 xbc_kefu 99 官方指定客服专线\n"
            + "5 60051 101 马骏 DD1001 13900000051 xbc_majun 98 大团用车找我调度\n"
            + "5 60052 201 钱宇 DD2001 13900000052 xbc_qianyu 97 车型齐全，调度及时\n"
            + "5 60053 301 蔡强 DD3001 13900000053 xbc_caiqiang 99 厦门本地调度\n"
            + "5 60054 301 许婷 DD3002 13900000054 xbc_xuting 96 急单也能安排\n"
            + "5 60055 401 邓超 DD4001 13900000055 xbc_dengchao 95 广州调度中心\n"
            + "5 60056 90010101 佐藤健 DD9001 08000000056 xbc_sato 97 东京华人调度\n";

    private HomeApi() {
    }

    static void register() {
        XbcServer.route("App_Banner/getlist", HomeApi::homeBanners);
        XbcServer.route("Promotion/getHomeBanner", HomeApi::promotionBanner);
        XbcServer.route("Groupdatas/carPhones", HomeApi::carPhotos);
        XbcServer.route("admin_user_phone/getManage", HomeApi::managers);
        XbcServer.route("admin_user_phone/getKefu", HomeApi::kefuList);
        XbcServer.route("Dispatcher_Phone/getlist", HomeApi::dispatchers);
        XbcServer.route("Users_Message/submit", HomeApi::callMeBack);
        XbcServer.route("RedPacket/getUserRedStatus", HomeApi::newUserPacketStatus);
        XbcServer.route("RedPacket/getUserRed", HomeApi::newUserPackets);
        XbcServer.route("Redpacket/getList", HomeApi::packetList);
        XbcServer.route("demand/getRedStatus", HomeApi::demandPacketStatus);
    }

    // ---------------------------------------------------------------- staff

    /** The staff of a type, of the city when it is given (those of no city serve all). */
    static List<JsonObject> staff(Store s, int type, String cityId) {
        List<JsonObject> list = new ArrayList<>();
        for (String line : STAFF.split("\n")) {
            String[] f = line.split(" ");
            if (Integer.parseInt(f[0]) != type) continue;
            if (cityId != null && !cityId.isEmpty() && !f[2].equals("0") && !QuoteApi.serves(f[2], cityId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("gid", f[1]);
            o.addProperty("dispatcher_gid", f[1]);
            o.addProperty("type", type);
            o.addProperty("city_id", f[2]);
            o.addProperty("city_name", f[2].equals("0") ? "全国" : DemandApi.areaName(f[2]));
            o.addProperty("true_name", f[3]);
            o.addProperty("nickname", f[3]);
            o.addProperty("job_number", f[4]);
            o.addProperty("phone", f[5]);
            o.addProperty("weixin_id", f[6]);
            o.addProperty("qq", "");
            o.addProperty("satisfaction", String.format(java.util.Locale.ROOT, "%.1f", Integer.parseInt(f[7]) / 20.0));
            o.addProperty("service_proclaim", f[8]);
            String avatar = imageUrl(s, "avatar_" + f[1] + ".png", 0x4A90D9);
            o.addProperty("avatar", avatar);
            o.addProperty("avatar_circul", avatar);
            o.addProperty("weixin_img", imageUrl(s, "weixin_" + f[1] + ".png", 0x2BAD5B));
            list.add(o);
        }
        return list;
    }

    /** The managers for groups too large for one booking: the city principals and the 24-hour manager. */
    static Reply managers(Request r, Store s) {
        JsonArray list = new JsonArray();
        for (int type : new int[]{2, 3}) {
            for (JsonObject o : staff(s, type, null)) list.add(o);
        }
        return Reply.of(Reply.FETCHED, "获取成功", list);
    }

    /**
     * The people serving the user's order (CustomerServiceItemEntity): its tracer when it has
     * one, the city principal and agent, the 24-hour manager and the hot line.
     */
    static Reply kefuList(Request r, Store s) {
        if (s.user(r.str("users_gid")) == null) return Reply.fail("请先登录");
        List<JsonObject> rows = new ArrayList<>();
        String city = null;
        if (r.has("demand_gid")) {
            JsonObject d = DemandApi.owned(s, r);
            if (d == null) return Reply.fail("订单不存在");
            city = str(d, "start_city_id");
            if (d.has("gendan_info")) rows.add(d.getAsJsonObject("gendan_info"));
        }
        for (int type : new int[]{2, 4, 3, 9}) {
            if (city == null && (type == 2 || type == 4)) continue;
            rows.addAll(staff(s, type, city));
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : DemandApi.page(rows, r)) list.add(o);
        return Reply.of(Reply.FETCHED, "获取成功", list);
    }

    /** The dispatchers of the city (DisPatcherPhoneBean); out_type 2 abroad, where city_id is the city (county level). */
    static Reply dispatchers(Request r, Store s) {
        if (!r.has("city_id")) return Reply.fail("请选择城市");
        boolean abroad = "2".equals(r.str("out_type"));
        if (abroad != r.str("city_id").startsWith("9")) return Reply.of(Reply.FETCHED, "该城市未找到调度员", new JsonArray());
        JsonArray list = new JsonArray();
        for (JsonObject o : staff(s, 5, r.str("city_id"))) list.add(o);
        return Reply.of(Reply.FETCHED, list.size() == 0 ? "该城市未找到调度员" : "获取成功", list);
    }

    /**
     * A call-back request to a dispatcher (manage_gid) from a phone: 104 when the phone asked
     * already that day and is not yet called back; resData 1 when it is taken.
     */
    static Reply callMeBack(Request r, Store s) {
        String phone = r.str("phone");
        if (!UserApi.isPhone(phone)) return Reply.fail("请输入正确的手机号");
        JsonObject dispatcher = null;
        for (JsonObject o : staff(s, 5, null)) {
            if (str(o, "gid").equals(r.str("manage_gid"))) dispatcher = o;
        }
        if (dispatcher == null) return Reply.fail("该城市未找到调度员");
        Store.Table asks = s.table("users_message_gid");
        for (JsonObject ask : asks.where("phone", phone)) {
            if (DemandApi.dayOf(lng(ask, "add_time")).equals(DemandApi.dayOf(s.now())) && !ask.has("called_time")) {
                return Reply.of(104, "您已提交过，调度员会尽快与您联系，请勿重复提交", 0);
            }
        }
        JsonObject ask = new JsonObject();
        for (String k : new String[]{"phone", "position_city_id", "users_gid", "manage_gid", "man_count", "position_source", "source"}) {
            ask.addProperty(k, r.str(k));
        }
        ask.addProperty("out_type", r.has("out_type") ? r.str("out_type") : "1");
        asks.insert(ask);
        return Reply.of(Reply.SUCCESS, "提交成功，调度员" + str(dispatcher, "true_name") + "会尽快与您联系", 1);
    }

    // ---------------------------------------------------------------- banners and pictures

    /** HomeBannerItemEntity: out_type 1 at home, 2 abroad; each opens a page of the server. */
    static Reply homeBanners(Request r, Store s) {
        int outType = r.num("out_type", 0);
        if (outType != 1 && outType != 2) return Reply.fail("参数错误");
        String[][] banners = outType == 1
                ? new String[][]{{"charteredBus", "5B8DEF"}, {"brandsafe", "F5A623"}, {"video", "7ED321"}}
                : new String[][]{{"custom_travel", "50E3C2"}, {"service_promise", "BD10E0"}};
        JsonArray list = new JsonArray();
        for (String[] b : banners) {
            if (!s.articles.containsKey(b[0])) continue;
            JsonObject o = new JsonObject();
            o.addProperty("img", imageUrl(s, "banner_" + b[0] + ".png", Integer.parseInt(b[1], 16)));
            o.addProperty("url", XbcServer.baseUrl() + "m/helpapp/" + b[0]);
            list.add(o);
        }
        return Reply.of(Reply.FETCHED, "获取成功", list);
    }

    /** JYHHomeBannerEntity of the city: one picture per promotion car parked there; none → failure. */
    static Reply promotionBanner(Request r, Store s) {
        String city = r.str("city_id");
        JsonArray images = new JsonArray();
        for (QuoteApi.Fleet f : QuoteApi.fleetsIn(city)) {
            for (QuoteApi.Vehicle v : f.vehicles) {
                if (v.promotion) images.add(imageUrl(s, "jyh_" + v.gid + ".png", 0xE94E3C));
            }
        }
        if (images.size() == 0) return Reply.fail("该城市暂未开通聚优惠");
        JsonObject o = new JsonObject();
        o.addProperty("city_id", city);
        o.addProperty("img_src", images.get(0).getAsString());
        o.add("img_src_list", images);
        o.addProperty("rule_img", imageUrl(s, "jyh_rule.png", 0xF8E71C));
        o.addProperty("action_src", XbcServer.baseUrl() + "m/helpapp/fee");
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /** type 3: one picture of each vehicle model the fleets have (ImageItemEntity). */
    static Reply carPhotos(Request r, Store s) {
        if (r.num("type", 0) != 3) return Reply.fail("参数错误");
        Set<String> models = new LinkedHashSet<>();
        for (QuoteApi.Fleet f : QuoteApi.FLEET_LIST) {
            for (QuoteApi.Vehicle v : f.vehicles) models.add(v.model + " " + v.seats + "座");
        }
        JsonArray list = new JsonArray();
        int i = 0;
        for (String model : models) {
            String url = imageUrl(s, "car_" + model.replace(' ', '_') + ".png", 0x3D5A80 + (i++ * 0x0A0B0C));
            JsonObject o = new JsonObject();
            o.addProperty("id", model);
            o.addProperty("path", url);
            o.addProperty("thumb", url);
            list.add(o);
        }
        return Reply.of(Reply.FETCHED, "获取成功", list);
    }

    /** The URL of a plain picture of one colour, kept in the store's files under its name. */
    static String imageUrl(Store s, String name, int rgb) {
        for (Store.StoredFile f : s.files.values()) {
            if (f.name.equals(name)) return s.fileUrl(f);
        }
        return s.fileUrl(s.addFile(name, "image/png", png(160, 120, rgb)));
    }

    /** A PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    raw.write((rgb >> 16) & 0xFF);
                    raw.write((rgb >> 8) & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, width);
            writeInt(ihdr, height);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---------------------------------------------------------------- red packets

    /** Gives the user a red packet of the value (usable from the threshold on) for some days. */
    static JsonObject givePacket(Store s, String usersGid, String title, double value, double threshold, int source, int days) {
        JsonObject p = new JsonObject();
        p.addProperty("users_gid", usersGid);
        p.addProperty("title", title);
        p.addProperty("total", money(value));
        p.addProperty("upper_money", money(threshold));
        p.addProperty("source", source);
        p.addProperty("red_status", 0);
        p.addProperty("begin_time", s.now());
        p.addProperty("end_time", s.now() + days * 86400L);
        return s.redPackets.insert(p);
    }

    /** RedPacketItemEntity of a packet. */
    static JsonObject packetItem(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", str(p, "red_packet_gid"));
        for (String k : new String[]{"title", "upper_money", "total", "source", "red_status", "begin_time", "end_time"}) o.add(k, p.get(k));
        return o;
    }

    private static boolean claimedNewUserPackets(Store s, String usersGid) {
        for (JsonObject p : s.redPackets.where("users_gid", usersGid)) {
            if (p.has("new_user")) return true;
        }
        return false;
    }

    /** 114 with red_status 0 while the user has not claimed the new-user packets, 1 after. */
    static Reply newUserPacketStatus(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return Reply.fail("请先登录");
        JsonObject o = new JsonObject();
        o.addProperty("red_status", claimedNewUserPackets(s, user.gid) ? 1 : 0);
        return Reply.of(114, "获取成功", o);
    }

    /** Claims the new-user packets (99 in all): 114 with them, 115 when claimed before. */
    static Reply newUserPackets(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return Reply.fail("请先登录");
        if (claimedNewUserPackets(s, user.gid)) return Reply.of(115, "您之前已领取过99元包车券，所以不能再次领取", new JsonArray());
        JsonArray list = new JsonArray();
        for (double[] p : NEW_USER_PACKETS) {
            JsonObject packet = givePacket(s, user.gid, "新用户包车券", p[0], p[1], 5, 30);
            packet.addProperty("new_user", 1);
            list.add(packetItem(packet));
        }
        return Reply.of(114, "领取成功", list);
    }

    /**
     * The user's packets (gid), newest first; with a demand_gid only those still usable on it
     * (unused, not expired).
     */
    static Reply packetList(Request r, Store s) {
        Store.User user = s.user(r.str("gid"));
        if (user == null) return Reply.fail("请先登录");
        if (r.has("demand_gid")) {
            JsonObject d = s.demands.get(r.str("demand_gid"));
            if (d == null || !str(d, "users_gid").equals(user.gid)) return Reply.fail("订单不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.redPackets.where("users_gid", user.gid)) {
            if (r.has("demand_gid") && (num(p, "red_status") != 0 || lng(p, "end_time") < s.now())) continue;
            rows.add(p);
        }
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject p : DemandApi.page(rows, r)) list.add(packetItem(p));
        return Reply.of(Reply.FETCHED, list.size() == 0 ? "暂无红包" : "获取成功", list);
    }

    /** red_status 1 when a packet was used on the demand already (one per demand). */
    static Reply demandPacketStatus(Request r, Store s) {
        JsonObject d = DemandApi.owned(s, r);
        if (d == null) return Reply.fail("订单不存在");
        JsonObject o = new JsonObject();
        o.addProperty("red_status", s.redPackets.where("demand_gid", str(d, "demand_gid")).isEmpty() ? 0 : 1);
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /** Whether the packet may pay part of this amount due on the order now; null when it may, else why not. */
    static String packetRefused(Store s, JsonObject p, String usersGid, JsonObject order, double due) {
        if (p == null || !str(p, "users_gid").equals(usersGid)) return "红包不存在";
        if (num(p, "red_status") != 0) return "红包已使用";
        if (lng(p, "end_time") < s.now()) return "红包已过期";
        if (dbl(order, "order_amount") < dbl(p, "upper_money")) return "订单金额未满" + str(p, "upper_money") + "元，不能使用该红包";
        if (dbl(p, "total") >= due) return "优惠红包金额大于待支付金额";
        if (!s.redPackets.where("demand_gid", str(order, "demand_gid")).isEmpty()) return "该订单已使用过红包";
        return null;
    }
}
