// Stands in for the app's own server: common contacts, invoice titles, e-mails, order invoices, gathering accounts, free insurance.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each list is kept per user (the app names the user by gid or users_gid, as each call sends it)
 * and answered from the store. Rows keep the field names of ContactInvoiceItemEntity,
 * InvoiceDetailEntity, AccountItemEntity and InsuranceInfoEntity.
 */
public final class CommonApi {

    /** Contacts/* type: 0 a common contact, 1 an invoice title. */
    static final int CONTACT = 0;
    static final int INVOICE_TITLE = 1;
    /** Codes the e-mail and insurance screens wait for. */
    static final int ADDED = 114;
    static final int EDITED = 115;
    /** free_insurance/submit: the time to fill in the list is over. */
    static final int CLOSED = -2;

    private CommonApi() {
    }

    static void register() {
        XbcServer.route("Contacts/contactsList", CommonApi::contactsList);
        XbcServer.route("Contacts/addContacts", CommonApi::addContact);
        XbcServer.route("Contacts/editConstacts", CommonApi::editContact);
        XbcServer.route("Contacts/delM", CommonApi::delContacts);
        XbcServer.route("Emails/emailsList", CommonApi::emailsList);
        XbcServer.route("Emails/addEmails", CommonApi::addEmail);
        XbcServer.route("Emails/editEmails", CommonApi::editEmail);
        XbcServer.route("Emails/delM", CommonApi::delEmails);
        XbcServer.route("Invoice_express_Delivery/info", CommonApi::invoiceInfo);
        XbcServer.route("Invoice_express_Delivery/submit", CommonApi::invoiceSubmit);
        XbcServer.route("Invoice_express_Delivery/edit", CommonApi::invoiceEdit);
        XbcServer.route("shareholder_cards/getlist", CommonApi::cardsList);
        XbcServer.route("shareholder_cards/submit", CommonApi::cardSubmit);
        XbcServer.route("shareholder_cards/editCards", CommonApi::cardEdit);
        XbcServer.route("free_insurance/info", CommonApi::insuranceInfo);
        XbcServer.route("free_insurance/set_email", CommonApi::insuranceEmail);
        XbcServer.route("free_insurance/submit", CommonApi::insuranceSubmit);
        XbcServer.route("free_insurance/del_free_insurance", CommonApi::insuranceDel);
    }

    // ------------------------------------------------------------------ shared helpers

