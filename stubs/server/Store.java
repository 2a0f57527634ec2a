// Stands in for the app's own server: the data it holds, in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the server stand-in knows. Handlers read and change it under the store's lock (the
 * server takes it for each request); tests read it the same way. Records keep the field names of
 * the app's entity classes, so they go out through gson in the shapes the app reads.
 */
public class Store {

    /** A user, keyed by gid and by phone (the phone is the user name). */
    public static class User {
        public String gid;
        public String username;
        public String phone;
        public String nick_name;
        public String number_name;
        public String head_url;
        public String email;
        public String kefu_gid;
        public long birthday;
        public int sex;
        public int users_type;
        public JsonObject gendan_info;
        // kept, not sent back
        transient String password;
        transient String source;
        transient String position_city_id;
        transient long add_time;
    }

    /** The last SMS code issued for a phone. */
    public static class SmsCode {
        public String phone;
        public String code;
        public long expires;
        public boolean used;
    }

    /** A published app version, in UpdateEntity's shape. */
    public static class Release {
        public String gid;
        public int add_time;
        public int update_time;
        public String status = "1";
        public String version_code;
        public String versionName;
        public String updateContent;
        public String isSilent = "N";
        public String isForce = "N";
        public String isAutoInstall = "N";
        public String isIgnorable = "Y";
        public String url;
        public String md5;
        public String size;
        public String ver_type;
        public String ver_app;
    }

    /** An uploaded or published file, served back under files/gid/name. */
    public static class StoredFile {
        public String gid;
        public String name;
        public String contentType;
        public byte[] bytes;
    }

    /**
     * Records of one kind, each a JSON object with its gid, in insertion order. Later endpoints
     * keep their demands, quotes, orders... here in the field names of the app's entities.
     */
    public class Table {
        private final Map<String, JsonObject> rows = new LinkedHashMap<>();
        private final String key;

        Table(String key) {
            this.key = key;
        }

        /** Stores the row, giving it a new gid under this table's key (and "gid") if it has none. */
        public JsonObject insert(JsonObject row) {
            if (!row.has(key)) row.addProperty(key, nextGid());
            if (!row.has("gid")) row.addProperty("gid", row.get(key).getAsString());
            if (!row.has("add_time")) row.addProperty("add_time", now());
            rows.put(row.get(key).getAsString(), row);
            return row;
        }

        public JsonObject get(String gid) {
            return gid == null ? null : rows.get(gid);
        }

        public JsonObject remove(String gid) {
            return rows.remove(gid);
        }

