// Stands in for the app's own server: help FAQ, feedback, messages and push, attractions and discussions, identity, fleet onboarding.
package server;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers from the store. The attractions name the user by phone (their form sends no gid), the
 * other calls by users_gid. The FAQ, attractions, invite codes and banners are data the server
 * ships: they are put in the store the first time they are asked for ({@link #shipped}).
 * <p>
 * Tests add a message for a user with {@link #pushMessage}: it is kept for Push_detail and handed
 * to the push stand-in as the pass-through message the app's push service reads. The add* methods
 * change the store: call them holding its lock (synchronized on XbcServer.store()).
 */
public final class HelpApi {

    /** Push_detail push_status of a message the user has read. */
    static final int READ = 3;
    static final int UNREAD = 1;

    private HelpApi() {
    }

    static void register() {
        XbcServer.route("Im/help_center", HelpApi::helpCenter);
        XbcServer.route("Feedback/submit", HelpApi::feedback);
        XbcServer.route("Push_detail/getListPro", HelpApi::messages);
        XbcServer.route("Push_detail/setRead", HelpApi::setRead);
        XbcServer.route("Push_detail/countUnreadPro", HelpApi::countUnread);
        XbcServer.route("Route_Strategy/getList", HelpApi::attractions);
        XbcServer.route("Route_Strategy/getInfo", HelpApi::attraction);
        XbcServer.route("Route_Strategy/dianzan", HelpApi::likeAttraction);
        XbcServer.route("Route_Msg/getList", HelpApi::discussions);
        XbcServer.route("Route_Msg/submit", HelpApi::discuss);
        XbcServer.route("Route_Msg/dianzan", HelpApi::likeDiscussion);
        XbcServer.route("Users_Account/updateUsers", HelpApi::identify);
        XbcServer.route("Carteam_settled/submit", HelpApi::fleetApply);
        XbcServer.route("banner/getList", HelpApi::banners);
        XbcServer.route("Im/modify_group_base_info", HelpApi::modifyGroupInfo);
    }

    private static String text(JsonObject row, String field) {
        return CommonApi.text(row, field);
    }

    // ------------------------------------------------------------------ shipped data

    static Store.Table faqTags(Store s) {
        return shipped(s).table("help_tag_gid");
    }

    static Store.Table faqs(Store s) {
        return shipped(s).table("help_center_gid");
    }

    static Store.Table attractionTable(Store s) {
        return shipped(s).routes;
    }

    static Store.Table inviteCodes(Store s) {
        return shipped(s).table("invite_code");
    }

    static Store.Table banners(Store s) {
        return shipped(s).table("banner_gid");
    }

    /** Puts the shipped FAQ, attractions, invite codes and banners in the store once. */
    static Store shipped(Store s) {
        Store.Table marker = s.table("shipped_help_data");
        if (marker.get("help") != null) return s;
        JsonObject m = new JsonObject();
        m.addProperty("shipped_help_data", "help");
        marker.insert(m);

        String ride = addFaqTag(s, "包车下单");
        String pay = addFaqTag(s, "支付与发票");
        String cancel = addFaqTag(s, "退改与保险");
        addFaq(s, ride, "如何包车", "在首页填写出发地、目的地、用车时间和人数，提交后等待车队报价，选定报价即可下单。", "包车,下单,用车", 0, null);
        addFaq(s, ride, "报价多久能收到", "需求提交后车队会陆续报价，通常30分钟内可收到第一份报价。", "报价,多久", 0, null);
        addFaq(s, pay, "如何支付", "选定报价后先支付定金，行程结束后支付尾款，支持微信和支付宝。", "支付,付款,定金,尾款", 0, null);
        addFaq(s, pay, "如何开发票", "在已预订或已完成的订单中点击“发票”，填写发票抬头与邮寄信息即可。", "发票,开票,抬头", 0, null);
        addFaq(s, cancel, "取消订单如何退款", "行程开始前24小时以上取消，全额退还定金；24小时内取消，定金不予退还。", "取消,退款,退订", 0, null);
        addFaq(s, cancel, "免费意外险说明", "下单用车即赠送乘客意外险，请在发车前填写乘车人信息。", "保险,意外险",
                1, CommonApi.wap("helpapp/insurance"));

        addAttraction(s, "鼓浪屿一日游", 3, 301, "厦门市", 1, "万国建筑与钢琴之岛，步行环岛约3小时。", 1, 20, 0x2E7D32);
        addAttraction(s, "厦门大学与环岛路", 3, 301, "厦门市", 1, "从南普陀出发，沿环岛路骑行到曾厝垵。", 1, 35, 0x1565C0);
        addAttraction(s, "八达岭长城", 1, 101, "北京市", 1, "北京西北约70公里，建议一早出发避开人流。", 1, 150, 0x6D4C41);
        addAttraction(s, "故宫博物院", 1, 101, "北京市", 1, "需提前预约门票，周一闭馆。", 1, 10, 0xC62828);
        addAttraction(s, "西湖环湖线", 5, 501, "杭州市", 1, "断桥、白堤、苏堤一线，适合半日包车。", 1, 30, 0x00838F);
        addAttraction(s, "东京市区观光", 9001, 90010101, "东京", 2, "浅草寺、银座与东京塔一日游。", 1, 60, 0x4527A0);

        addInviteCode(s, "XBC2020");
        addBanner(s, "motorcade_in", "车队入驻", 0xEF6C00);
        addBanner(s, "motorcade_in_out_type", "海外车队入驻", 0x00695C);
        addBanner(s, "app_chartered_bus", "填写用车需求", 0x1976D2);
        addBanner(s, "app_chartered_bus", "车队报价", 0x388E3C);
        addBanner(s, "app_chartered_bus", "选定报价下单", 0xF57C00);
        return s;
    }

    /** A FAQ category; gives its id. */
    public static String addFaqTag(Store s, String name) {
        JsonObject tag = new JsonObject();
        tag.addProperty("name", name);
        return s.table("help_tag_gid").insert(tag).get("help_tag_gid").getAsString();
    }

    /** A FAQ entry under the tag; type 1 entries are a link to a page, others a text answer. */
    public static JsonObject addFaq(Store s, String tagId, String problem, String content, String keyword, int type, String link) {
        JsonObject faq = new JsonObject();
        faq.addProperty("tag_id", tagId);
        faq.addProperty("problem", problem);
        faq.addProperty("content", content);
        faq.addProperty("keyword", keyword);
        faq.addProperty("type", type);
        faq.addProperty("link", link == null ? "" : link);
        return s.table("help_center_gid").insert(faq);
    }

    /** An attraction (route strategy) in a city (out_type 1 at home, 2 abroad, where city_id is the county). */
    public static JsonObject addAttraction(Store s, String title, long provinceId, long cityId, String cityName, int outType,
                                           String intro, int days, int kilometres, int rgb) {
        JsonObject a = new JsonObject();
        a.addProperty("title", title);
        a.addProperty("province_id", provinceId);
        a.addProperty("city_id", cityId);
        a.addProperty("city_name", cityName);
        a.addProperty("out_type", outType);
        a.addProperty("intro", intro);
        a.addProperty("content", intro);
        a.addProperty("days_num", days);
        a.addProperty("kilo_num", kilometres);
        a.addProperty("status", "1");
        a.addProperty("base_dianzan_num", 0);
        Store.StoredFile image = s.addFile("attraction.png", "image/png", solidPng(40, 30, rgb));
        a.addProperty("img_id", Long.parseLong(image.gid));
        a.addProperty("img_url", s.fileUrl(image));
        a.addProperty("imagesx", 400);
        a.addProperty("imagesy", 300);
        s.routes.insert(a);
        a.addProperty("id", a.get("route_strategy_gid").getAsString());
        return a;
    }

    public static void addInviteCode(Store s, String code) {
        JsonObject c = new JsonObject();
        c.addProperty("invite_code", code);
        s.table("invite_code").insert(c);
    }

    /** A banner at a place (class_name, e.g. motorcade_in) with a plain image. */
    public static JsonObject addBanner(Store s, String className, String title, int rgb) {
        Store.StoredFile image = s.addFile(className + ".png", "image/png", solidPng(75, 30, rgb));
        JsonObject b = new JsonObject();
        b.addProperty("class_name", className);
        b.addProperty("title", title);
        b.addProperty("path", s.fileUrl(image));
        b.addProperty("images", s.fileUrl(image));
        b.addProperty("url", "");
        b.addProperty("sort", 0);
        b.addProperty("status", 1);
        b.addProperty("comment", className.startsWith("motorcade_in") ? "type=1" : "type=0");
        return s.table("banner_gid").insert(b);
    }

    /** A PNG of one colour (placeholder art). */
    static byte[] solidPng(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // ------------------------------------------------------------------ online help FAQ

    /** FAQ entries whose words match the keyword, or all. */
    static List<JsonObject> faqMatches(Store s, String tagId, String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : faqs(s).all()) {
            if (!tagId.isEmpty() && !text(f, "tag_id").equals(tagId)) continue;
            if (!keyword.isEmpty() && !faqMatches(f, keyword)) continue;
            list.add(f);
        }
        return list;
    }

    private static boolean faqMatches(JsonObject f, String keyword) {
        if (text(f, "problem").contains(keyword) || keyword.contains(text(f, "problem"))) return true;
        for (String word : text(f, "keyword").split(",")) {
            if (!word.isEmpty() && keyword.contains(word)) return true;
        }
        return false;
    }

    /** FQAHelpEntity: the categories and a page of the entries matching tag_id and keyword. */
    static Reply helpCenter(Request r, Store s) {
        List<JsonObject> matches = faqMatches(s, r.str("tag_id"), r.str("keyword"));
        int size = r.num("list_rows", 20) > 0 ? r.num("list_rows", 20) : 20;
        int from = (Math.max(1, r.num("page", 1)) - 1) * size;
        JsonObject o = new JsonObject();
        JsonArray tags = new JsonArray();
        for (JsonObject t : faqTags(s).all()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", Long.parseLong(text(t, "help_tag_gid")));
            tag.addProperty("name", text(t, "name"));
            tags.add(tag);
        }
        o.add("tag_list", tags);
        JsonArray body = new JsonArray();
        for (int i = from; i < matches.size() && i < from + size; i++) {
            JsonObject f = matches.get(i);
            JsonObject item = new JsonObject();
            for (String k : new String[]{"gid", "problem", "content", "keyword"}) item.addProperty(k, text(f, k));
            body.add(item);
        }
        o.add("body_list", body);
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    // ------------------------------------------------------------------ feedback

    static Reply feedback(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return CommonApi.noUser();
        JsonArray categories = jsonArray(r.str("function_category"));
        if (categories == null || categories.size() == 0) return Reply.fail("请选择反馈的问题类型");
        if (!r.has("content")) return Reply.fail("请填写反馈内容");
        if (!CommonApi.isTel(r.str("phone"))) return Reply.fail("请输入正确的联系电话");
        JsonArray images = r.has("images") ? jsonArray(r.str("images")) : new JsonArray();
        if (images == null) return Reply.fail("图片参数错误");
        JsonObject row = new JsonObject();
        row.addProperty("users_gid", user.gid);
        row.addProperty("use_car_category", r.str("use_car_category"));
        row.add("function_category", categories);
        row.addProperty("content", r.str("content"));
        row.add("images", images);
        row.addProperty("phone", r.str("phone"));
        row.addProperty("type", r.num("type", 0));
        s.table("feedback_gid").insert(row);
        return Reply.of(Reply.SUCCESS, "提交成功，感谢您的反馈", null);
    }

    private static JsonArray jsonArray(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ messages and push

    /**
     * Keeps a message for the user (Push_detail) and hands it to the push stand-in as the app's
     * push service reads it: {"body": message, "ext": ext + push_type, title, message, scene}.
     * scene is "name_code" (code 101/102 user, 104/106/109/108 orders, 108 with name GetRed the red
     * packets). Gives the kept row (MsgItemEntity); delivered tells whether the device got it.
     */
    public static JsonObject pushMessage(String usersGid, int pushType, String title, String message, String scene, JsonObject ext) {
        Store s = XbcServer.store();
        JsonObject row;
        JsonObject payload;
        synchronized (s) {
            if (s.user(usersGid) == null) throw new IllegalArgumentException("no user " + usersGid);
            JsonObject content = new JsonObject();
            content.addProperty("title", title);
            content.addProperty("summary", message);
            content.addProperty("scene", scene == null ? "" : scene);
            content.addProperty("usertype", 1);
            content.addProperty("update_time", s.now());
            content.addProperty("logo_url", "");
            content.addProperty("open_url", "");
            content.addProperty("down_url", "");
            row = new JsonObject();
            row.addProperty("users_gid", usersGid);
            row.addProperty("usertype", 1);
            row.add("content", content);
            row.addProperty("type", pushType);
            row.addProperty("push_status", UNREAD);
            row.addProperty("client_id", usersGid);
            s.messages.insert(row);
            row.addProperty("push_content_gid", row.get("push_detail_gid").getAsString());
            JsonObject e = ext == null ? new JsonObject() : ext.deepCopy();
            e.addProperty("push_type", pushType);
            e.addProperty("title", title);
            e.addProperty("message", message);
            if (scene != null) e.addProperty("scene", scene);
            payload = new JsonObject();
            payload.addProperty("body", message);
            payload.add("ext", e);
        }
        boolean delivered;
        try {
            delivered = PushServiceFactory.deliver(title, Reply.GSON.toJson(payload), false);
        } catch (RuntimeException | LinkageError e) {
            delivered = false; // no device in this process (the server runs alone)
        }
        synchronized (s) {
            row.addProperty("delivered", delivered);
        }
        return row;
    }

    private static List<JsonObject> messagesOf(Store s, Request r) {
        List<JsonObject> list = new ArrayList<>();
        String usertype = r.has("usertype") ? r.str("usertype") : "1";
        for (JsonObject m : s.messages.where("users_gid", r.str("users_gid"))) {
            if (text(m, "usertype").equals(usertype)) list.add(m);
        }
        return list;
    }

    static Reply messages(Request r, Store s) {
        if (s.user(r.str("users_gid")) == null) return CommonApi.noUser();
        List<JsonObject> all = messagesOf(s, r);
        List<JsonObject> page = CommonApi.page(all, r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : page) {
            JsonObject o = m.deepCopy();
            o.remove("delivered");
            o.addProperty("allcount", all.size());
            out.add(o);
        }
        return Reply.of(Reply.FETCHED, "获取成功", out);
    }

    static Reply setRead(Request r, Store s) {
        JsonObject m = s.messages.get(r.str("push_detail_gid"));
        if (m == null || !text(m, "users_gid").equals(r.str("users_gid"))) return Reply.fail("消息不存在");
        m.addProperty("push_status", READ);
        return Reply.of(Reply.SUCCESS, "已读", null);
    }

    static Reply countUnread(Request r, Store s) {
        if (s.user(r.str("users_gid")) == null) return CommonApi.noUser();
        int unread = 0;
        for (JsonObject m : messagesOf(s, r)) {
            if (CommonApi.number(m, "push_status", UNREAD) != READ) unread++;
        }
        return Reply.of(Reply.FETCHED, "获取成功", unread);
    }

    // ------------------------------------------------------------------ attractions and discussions

    private static Store.Table likes(Store s) {
        return s.table("dianzan_gid");
    }

    private static JsonObject like(Store s, String kind, String id, String phone) {
        for (JsonObject l : likes(s).where("target", kind + ":" + id)) {
            if (text(l, "phone").equals(phone)) return l;
        }
        return null;
    }

    private static int likeCount(Store s, String kind, String id) {
        return likes(s).where("target", kind + ":" + id).size();
    }

    /** Likes or takes the like back; gives whether it is liked now. */
    private static boolean toggleLike(Store s, String kind, String id, String phone) {
        JsonObject l = like(s, kind, id, phone);
        if (l != null) {
            likes(s).remove(l.get("dianzan_gid").getAsString());
            return false;
        }
        l = new JsonObject();
        l.addProperty("target", kind + ":" + id);
        l.addProperty("phone", phone);
        likes(s).insert(l);
        return true;
    }

    /** TravelAttractionEntity / TravelAttractionDetailEntity of the attraction as the phone's owner sees it. */
    private static JsonObject attractionView(Store s, JsonObject a, String phone) {
        JsonObject o = a.deepCopy();
        String id = text(a, "route_strategy_gid");
        o.addProperty("id", Long.parseLong(id));
        int likes = likeCount(s, "route", id);
        o.addProperty("real_dianzan_num", likes);
        o.addProperty("dianzan_num", CommonApi.number(a, "base_dianzan_num", 0) + likes);
        o.addProperty("is_dianzan", like(s, "route", id, phone) != null ? 1 : 0);
        o.addProperty("msg_num_ids", String.valueOf(s.table("route_msg_gid").where("route_id", id).size()));
        o.addProperty("reduce_num", 0);
        o.addProperty("update_time", CommonApi.number(a, "add_time", 0));
        return o;
    }

    /**
     * The attractions of city_id (a county id abroad; none or 0: the whole country) for out_type,
     * newest first; status 0 when the city has none, the list then holding those of the whole
     * country. route_strategy_id leaves that attraction out (the "related" list of a detail).
     */
    static Reply attractions(Request r, Store s) {
        String outType = r.has("out_type") ? r.str("out_type") : "1";
        String cityId = r.str("city_id");
        boolean anyCity = cityId.isEmpty() || cityId.equals("0");
        List<JsonObject> inCity = new ArrayList<>();
        List<JsonObject> inCountry = new ArrayList<>();
        for (JsonObject a : attractionTable(s).all()) {
            if (!text(a, "out_type").equals(outType) || text(a, "route_strategy_gid").equals(r.str("route_strategy_id"))) continue;
            inCountry.add(a);
            if (anyCity || text(a, "city_id").equals(cityId)) inCity.add(a);
        }
        boolean found = !inCity.isEmpty();
        JsonArray list = new JsonArray();
        for (JsonObject a : CommonApi.page(found ? inCity : inCountry, r)) list.add(attractionView(s, a, r.str("phone")));
        JsonObject o = new JsonObject();
        o.addProperty("status", found ? 1 : 0);
        o.add("list", list);
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    static Reply attraction(Request r, Store s) {
        JsonObject a = attractionTable(s).get(r.str("id"));
        if (a == null) return Reply.fail("该景点不存在");
        return Reply.of(Reply.FETCHED, "获取成功", attractionView(s, a, r.str("phone")));
    }

    /** Toggles the phone's like; gives the attraction's like count. */
    static Reply likeAttraction(Request r, Store s) {
        JsonObject a = attractionTable(s).get(r.str("id"));
        if (a == null) return Reply.fail("该景点不存在");
        if (!r.has("phone")) return Reply.fail("请先登录");
        boolean liked = toggleLike(s, "route", r.str("id"), r.str("phone"));
        return Reply.of(Reply.SUCCESS, liked ? "点赞成功" : "已取消点赞",
                (int) CommonApi.number(attractionView(s, a, r.str("phone")), "dianzan_num", 0));
    }

    /** TravelDiscussListEntity: the attraction's discussions, newest first. */
    static Reply discussions(Request r, Store s) {
        if (attractionTable(s).get(r.str("id")) == null) return Reply.fail("该景点不存在");
        List<JsonObject> all = s.table("route_msg_gid").where("route_id", r.str("id"));
        JsonArray list = new JsonArray();
        for (JsonObject m : CommonApi.page(all, r)) {
            JsonObject o = m.deepCopy();
            String id = text(m, "route_msg_gid");
            o.addProperty("id", id);
            o.addProperty("dianzan_num", likeCount(s, "msg", id));
            o.addProperty("is_dianzan", like(s, "msg", id, r.str("phone")) != null ? 1 : 0);
            Store.User author = s.userByPhone(text(m, "phone"));
            o.addProperty("avatar", author == null || author.head_url == null ? "" : author.head_url);
            o.addProperty("phone", mask(text(m, "phone")));
            o.addProperty("add_time_str", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(new Date(CommonApi.number(m, "add_time", 0) * 1000)));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("allcount", all.size());
        o.add("list", list);
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static Reply discuss(Request r, Store s) {
        JsonObject a = attractionTable(s).get(r.str("id"));
        if (a == null) return Reply.fail("该景点不存在");
        if (!r.has("phone")) return Reply.fail("请先登录");
        if (!r.has("content")) return Reply.fail("请输入评论内容");
        if (r.str("content").length() > 500) return Reply.fail("评论内容不能超过500字");
        Store.User author = s.userByPhone(r.str("phone"));
        JsonObject m = new JsonObject();
        m.addProperty("route_id", r.str("id"));
        m.addProperty("content", r.str("content"));
        m.addProperty("phone", r.str("phone"));
        m.addProperty("nickname", r.has("nickname") ? r.str("nickname") : author != null ? author.nick_name : mask(r.str("phone")));
        m.addProperty("type", 1);
        m.addProperty("status", "1");
        m.addProperty("msg_time", s.now());
        m.addProperty("update_time", s.now());
        m.addProperty("create_user", author == null ? "" : author.gid);
        s.table("route_msg_gid").insert(m);
        JsonObject o = new JsonObject();
        o.addProperty("update_time", s.now());
        o.addProperty("update_user", author == null ? 0 : Long.parseLong(author.gid));
        o.addProperty("msg_num_ids", String.valueOf(s.table("route_msg_gid").where("route_id", r.str("id")).size()));
        return Reply.of(Reply.SUCCESS, "评论成功", o);
    }

    /** Toggles the phone's like of a discussion; gives 1 when it changed. */
    static Reply likeDiscussion(Request r, Store s) {
        if (s.table("route_msg_gid").get(r.str("id")) == null) return Reply.fail("该评论不存在");
        if (!r.has("phone")) return Reply.fail("请先登录");
        boolean liked = toggleLike(s, "msg", r.str("id"), r.str("phone"));
        return Reply.of(Reply.SUCCESS, liked ? "点赞成功" : "已取消点赞", 1);
    }

    // ------------------------------------------------------------------ identity, fleet onboarding, banners

    /**
     * Identity as tracer (users_type 2) or agency (6) with a shipped invite code: the user's
     * users_type becomes it (Users/userInfo then shows it); the application is kept.
     */
    static Reply identify(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return CommonApi.noUser();
        int type = r.num("users_type", -1);
        if (type != 2 && type != 6) return Reply.fail("认证类型错误");
        if (user.users_type >= 2) return Reply.fail("您已提交过认证");
        if (!r.has("invite_code")) return Reply.fail("请输入邀请码");
        if (inviteCodes(s).get(r.str("invite_code").toUpperCase(Locale.ROOT)) == null) return Reply.fail("邀请码不存在");
        if (!r.has("other_name")) return Reply.fail("请输入公司名称");
        if (!r.has("true_name")) return Reply.fail("请输入你的名称");
        JsonObject row = new JsonObject();
        row.addProperty("users_gid", user.gid);
        row.addProperty("invite_code", r.str("invite_code").toUpperCase(Locale.ROOT));
        row.addProperty("users_type", type);
        row.addProperty("other_name", r.str("other_name"));
        row.addProperty("true_name", r.str("true_name"));
        s.table("users_account_gid").insert(row);
        user.users_type = type;
        return Reply.of(Reply.SUCCESS, "认证成功", null);
    }

    /** A fleet's application: name, phone (abroad also a WeChat id), city. */
    static Reply fleetApply(Request r, Store s) {
        boolean abroad = r.str("out_type").equals("2");
        if (!r.has("city_id")) return Reply.fail("请选择城市");
        if (!r.has("name")) return Reply.fail("请输入姓名");
        String phone = r.str("phone");
        if (phone.isEmpty()) return Reply.fail("请输入手机或微信号");
        if (abroad ? phone.length() < 4 : !UserApi.isPhone(phone)) return Reply.fail("您输入的手机号错误");
        for (JsonObject other : s.table("carteam_settled_gid").where("phone", phone)) {
            if (text(other, "status").equals("0")) return Reply.fail("您已提交过入驻申请，请耐心等待联系");
        }
        JsonObject row = new JsonObject();
        for (String f : new String[]{"name", "phone", "content", "contact_type", "province_id", "city_id", "type", "users_gid", "out_type"}) {
            row.addProperty(f, r.str(f));
        }
        row.addProperty("status", "0");
        s.table("carteam_settled_gid").insert(row);
        return Reply.of(Reply.SUCCESS, "提交成功", null);
    }

    /** BannerItemEntity list of the place named by class_name. */
    static Reply banners(Request r, Store s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : banners(s).where("class_name", r.str("class_name").trim())) {
            JsonObject o = b.deepCopy();
            o.addProperty("gid", text(b, "banner_gid"));
            o.addProperty("update_time", CommonApi.number(b, "add_time", 0));
            list.add(o);
        }
        return Reply.of(Reply.FETCHED, "获取成功", list);
    }

    /**
     * The user's name and avatar in the service group (Im/modify_group_base_info): kept on the
     * user and the group (UserInfoEntity reply).
     */
    static Reply modifyGroupInfo(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return CommonApi.noUser();
        if (!r.has("Nick") && !r.has("FaceUrl")) return Reply.fail("没有要修改的内容");
        if (r.has("Nick")) user.nick_name = r.str("Nick");
        if (r.has("FaceUrl")) user.head_url = r.str("FaceUrl");
        for (JsonObject g : ImApi.groups(s).where("users_gid", user.gid)) {
            if (r.has("Nick")) g.addProperty("Nick", r.str("Nick"));
            if (r.has("FaceUrl")) g.addProperty("FaceUrl", r.str("FaceUrl"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("actionStatus", "OK");
        o.addProperty("errorCode", 0);
        o.addProperty("errorInfo", "");
        return Reply.of(Reply.SUCCESS, "修改成功", o);
    }
}
