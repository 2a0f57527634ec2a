// Stands in for the app's own server: the customer-service group of each user, IM user sigs, and the service desk that answers in the group.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Each user has one service group (Im/create_group) with the service desk in it, and an IM user
 * sig. The desk answers from what the server holds: what the app reports the user sent
 * (Im/system_sendmsg: 1 the greeting when the chat opens, 0 the invitation, 2 the user's text)
 * gets the matching FAQ entries of Im/help_center, the user's latest order card or the desk's
 * phone. Its messages go into the group through the IM stand-in
 * (V2TIMManager.deliverGroupMessage) and are kept in the table "im_msg_gid".
 * <p>
 * Custom messages are ImCusBaseModel JSON {type, data, keyword}: type 1 FAQ entries
 * (data: [{type, gid, title, link, content}]), 2 a phone ({content, phone}), 3 an order card
 * (ImOrderModel).
 */
public final class ImApi {

    static final int FAQ_CARD = 1;
    static final int PHONE_CARD = 2;
    static final int ORDER_CARD = 3;
    /** system_sendmsg types (IMManager): 0 invitation, 1 greeting, 2 the user's text. */
    static final int INVITATION = 0;
    static final int HELLO = 1;
    static final int KEYWORD = 2;

    private ImApi() {
    }

    static void register() {
        XbcServer.route("Im/create_group", ImApi::createGroup);
        XbcServer.route("Im/account_import", ImApi::accountImport);
        XbcServer.route("Im/get_kefu", ImApi::deskInfo);
        XbcServer.route("Im/get_kefu_set", ImApi::deskSettings);
        XbcServer.route("Im/system_sendmsg", ImApi::systemSend);
        XbcServer.route("Im/change_kefu_identity", ImApi::changeIdentity);
    }

    private static String text(JsonObject row, String field) {
        return CommonApi.text(row, field);
    }

    static Store.Table groups(Store s) {
        return s.table("im_group_gid");
    }

    static Store.Table sigs(Store s) {
        return s.table("im_sig_users_gid");
    }

    /**
     * The desk (one shipped, kept in "kefu_gid"): name, phone, WeChat id, time-outs, online (in
     * service hours) and staffed (a person can take over from the automatic replies).
     */
    public static JsonObject desk(Store s) {
        Store.Table desks = s.table("kefu_gid");
        if (desks.size() == 0) {
            JsonObject d = new JsonObject();
            d.addProperty("kefu_gid", "kefu" + s.nextGid());
            d.addProperty("kefu_name", "在线客服");
            d.addProperty("phone", "4008001234");
            d.addProperty("weixin_id", "charter_service");
            d.addProperty("time_out_h", 24);
            d.addProperty("time_out_s", 300);
            d.addProperty("time_out_line", 1800);
            d.addProperty("online", true);
            d.addProperty("staffed", false);
            desks.insert(d);
        }
        return desks.all().get(0);
    }

    /** The IM user sig the server issued to the user (a new one on first ask). */
    public static String userSig(Store s, String usersGid) {
        JsonObject row = sigs(s).get(usersGid);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("im_sig_users_gid", usersGid);
            row.addProperty("usersig", s.hex(48));
            sigs(s).insert(row);
        }
        return text(row, "usersig");
    }

    /** The user's service group, or null. */
    public static JsonObject groupOf(Store s, String usersGid) {
        List<JsonObject> list = groups(s).where("users_gid", usersGid);
        return list.isEmpty() ? null : list.get(0);
    }

    private static JsonObject groupById(Store s, String groupId) {
        List<JsonObject> list = groups(s).where("group_id", groupId);
        return list.isEmpty() ? null : list.get(0);
    }

    /** ImUserTheServiceGroupEntity: the user's group (made on first call) with the user sig. */
    static Reply createGroup(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return CommonApi.noUser();
        JsonObject desk = desk(s);
        JsonObject g = groupOf(s, user.gid);
        if (g == null) {
            g = new JsonObject();
            g.addProperty("users_gid", user.gid);
            g.addProperty("group_id", "kf_" + user.gid);
            g.addProperty("is_deal", 0);
            g.addProperty("status", "1");
            g.addProperty("is_auto", 1);
            g.addProperty("kefu_gid", text(desk, "kefu_gid"));
            groups(s).insert(g);
        }
        g.addProperty("Nick", r.has("Nick") ? r.str("Nick") : user.nick_name);
        g.addProperty("FaceUrl", r.has("FaceUrl") ? r.str("FaceUrl") : user.head_url);
        g.addProperty("phone", r.has("phone") ? r.str("phone") : user.phone);
        g.addProperty("update_time", s.now());
        user.kefu_gid = text(desk, "kefu_gid");
        JsonObject o = g.deepCopy();
        o.addProperty("gid", text(g, "im_group_gid"));
        o.addProperty("usersig", userSig(s, user.gid));
        o.addProperty("kefu_wx", text(desk, "weixin_id"));
        o.addProperty("kefu_hot_phone", text(desk, "phone"));
        return Reply.of(Reply.SUCCESS, "获取成功", o);
    }

    /** ImSigEntity. */
    static Reply accountImport(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return CommonApi.noUser();
        JsonObject o = new JsonObject();
        o.addProperty("usersig", userSig(s, user.gid));
        return Reply.of(Reply.SUCCESS, "获取成功", o);
    }

    /** KeFuAboutInfo: the desk's phone and WeChat id. */
    static Reply deskInfo(Request r, Store s) {
        JsonObject desk = desk(s);
        JsonObject o = new JsonObject();
        o.addProperty("phone", text(desk, "phone"));
        o.addProperty("weixin_id", text(desk, "weixin_id"));
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /** KeFuConfigEntity: the desk's time-outs in seconds. */
    static Reply deskSettings(Request r, Store s) {
        JsonObject desk = desk(s);
        JsonObject o = new JsonObject();
        for (String f : new String[]{"time_out_h", "time_out_s", "time_out_line"}) o.addProperty(f, CommonApi.number(desk, f, 0));
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    /**
     * What the user did in the chat, so the desk answers: the reply is ImAutoReplyEntity, with the
     * desk's message in msgContent.data (its JSON as data) when it sent one.
     */
    static Reply systemSend(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return CommonApi.noUser();
        JsonObject g = groupOf(s, user.gid);
        if (g == null) return Reply.fail("客服群组不存在");
        int type = r.num("type", -1);
        JsonObject said;
        if (type == HELLO) {
            said = deskSays(s, g, V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, greeting(s, user), null);
        } else if (type == INVITATION) {
            said = g.has("invited") ? null : deskSays(s, g, V2TIMMessage.V2TIM_ELEM_TYPE_TEXT,
                    "您好，" + text(desk(s), "kefu_name") + "已接入，请问有什么可以帮您？", null);
            g.addProperty("invited", s.now());
        } else if (type == KEYWORD) {
            if (!r.has("keyword")) return Reply.fail("消息内容为空");
            said = answer(s, g, user, r.str("keyword"));
        } else {
            return Reply.fail("参数错误");
        }
        JsonObject o = g.deepCopy();
        o.addProperty("gid", text(g, "im_group_gid"));
        o.remove("invited");
        o.addProperty("ai_id", text(g, "kefu_gid"));
        o.addProperty("kefu_ids", text(g, "kefu_gid"));
        if (said != null) {
            o.addProperty("msgType", text(said, "elem_type").equals(String.valueOf(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM))
                    ? "TIMCustomElem" : "TIMTextElem");
            JsonObject data = new JsonObject();
            data.addProperty("type", (int) CommonApi.number(said, "card_type", 0));
            data.addProperty("keyword", text(said, "keyword"));
            data.addProperty("data", text(said, "content"));
            JsonObject content = new JsonObject();
            content.add("data", data);
            o.add("msgContent", content);
        }
        return Reply.of(Reply.SUCCESS, said == null ? "无需回复" : "已回复", o);
    }

    private static String greeting(Store s, Store.User user) {
        return "您好" + (user.nick_name == null ? "" : "，" + user.nick_name) + "！我是" + text(desk(s), "kefu_name")
                + "，可以直接输入问题，例如“如何支付”“开发票”“我的订单”。";
    }

    /** The desk's answer to the user's text: the FAQ entries it matches, else the order card or the phone. */
    private static JsonObject answer(Store s, JsonObject g, Store.User user, String said) {
        List<JsonObject> faqs = HelpApi.faqMatches(s, "", said);
        if (!faqs.isEmpty()) {
            JsonArray list = new JsonArray();
            for (JsonObject f : faqs) {
                JsonObject item = new JsonObject();
                item.addProperty("type", (int) CommonApi.number(f, "type", 0));
                item.addProperty("gid", text(f, "help_center_gid"));
                item.addProperty("title", text(f, "problem"));
                item.addProperty("link", text(f, "link"));
                item.addProperty("content", text(f, "content"));
                list.add(item);
            }
            return deskSays(s, g, V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, card(FAQ_CARD, list, said), said);
        }
        if (said.contains("订单") || said.contains("行程")) {
            JsonObject card = orderCard(s, user);
            if (card != null) return deskSays(s, g, V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, card(ORDER_CARD, card, null), null);
            return deskSays(s, g, V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, "您还没有订单，可以在首页填写用车需求。", null);
        }
        if (said.contains("电话") || said.contains("人工") || said.contains("热线")) {
            JsonObject phone = new JsonObject();
            phone.addProperty("content", "客服热线，点击拨打");
            phone.addProperty("phone", text(desk(s), "phone"));
            return deskSays(s, g, V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, card(PHONE_CARD, phone, null), null);
        }
        return deskSays(s, g, V2TIMMessage.V2TIM_ELEM_TYPE_TEXT,
                "暂未找到相关问题，您可以换个说法，或拨打客服热线" + text(desk(s), "phone") + "。", null);
    }

    /** ImOrderModel of the user's newest demand, or null. */
    static JsonObject orderCard(Store s, Store.User user) {
        List<JsonObject> demands = s.demands.where("users_gid", user.gid);
        if (demands.isEmpty()) return null;
        JsonObject d = demands.get(demands.size() - 1);
        JsonObject o = new JsonObject();
        o.addProperty("title", text(d, "start_city") + CommonApi.number(d, "pepole_num", 0) + "人需要用车");
        o.addProperty("order_sn", text(d, "request_order"));
        o.addProperty("use_type_str", text(d, "use_type_str"));
        o.addProperty("uri_users_gid", user.gid);
        o.addProperty("uri_demand_gid", text(d, "demand_gid"));
        o.addProperty("uri_quotation_gid", text(d, "quotation_gid"));
        o.addProperty("begin_time", CommonApi.number(d, "begin_time", 0));
        o.addProperty("end_time", CommonApi.number(d, "end_time", 0));
        o.addProperty("demand_type", CommonApi.number(d, "demand_type", 0));
        o.addProperty("request_status", CommonApi.number(d, "request_status", 0));
        o.addProperty("chartered_type", 1);
        return o;
    }

    private static String card(int type, com.google.gson.JsonElement data, String keyword) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("data", data);
        if (keyword != null) o.addProperty("keyword", keyword);
        return Reply.GSON.toJson(o);
    }

    /**
     * The desk posts into the group: kept in "im_msg_gid" and delivered to this process's IM
     * stand-in (nothing to deliver to when the server runs alone).
     */
    static JsonObject deskSays(Store s, JsonObject g, int elemType, String content, String keyword) {
        JsonObject m = new JsonObject();
        m.addProperty("group_id", text(g, "group_id"));
        m.addProperty("sender", text(g, "kefu_gid"));
        m.addProperty("elem_type", elemType);
        m.addProperty("content", content);
        if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            m.addProperty("card_type", new com.google.gson.JsonParser().parse(content).getAsJsonObject().get("type").getAsInt());
        }
        if (keyword != null) m.addProperty("keyword", keyword);
        s.table("im_msg_gid").insert(m);
        try {
            V2TIMManager.deliverGroupMessage(text(g, "group_id"), text(g, "kefu_gid"), elemType, content);
            m.addProperty("delivered", true);
        } catch (RuntimeException | LinkageError e) {
            m.addProperty("delivered", false);
        }
        return m;
    }

    /** What the desk said in the user's group, oldest first (im_msg_gid rows). */
    public static List<JsonObject> deskMessages(Store s, String usersGid) {
        JsonObject g = groupOf(s, usersGid);
        return g == null ? new ArrayList<>() : s.table("im_msg_gid").where("group_id", text(g, "group_id"));
    }

    /**
     * type 2: the chat asks for a person; when the desk is staffed one takes over from the
     * automatic replies (is_auto 0, said once), else the replies stay automatic (is_auto 1).
     * type 3: no one answered for the desk's time_out_line, so when the desk is offline it says so.
     */
    static Reply changeIdentity(Request r, Store s) {
        JsonObject g = groupById(s, r.str("group_id"));
        if (g == null) return Reply.fail("客服群组不存在");
        JsonObject desk = desk(s);
        int type = r.num("type", -1);
        if (type == 2) {
            if (CommonApi.number(g, "is_auto", 1) != 0 && desk.get("staffed").getAsBoolean()) {
                g.addProperty("is_auto", 0);
                deskSays(s, g, V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, "已为您转接人工客服，请稍候。", null);
            }
        } else if (type == 3) {
            if (!desk.get("online").getAsBoolean()) {
                deskSays(s, g, V2TIMMessage.V2TIM_ELEM_TYPE_TEXT,
                        "客服暂时不在线，您可以留言或拨打客服热线" + text(desk, "phone") + "。", null);
            }
        } else {
            return Reply.fail("参数错误");
        }
        g.addProperty("update_time", s.now());
        JsonObject o = new JsonObject();
        o.addProperty("kefu_gid", text(g, "kefu_gid"));
        o.addProperty("update_time", s.now());
        o.addProperty("is_auto", (int) CommonApi.number(g, "is_auto", 1));
        return Reply.of(Reply.SUCCESS, "操作成功", o);
    }
}