    static boolean isTel(String phone) {
        return phone.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}|400\\d{7,}");
    }

    static boolean isEmail(String email) {
        return email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    /** The field as text ("" when missing or null). */
    static String text(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a number (def when missing or not a number). */
    static long number(JsonObject row, String field, long def) {
        try {
            return (long) Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page (page from 1, list_rows rows) of the rows, newest first. */
    static List<JsonObject> page(List<JsonObject> rows, Request r) {
        List<JsonObject> all = new ArrayList<>(rows);
        Collections.reverse(all);
        int size = r.num("list_rows", 20) > 0 ? r.num("list_rows", 20) : 20;
        int from = (Math.max(1, r.num("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The rows of the table that belong to the user and whose field has the value (null: any). */
    static List<JsonObject> owned(Store.Table table, String usersGid, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : table.where("users_gid", usersGid)) {
            if (field == null || text(row, field).equals(value)) list.add(row);
        }
        return list;
    }

    /** The demand the user owns, or null. */
    static JsonObject ownDemand(Store s, Store.User user, String demandGid) {
        JsonObject demand = s.demands.get(demandGid);
        return demand != null && text(demand, "users_gid").equals(user.gid) ? demand : null;
    }

    static Reply noUser() {
        return Reply.fail("用户不存在，请重新登录");
    }

    // ------------------------------------------------------------------ contacts and invoice titles

    static Reply contactsList(Request r, Store s) {
        Store.User user = s.user(r.str("gid"));
        if (user == null) return noUser();
        int type = r.num("type", CONTACT);
        return Reply.of(Reply.FETCHED, "获取成功", page(owned(s.contacts, user.gid, "type", String.valueOf(type)), r));
    }

    /** Null when the fields make a valid contact (type 0) or invoice title (type 1), else why not. */
    private static String contactRefused(JsonObject row) {
        if (number(row, "type", CONTACT) == INVOICE_TITLE) {
            if (text(row, "invoice_name").isEmpty()) return "请输入发票抬头";
            if (number(row, "invoice_type", 0) == 1 && text(row, "express_tax_no").isEmpty()) return "请输入纳税人识别号";
            if (!text(row, "phone").isEmpty() && !isTel(text(row, "phone"))) return "电话号码格式不正确";
            return null;
        }
        if (text(row, "name").isEmpty()) return "请输入姓名";
        if (text(row, "phone").isEmpty()) return "请输入电话号码";
        if (!isTel(text(row, "phone"))) return "电话号码格式不正确";
        return null;
    }

    private static final String[] CONTACT_FIELDS = {"name", "phone", "invoice_name", "express_tax_no", "address", "invoice_type"};

    private static void copyFields(Request r, JsonObject row, String... fields) {
        for (String f : fields) {
            if (r.get(f) != null) row.addProperty(f, r.str(f));
        }
    }

    static Reply addContact(Request r, Store s) {
        Store.User user = s.user(r.str("gid"));
        if (user == null) return noUser();
        int type = r.num("type", CONTACT);
        if (type != CONTACT && type != INVOICE_TITLE) return Reply.fail("参数错误");
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        copyFields(r, row, CONTACT_FIELDS);
        row.addProperty("invoice_type", (int) number(row, "invoice_type", 0));
        String refused = contactRefused(row);
        if (refused != null) return Reply.fail(refused);
        for (JsonObject other : owned(s.contacts, user.gid, "type", String.valueOf(type))) {
            boolean same = type == CONTACT
                    ? text(other, "name").equals(text(row, "name")) && text(other, "phone").equals(text(row, "phone"))
                    : text(other, "invoice_name").equals(text(row, "invoice_name"));
            if (same) return Reply.fail(type == CONTACT ? "该联系人已存在" : "该发票抬头已存在");
        }
        row.addProperty("users_gid", user.gid);
        row.addProperty("status", "1");
        row.addProperty("update_time", s.now());
        s.contacts.insert(row);
        return Reply.of(Reply.SUCCESS, "添加成功", null);
    }

    static Reply editContact(Request r, Store s) {
        Store.User user = s.user(r.str("gid"));
        if (user == null) return noUser();
        JsonObject row = s.contacts.get(r.str("contacts_gid"));
        if (row == null || !text(row, "users_gid").equals(user.gid)) return Reply.fail("该信息不存在或已删除");
        JsonObject changed = row.deepCopy();
        copyFields(r, changed, CONTACT_FIELDS);
        changed.addProperty("invoice_type", (int) number(changed, "invoice_type", 0));
        String refused = contactRefused(changed);
        if (refused != null) return Reply.fail(refused);
        changed.addProperty("update_time", s.now());
        for (String key : changed.keySet()) row.add(key, changed.get(key));
        return Reply.of(Reply.SUCCESS, "修改成功", null);
    }

    /** Deletes the comma-separated gids; all of them must be the user's. */
    static Reply delContacts(Request r, Store s) {
        return delOwned(s, s.contacts, r.str("gid"), r.str("contacts_gids"));
    }

    private static Reply delOwned(Store s, Store.Table table, String usersGid, String gids) {
        if (s.user(usersGid) == null) return noUser();
        List<String> list = new ArrayList<>();
        for (String gid : gids.split(",")) {
            if (gid.trim().isEmpty()) continue;
            JsonObject row = table.get(gid.trim());
            if (row == null || !text(row, "users_gid").equals(usersGid)) return Reply.fail("该信息不存在或已删除");
            list.add(gid.trim());
        }
        if (list.isEmpty()) return Reply.fail("请选择要删除的信息");
        for (String gid : list) table.remove(gid);
        return Reply.of(Reply.SUCCESS, "删除成功", null);
    }

    // ------------------------------------------------------------------ e-mails

    static Reply emailsList(Request r, Store s) {
        Store.User user = s.user(r.str("gid"));
        if (user == null) return noUser();
        return Reply.of(Reply.FETCHED, "获取成功", page(owned(s.emails, user.gid, null, null), r));
    }

    private static String emailRefused(Store s, String usersGid, String email, String exceptGid) {
        if (email.isEmpty()) return "请输入邮箱";
        if (!isEmail(email)) return "邮箱格式不正确";
        for (JsonObject other : owned(s.emails, usersGid, "email", email)) {
            if (!text(other, "emails_gid").equals(exceptGid)) return "该邮箱已存在";
        }
        return null;
    }

    static Reply addEmail(Request r, Store s) {
        Store.User user = s.user(r.str("gid"));
        if (user == null) return noUser();
        String refused = emailRefused(s, user.gid, r.str("email"), null);
        if (refused != null) return Reply.fail(refused);
        JsonObject row = new JsonObject();
        row.addProperty("users_gid", user.gid);
        row.addProperty("email", r.str("email"));
        row.addProperty("status", "1");
        row.addProperty("update_time", s.now());
        s.emails.insert(row);
        return Reply.of(ADDED, "添加成功", null);
    }

    static Reply editEmail(Request r, Store s) {
        Store.User user = s.user(r.str("gid"));
        if (user == null) return noUser();
        JsonObject row = s.emails.get(r.str("emails_gid"));
        if (row == null || !text(row, "users_gid").equals(user.gid)) return Reply.fail("该邮箱不存在或已删除");
        String refused = emailRefused(s, user.gid, r.str("email"), r.str("emails_gid"));
        if (refused != null) return Reply.fail(refused);
        row.addProperty("email", r.str("email"));
        row.addProperty("update_time", s.now());
        return Reply.of(EDITED, "修改成功", null);
    }

    static Reply delEmails(Request r, Store s) {
        return delOwned(s, s.emails, r.str("gid"), r.str("emails_gids"));
    }

    // ------------------------------------------------------------------ an order's invoice

    private static final String[] INVOICE_FIELDS = {"invoice_name", "express_tax_no", "invoice_address", "invoice_consignee", "invoice_phone"};

    private static String invoiceRefused(JsonObject row) {
        if (text(row, "invoice_name").isEmpty()) return "请输入发票抬头";
        if (text(row, "invoice_consignee").isEmpty()) return "请输入收件人";
        if (text(row, "invoice_phone").isEmpty()) return "请输入收件人电话";
        if (!isTel(text(row, "invoice_phone"))) return "电话号码格式不正确";
        if (text(row, "invoice_address").isEmpty()) return "请输入邮寄地址";
        if (number(row, "invoice_type", 0) == 1 && text(row, "express_tax_no").isEmpty()) return "请输入纳税人识别号";
        return null;
    }

    /** InvoiceDetailEntity of the demand's invoice; null data when none was asked for yet. */
    static Reply invoiceInfo(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return noUser();
        if (ownDemand(s, user, r.str("demand_gid")) == null) return Reply.fail("订单不存在");
        List<JsonObject> rows = s.invoices.where("demand_gid", r.str("demand_gid"));
        return rows.isEmpty() ? Reply.of(Reply.SUCCESS, "暂无发票信息", null) : Reply.of(Reply.FETCHED, "获取成功", rows.get(0));
    }

    /** One invoice per demand; the demand's express_delivery_info then names it. */
    static Reply invoiceSubmit(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return noUser();
        JsonObject demand = ownDemand(s, user, r.str("demand_gid"));
        if (demand == null) return Reply.fail("订单不存在");
        if (!s.invoices.where("demand_gid", r.str("demand_gid")).isEmpty()) return Reply.fail("该订单已申请过发票");
        JsonObject row = new JsonObject();
        copyFields(r, row, INVOICE_FIELDS);
        row.addProperty("invoice_type", r.num("invoice_type", 0));
        String refused = invoiceRefused(row);
        if (refused != null) return Reply.fail(refused);
        row.addProperty("users_gid", user.gid);
        row.addProperty("demand_gid", r.str("demand_gid"));
        s.invoices.insert(row);
        linkInvoice(demand, row);
        return Reply.of(Reply.SUCCESS, "发票信息提交成功", null);
    }

    static Reply invoiceEdit(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return noUser();
        JsonObject row = s.invoices.get(r.str("gid"));
        if (row == null || !text(row, "users_gid").equals(user.gid)) return Reply.fail("发票信息不存在");
        JsonObject changed = row.deepCopy();
        copyFields(r, changed, INVOICE_FIELDS);
        if (r.has("invoice_type")) changed.addProperty("invoice_type", r.num("invoice_type", 0));
        String refused = invoiceRefused(changed);
        if (refused != null) return Reply.fail(refused);
        for (String key : changed.keySet()) row.add(key, changed.get(key));
        JsonObject demand = s.demands.get(text(row, "demand_gid"));
        if (demand != null) linkInvoice(demand, row);
        return Reply.of(Reply.SUCCESS, "发票信息修改成功", null);
    }

    /** InvoiceExpressEntity on the demand: gid and invoice_name. */
    private static void linkInvoice(JsonObject demand, JsonObject invoice) {
        JsonObject info = new JsonObject();
        info.addProperty("gid", text(invoice, "invoice_gid"));
        info.addProperty("invoice_name", text(invoice, "invoice_name"));
        demand.add("express_delivery_info", info);
    }

    // ------------------------------------------------------------------ gathering (shareholder) accounts

    private static final String[] CARD_FIELDS = {"number_type", "card_number", "cardholder", "bank_name", "belong_area", "open_bank_add"};

    static Store.Table cards(Store s) {
        return s.table("shareholder_cards_gid");
    }

    private static String cardRefused(JsonObject row) {
        String type = text(row, "number_type");
        if (!type.equals("bank") && !type.equals("ali")) return "请选择账户类型";
        if (text(row, "cardholder").isEmpty()) return "请输入户名";
        if (text(row, "card_number").isEmpty()) return "请输入账号";
        if (type.equals("bank") && !text(row, "card_number").matches("\\d{12,19}")) return "银行卡号格式不正确";
        if (type.equals("bank") && text(row, "bank_name").isEmpty()) return "请输入开户银行";
        return null;
    }

    static Reply cardsList(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return noUser();
        return Reply.of(Reply.FETCHED, "获取成功", page(owned(cards(s), user.gid, null, null), r));
    }

    static Reply cardSubmit(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return noUser();
        JsonObject row = new JsonObject();
        copyFields(r, row, CARD_FIELDS);
        String refused = cardRefused(row);
        if (refused != null) return Reply.fail(refused);
        if (!owned(cards(s), user.gid, "card_number", r.str("card_number")).isEmpty()) return Reply.fail("该账号已添加");
        row.addProperty("users_gid", user.gid);
        cards(s).insert(row);
        return Reply.of(Reply.SUCCESS, "添加成功", null);
    }

    static Reply cardEdit(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return noUser();
        JsonObject row = cards(s).get(r.str("card_gid"));
        if (row == null || !text(row, "users_gid").equals(user.gid)) return Reply.fail("该账户不存在或已删除");
        JsonObject changed = row.deepCopy();
        copyFields(r, changed, CARD_FIELDS);
        String refused = cardRefused(changed);
        if (refused != null) return Reply.fail(refused);
        for (String key : changed.keySet()) row.add(key, changed.get(key));
        return Reply.of(Reply.SUCCESS, "修改成功", null);
    }

    // ------------------------------------------------------------------ free accident insurance

    /** The insured people, one row each (InsuranceListInfoEntity), with the demand_gid. */
    static Store.Table insured(Store s) {
        return s.table("free_insurance_gid");
    }

    /** The receiving e-mail per demand: rows keyed by demand_gid. */
    static Store.Table insuranceSettings(Store s) {
        return s.table("free_insurance_set_gid");
    }

    /** Until when the list can be filled in: the demand's free_insurance_end_time, else its start. */
    static long insuranceEnd(JsonObject demand) {
        long end = number(demand, "free_insurance_end_time", 0);
        return end > 0 ? end : number(demand, "begin_time", 0);
    }

    private static String insuranceEmail(Store s, String demandGid) {
        return text(insuranceSettings(s).get(demandGid), "email");
    }

    /** The demand of the user with free insurance, or the reason there is none. */
    private static Object insuredDemand(Store s, Request r) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return noUser();
        JsonObject demand = ownDemand(s, user, r.str("demand_gid"));
        if (demand == null) return Reply.fail("订单不存在");
        // the order lists show the insurance block for is_free_insurance 1 only
        if (number(demand, "is_free_insurance", 1) != 1) return Reply.fail("该订单没有免费意外险");
        return demand;
    }

    static String wap(String path) {
        return XbcServer.baseUrl() + "m/" + path;
    }

    static Reply insuranceInfo(Request r, Store s) {
        Object found = insuredDemand(s, r);
        if (found instanceof Reply) return (Reply) found;
        JsonObject demand = (JsonObject) found;
        String demandGid = r.str("demand_gid");
        List<JsonObject> people = insured(s).where("demand_gid", demandGid);
        JsonObject o = new JsonObject();
        o.addProperty("insurance_info_url", wap("helpapp/insurance"));
        String share = wap("freeinsurance/index/demand_gid/" + demandGid + "/share_users_gid/" + r.str("users_gid"));
        o.addProperty("share_url", share);
        o.addProperty("free_insurance_end_time", insuranceEnd(demand));
        o.addProperty("order_pepole_num", number(demand, "pepole_num", 0));
        o.addProperty("insurance_pepole_num", people.size());
        o.addProperty("email", insuranceEmail(s, demandGid));
        o.addProperty("insurance_info_date", "保障期间：" + day(number(demand, "begin_time", 0)) + " 至 "
                + day(number(demand, "end_time", number(demand, "begin_time", 0))));
        o.addProperty("insurance_fail_reason", text(demand, "insurance_fail_reason"));
        JsonObject xcx = new JsonObject();
        xcx.addProperty("webpageUrl", share);
        xcx.addProperty("title", "请填写免费意外险的乘车人信息");
        xcx.addProperty("description", (text(demand, "start_city") + " " + number(demand, "pepole_num", 0) + "人用车").trim());
        xcx.addProperty("userName", "gh_charter_insurance");
        xcx.addProperty("path", "pages/insurance/index?demand_gid=" + demandGid + "&share_users_gid=" + r.str("users_gid"));
        // the thumbnail the app loads (Glide) before it hands the share to WeChat
        xcx.addProperty("thumbData", HomeApi.imageUrl(s, "insurance_share.png", 0x2BB24C));
        o.add("xcx_share_info", xcx);
        JsonArray content = new JsonArray();
        String[] terms = s.articles.get("insurance");
        for (int i = 1; terms != null && i < terms.length; i++) content.add(terms[i]);
        o.add("insurance_content", content);
        JsonArray list = new JsonArray();
        for (JsonObject p : people) {
            JsonObject item = new JsonObject();
            for (String f : new String[]{"gid", "name", "phone", "identity_card"}) item.addProperty(f, text(p, f));
            item.addProperty("share_url", share);
            list.add(item);
        }
        o.add("insurance_list", list);
        return Reply.of(Reply.FETCHED, "获取成功", o);
    }

    private static String day(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    static Reply insuranceEmail(Request r, Store s) {
        Object found = insuredDemand(s, r);
        if (found instanceof Reply) return (Reply) found;
        if (!isEmail(r.str("email"))) return Reply.fail("邮箱格式不正确");
        JsonObject row = insuranceSettings(s).get(r.str("demand_gid"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("free_insurance_set_gid", r.str("demand_gid"));
            insuranceSettings(s).insert(row);
        }
        row.addProperty("email", r.str("email"));
        return Reply.of(ADDED, "设置成功", null);
    }

    /** Adds (no gid) or changes an insured person while the list is open (else -2). */
    static Reply insuranceSubmit(Request r, Store s) {
        Object found = insuredDemand(s, r);
        if (found instanceof Reply) return (Reply) found;
        JsonObject demand = (JsonObject) found;
        String demandGid = r.str("demand_gid");
        if (insuranceEnd(demand) <= s.now()) return Reply.of(CLOSED, "投保信息填写已截止", null);
        if (insuranceEmail(s, demandGid).isEmpty()) return Reply.fail("请先填写接收保单的邮箱");
        if (r.str("name").isEmpty()) return Reply.fail("请填写被保险人姓名");
        if (!UserApi.isPhone(r.str("phone"))) return Reply.fail("请填写正确的被保险人电话");
        String card = r.str("identity_card").toUpperCase(Locale.ROOT);
        if (!card.matches("\\d{17}[\\dX]")) return Reply.fail("请填写正确的被保险人身份证号");
        List<JsonObject> people = insured(s).where("demand_gid", demandGid);
        JsonObject row = r.has("gid") ? insured(s).get(r.str("gid")) : null;
        if (r.has("gid") && (row == null || !text(row, "demand_gid").equals(demandGid))) return Reply.fail("该被保险人不存在");
        for (JsonObject p : people) {
            if (p != row && text(p, "identity_card").equals(card)) return Reply.fail("该身份证号已添加");
        }
        if (row == null && people.size() >= number(demand, "pepole_num", 0)) return Reply.fail("投保人数已达乘车人数上限");
        if (row == null) {
            row = new JsonObject();
            row.addProperty("demand_gid", demandGid);
            row.addProperty("users_gid", r.str("users_gid"));
            row.addProperty("share_users_gid", r.str("share_users_gid"));
            insured(s).insert(row);
        }
        row.addProperty("name", r.str("name"));
        row.addProperty("phone", r.str("phone"));
        row.addProperty("identity_card", card);
        demand.addProperty("free_insurance_people", insured(s).where("demand_gid", demandGid).size());
        return Reply.of(ADDED, "提交成功", null);
    }

    static Reply insuranceDel(Request r, Store s) {
        Store.User user = s.user(r.str("users_gid"));
        if (user == null) return noUser();
        JsonObject row = insured(s).get(r.str("gid"));
        JsonObject demand = row == null ? null : ownDemand(s, user, text(row, "demand_gid"));
        if (demand == null) return Reply.fail("该被保险人不存在");
        if (insuranceEnd(demand) <= s.now()) return Reply.of(CLOSED, "投保信息填写已截止", null);
        insured(s).remove(r.str("gid"));
        demand.addProperty("free_insurance_people", insured(s).where("demand_gid", text(row, "demand_gid")).size());
        return Reply.of(ADDED, "删除成功", null);
    }

    /**
     * Test hook, the insurer's answer once the list is closed: insured (failReason null) or failed
     * with the reason (free_insurance_status 1 or 3, as the order lists read it).
     */
    public static void insurerAnswers(String demandGid, String failReason) {
        Store s = XbcServer.store();
        synchronized (s) {
            JsonObject demand = s.demands.get(demandGid);
            if (demand == null) throw new IllegalArgumentException("no demand " + demandGid);
            demand.addProperty("free_insurance_status", failReason == null ? 1 : 3);
            if (failReason != null) demand.addProperty("insurance_fail_reason", failReason);
        }
    }

    /** The page behind the share link (freeinsurance/index/demand_gid/X/...): who is insured so far. */
    static Reply insurancePage(Store s, String path) {
        String[] seg = path.split("/");
        String demandGid = null;
        for (int i = 2; i + 1 < seg.length; i += 2) {
            if (seg[i].equals("demand_gid")) demandGid = seg[i + 1];
        }
        JsonObject demand = s.demands.get(demandGid);
        if (demand == null) return Reply.notFound("未找到该订单");
        StringBuilder body = new StringBuilder("<p>乘车人数：" + number(demand, "pepole_num", 0) + "</p>\n<ul>\n");
        for (JsonObject p : insured(s).where("demand_gid", demandGid)) {
            body.append("<li>").append(Pages.esc(text(p, "name"))).append("</li>\n");
        }
        return Reply.html(200, Pages.page("免费意外险", body.append("</ul>").toString()));
    }
}
