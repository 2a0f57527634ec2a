// Stands in for the app's own server: the H5/WAP pages the app opens in a WebView.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain HTML pages under the H5 and WAP hosts (UriHelper), built from the store: help texts, the
 * credit value, demand/quote/fee-change/route details. Path pairs such as
 * ordercar/appdetailnew/demand_gid/7/quotation_gid/9 and query pairs are both read.
 */
final class Pages {

    private Pages() {
    }

    private static final Map<String, String> ARTICLES = new LinkedHashMap<>();

    static {
        ARTICLES.put("aboutus/indexapp", "aboutus");
        ARTICLES.put("brandsafe/index3", "brandsafe");
        ARTICLES.put("video/index2", "video");
        ARTICLES.put("app/charteredBusView.html", "charteredBus");
        ARTICLES.put("custom_travel_app.html", "custom_travel");
    }

    static Reply render(Request r, Store s) {
        String path = r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        if (path.startsWith("helpapp/")) return article(s, path.substring("helpapp/".length()));
        if (ARTICLES.containsKey(path)) return article(s, ARTICLES.get(path));
        if (path.equals("service_app_promise.html")) {
            return article(s, "1".equals(r.get("type")) ? "service_promise_1" : "service_promise");
        }
        if (path.startsWith("freeinsurance/")) return CommonApi.insurancePage(s, path);
        Map<String, String> p = pairs(path, r.params);
        if (path.startsWith("credit/appindex/")) return credit(s, p.get("users_gid"));
        if (path.startsWith("costchange/apppreview/")) {
            return record("行程变更", s.adjustments.get(p.get("quotation_adjuestment_gid")));
        }
        if (path.startsWith("app/routeStrategyView/")) return record("线路攻略", s.routes.get(p.get("id")));
        if (path.endsWith("order_bill_passager.html") || path.startsWith("ordercar/") || path.startsWith("baojia/previewapp/")) {
            return demand(s, p);
        }
        return Reply.notFound("页面不存在: " + path);
    }

    /** Path segments after the page's own name taken as key/value pairs, then the query. */
    private static Map<String, String> pairs(String path, Map<String, String> query) {
        Map<String, String> p = new LinkedHashMap<>();
        String[] seg = path.split("/");
        int start = path.startsWith("credit/") || path.startsWith("ordercar/") || path.startsWith("baojia/")
                || path.startsWith("costchange/") || path.startsWith("app/") ? 2 : seg.length;
        for (int i = start; i + 1 < seg.length; i += 2) p.put(seg[i], seg[i + 1]);
        for (Map.Entry<String, String> e : query.entrySet()) {
            p.put(e.getKey().startsWith("uri_") ? e.getKey().substring(4) : e.getKey(), e.getValue());
        }
        return p;
    }

    private static Reply article(Store s, String name) {
        String[] a = s.articles.get(name);
        if (a == null) return Reply.notFound("页面不存在: " + name);
        StringBuilder body = new StringBuilder();
        for (int i = 1; i < a.length; i++) body.append("<p>").append(esc(a[i])).append("</p>\n");
        return Reply.html(200, page(a[0], body.toString()));
    }

    /** The user's credit value: one point for each order the user has. */
    private static Reply credit(Store s, String usersGid) {
        Store.User user = s.user(usersGid);
        if (user == null) return Reply.notFound("用户不存在");
        int orders = s.orders.where("users_gid", user.gid).size();
        return Reply.html(200, page("信用值", "<p>" + esc(user.nick_name) + "</p>\n<p id=\"credit\">信用值：" + orders
                + "</p>\n<p>已完成订单：" + orders + "</p>"));
    }

    private static Reply demand(Store s, Map<String, String> p) {
        JsonObject demand = s.demands.get(p.containsKey("demand_gid") ? p.get("demand_gid") : p.get("demand_tmp_gid"));
        if (demand == null) return Reply.notFound("未找到该需求");
        JsonElement owner = demand.get("users_gid");
        if (p.containsKey("users_gid") && owner != null && !owner.isJsonNull() && !owner.getAsString().equals(p.get("users_gid"))) {
            return Reply.html(403, page("需求详情", "<p>无权查看该需求</p>"));
        }
        StringBuilder body = new StringBuilder(table(demand));
        String quoteGid = p.containsKey("quotation_gid") ? p.get("quotation_gid") : p.get("quotation_custody_gid");
        JsonObject quote = s.quotes.get(quoteGid);
        if (quote != null) body.append("<h2>报价</h2>\n").append(table(quote));
        return Reply.html(200, page("需求详情", body.toString()));
    }

    private static Reply record(String title, JsonObject row) {
        if (row == null) return Reply.notFound("未找到该" + title);
        return Reply.html(200, page(title, table(row)));
    }

    private static String table(JsonObject row) {
        StringBuilder sb = new StringBuilder("<table>\n");
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                    : e.getValue().isJsonNull() ? "" : e.getValue().toString();
            sb.append("<tr><th>").append(esc(e.getKey())).append("</th><td>").append(esc(v)).append("</td></tr>\n");
        }
        return sb.append("</table>\n").toString();
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n<body>\n<h1>"
                + esc(title) + "</h1>\n" + body + "\n</body></html>\n";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