        /** Rows whose field equals the value (compared as text). */
        public List<JsonObject> where(String field, String value) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : rows.values()) {
                JsonElement e = row.get(field);
                if (e != null && !e.isJsonNull() && e.getAsString().equals(value)) list.add(row);
            }
            return list;
        }

        public List<JsonObject> all() {
            return new ArrayList<>(rows.values());
        }

        public int size() {
            return rows.size();
        }
    }

    private final Random random = new Random();
    private long lastGid = 10000;

    /** Seconds added to the real clock for the server's time (tests move it). */
    public long clockOffsetSeconds;

    /** The phone-check token the app sends with sendsms/sendtst ("torz"). */
    public String smsToken = "YOUR_CAPTCHA_TOKEN";
    /** Minutes an SMS code stays valid. */
    public int smsMinutes = 5;

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    /** Captcha challenges handed out by Verify/getInfo and not yet used. */
    public final Set<String> challenges = new HashSet<>();
    /** Config/appInitConfig by app type. */
    public final Map<String, JsonObject> appConfigs = new LinkedHashMap<>();
    /** config/getValuesByKey. */
    public final Map<String, String> values = new LinkedHashMap<>();
    public final List<Release> releases = new ArrayList<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** ocpc/appTrack reports as sent. */
    public final List<Map<String, String>> tracks = new ArrayList<>();
    /** Texts of the WAP/H5 pages: name -> {title, paragraph, paragraph...}. */
    public final Map<String, String[]> articles = new LinkedHashMap<>();

    public final Table demands = new Table("demand_gid");
    public final Table quotes = new Table("quotation_gid");
    public final Table orders = new Table("order_gid");
    public final Table redPackets = new Table("red_packet_gid");
    public final Table contacts = new Table("contacts_gid");
    public final Table emails = new Table("emails_gid");
    public final Table invoices = new Table("invoice_gid");
    public final Table accounts = new Table("cards_gid");
    public final Table messages = new Table("push_detail_gid");
    public final Table adjustments = new Table("quotation_adjuestment_gid");
    public final Table routes = new Table("route_strategy_gid");
    /** Further record kinds, by the key of their gid (e.g. "feedback_gid"), made on first use. */
    private final Map<String, Table> moreTables = new LinkedHashMap<>();

    Store() {
        JsonObject xbc = new JsonObject();
        xbc.addProperty("xbc_maxday", "5");
        JsonArray rules = new JsonArray();
        rules.add("行程开始前24小时以上取消，全额退还定金");
        rules.add("行程开始前24小时内取消，定金不予退还");
        xbc.add("xbc_cancel_rules", rules);
        xbc.addProperty("type_model", 1);
        xbc.addProperty("type_model_a", 1);
        xbc.addProperty("show_type_model", 2);
        xbc.addProperty("show_gendan_status", 1);
        xbc.addProperty("order_show_gendan_status", 2);
        appConfigs.put("xbc", xbc);

        values.put("search_status_android", "2");

        Release current = new Release();
        current.versionName = "1.0";
        current.version_code = "1";
        current.updateContent = "首个版本";
        current.ver_type = "androi";
        current.ver_app = "passengers";
        addRelease(current, null, null);
        // A newer version for the start command to find: xbc.release=NAME (NAME,force: a forced one).
        String[] release = System.getProperty("xbc.release", "").split(",");
        if (!release[0].isEmpty()) {
            publish(release[0], 2, release.length > 1 && release[1].equals("force"), "修复已知问题\r\n提升稳定性",
                    ("package " + release[0]).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }

        articles.put("question", new String[]{"常见问题", "如何包车？在首页填写出发地、目的地、时间和人数，提交后等待车队报价。",
                "如何支付？选定报价后支付定金，行程结束后支付尾款。"});
        articles.put("agreement", new String[]{"会员协议", "用户注册即表示同意本协议。", "平台为用户与车队提供包车信息服务。"});
        articles.put("secret", new String[]{"隐私条款", "我们仅为提供服务收集手机号与行程信息。", "未经同意，我们不会向第三方提供您的信息。"});
        articles.put("fee", new String[]{"加费说明", "超出约定时间或里程的部分，按报价中的标准另行计费。"});
        articles.put("baochetiaokuan", new String[]{"包车服务条款", "车队须按约定时间、车型提供服务。", "乘客须按约定支付费用。"});
        articles.put("aboutus", new String[]{"关于我们", "我们是一家提供大巴、中巴包车服务的平台。"});
        articles.put("brandsafe", new String[]{"品牌与安全", "所有车辆均经资质审核，行程全程可查。"});
        articles.put("video", new String[]{"安全保障", "车辆定期检修，司机持证上岗。"});
        articles.put("charteredBus", new String[]{"包车出行", "多点行程，一车到底。"});
        articles.put("custom_travel", new String[]{"海外定位指南", "在海外请选择所在城市后再下单。"});
        articles.put("service_promise", new String[]{"海外单次用车", "海外单次用车服务承诺。"});
        articles.put("service_promise_1", new String[]{"海外接送机", "海外接送机服务承诺。"});
        articles.put("insurance", new String[]{"免费意外险保障说明", "行程中乘客意外身故、伤残，每人保额最高50万元。",
                "意外医疗费用每人最高5万元。", "请在发车前填写乘车人姓名、电话与身份证号，保单将发送至预留邮箱。"});
    }

    /** The table of records whose gid is kept under key, made on first use. */
    public Table table(String key) {
        Table t = moreTables.get(key);
        if (t == null) moreTables.put(key, t = new Table(key));
        return t;
    }

    /** A new unique id. */
    public synchronized String nextGid() {
        return String.valueOf(++lastGid);
    }

    /** The server's time in seconds. */
    public long now() {
        return System.currentTimeMillis() / 1000 + clockOffsetSeconds;
    }

    public String nowText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now() * 1000));
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone != null && u.phone.equals(phone)) return u;
        }
        return null;
    }

    public User user(String gid) {
        return gid == null ? null : users.get(gid);
    }

    /** Registers a user by phone. */
    public User addUser(String phone) {
        User u = new User();
        u.gid = nextGid();
        u.username = phone;
        u.phone = phone;
        u.nick_name = phone;
        u.add_time = now();
        users.put(u.gid, u);
        return u;
    }

    /** Issues a new random code for the phone; the earlier one is void. */
    public SmsCode issueSmsCode(String phone) {
        SmsCode c = new SmsCode();
        c.phone = phone;
        c.code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        c.expires = now() + smsMinutes * 60L;
        smsCodes.put(phone, c);
        return c;
    }

    /** The last code issued for the phone (no SMS can be sent here), or null. */
    public String lastSmsCode(String phone) {
        SmsCode c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    /** Null when the code is right (and then uses it up), else the reason it is refused. */
    public String useSmsCode(String phone, String code) {
        SmsCode c = smsCodes.get(phone);
        if (c == null || c.used) return "请先获取验证码";
        if (c.expires < now()) return "验证码已过期，请重新获取";
        if (!c.code.equals(code)) return "验证码错误";
        c.used = true;
        return null;
    }

    public String newChallenge() {
        String c = hex(32);
        challenges.add(c);
        return c;
    }

    public String hex(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    /** Keeps a file and gives it back with its gid; it is served at files/gid/name. */
    public StoredFile addFile(String name, String contentType, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.gid = nextGid();
        f.name = name == null || name.isEmpty() ? "file" : name.replaceAll("[/\\\\\\s]", "_");
        f.contentType = contentType;
        f.bytes = bytes;
        files.put(f.gid, f);
        return f;
    }

    /** The URL a stored file is served at. */
    public String fileUrl(StoredFile f) {
        try {
            return XbcServer.baseUrl() + "files/" + f.gid + "/" + java.net.URLEncoder.encode(f.name, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Publishes a version; with apk bytes the file is kept and its url, md5 and size are set from
     * it. Force makes it a forced update.
     */
    public Release addRelease(Release r, String apkName, byte[] apk) {
        r.gid = nextGid();
        r.add_time = r.update_time = (int) now();
        if (apk != null) {
            StoredFile f = addFile(apkName == null ? "app.apk" : apkName, "application/vnd.android.package-archive", apk);
            r.url = fileUrl(f);
            r.md5 = md5(apk);
            r.size = String.valueOf(apk.length);
        }
        releases.add(r);
        return r;
    }

    /** Publishes a newer version with the given apk; see addRelease. */
    public Release publish(String versionName, int versionCode, boolean force, String content, byte[] apk) {
        Release r = new Release();
        r.versionName = versionName;
        r.version_code = String.valueOf(versionCode);
        r.isForce = force ? "Y" : "N";
        r.isIgnorable = force ? "N" : "Y";
        r.updateContent = content;
        r.ver_type = "androi";
        r.ver_app = "passengers";
        return addRelease(r, "app-" + versionName + ".apk", apk);
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
