/*
 * Builds the server addresses used here: the API base for Retrofit and the web-page URLs for help,
 * demand, quote, order and overseas pages. The host roots are fixed once, at class load, from
 * AppConfigs.IS_DEMO and the optional xbc.server property. Page builders then add path or query
 * segments, the user's gid from UserManager and a fresh timestamp from TimeUtils. Path-style pages
 * use slash-separated key and value segments. Query-style pages are built through appendParam and
 * one of the two urlFormatting overloads, which add the time parameter last.
 */
package com.torrarex.www.xiangbc.http;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.constant.AppConfigs;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.util.TimeUtils;

/**
 * 接口集合
 */

public class UriHelper {

    /**
     * This suffix is added only to the API host to form END_POINT_API; the H5 and WAP roots end at
     * the host's slash.
     */
    private static final String PATH = "api.php/main/";
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    /**
     * It starts with a dot and ends with a slash, so host(name) yields name, then the domain, then
     * '/', and paths can follow directly.
     */
    private static final String DOMAIN = ".bus-booking.example/";

    /**
     * The host of that name, e.g. https://copyapi.bus-booking.example/. The system property
     * xbc.server (e.g. http://127.0.0.1:PORT/) points every host at that server instead, the
     * host's name becoming the first path segment (http://127.0.0.1:PORT/copyapi/).
     */
    private static String host(String name) {
        // The property is read on each call. The END_POINT fields call host during class
        // initialisation, so setting the property later affects only the overseas page getters,
        // which call host every time.
        String server = System.getProperty("xbc.server");
        // With the property set, the name is added as a path segment plus '/'. The property value
        // must therefore end in '/' itself for the segments to stay apart.
        return server == null ? HTTPS + name + DOMAIN : server + name + "/";
    }

    public static final String H5_VEHICLE_SERVICE_TERMS = "https://m.bus-booking.example/helpapp/baochetiaokuan";

    public static final String URL_HOME_BANNER_MOTORCADE_ENGAGE = "https://managerimage.bus-booking.example/87cb8c21fc55bec4eb3117dda69f69d0.png?v=604618";

    public static final String URL_HOME_BANNER_ORDER_PUBLISH = "https://managerimage.bus-booking.example/e39416d5af6825272a99f0b70c91f71f.png?v=620353";

    /**
     * Fixed at class load: demo builds use the vehicleapi host and others use copyapi, each
     * followed by PATH. Retrofit requires a base URL that ends in '/', and PATH provides it.
     */
    public static final String END_POINT_API = host((AppConfigs.IS_DEMO) ? "vehicleapi" : "copyapi") + PATH;

    /**
     * The H5 root switches between demo and production hosts like the API base, but has no PATH.
     */
    private static final String END_POINT_H5 = host((AppConfigs.IS_DEMO) ? "demoh5" : "copyh5");

    public static final String END_POINT_WAP = host((AppConfigs.IS_DEMO) ? "demom" : "m");

    /**
     * Query-style prefixes end with '?', so appendParam can add key=value pairs straight after
     * them.
     */
    private static final String H5_ORDER_DETAIL = END_POINT_H5 + "new_order_bill_passager.html?";

    private static final String WAP_HELPER_CENTER = END_POINT_WAP + "helpapp/";

    private static final String WAP_QUOTE_MOTORCADE_DETAIL = END_POINT_WAP + "ordercar/appdetailnew/";

    private static final String WAP_TRIP_FEE_CHANGE_DETAIL = END_POINT_WAP + "costchange/apppreview/";

    private static final String WAP_DEMAND_PREVIEW = END_POINT_WAP + "baojia/previewapp/";

    /**
     * It ends with '/', so the "id/" added by getRouteStrategyDetail becomes a new path segment.
     */
    private static final String WAP_DEMAND_ROUTE_STRATEGY = END_POINT_WAP + "app/routeStrategyView/";
    private static final String WAP_DEMAND_CHARTERED_BUS = END_POINT_WAP + "app/charteredBusView.html";

    private static final String H5_DEMAND_PREVIEW = END_POINT_H5 + "auto_order_bill_passager.html?";
    private static final String H5_REAL_TIME_DEMAND_PREVIEW = END_POINT_H5 + "new_order_bill_passager.html?";

    private static final String H5_DEMAND_PEOMOTION = END_POINT_H5 + "promotion_order_bill_passager.html?";

    private static final String WAP_AUTO_QUOTE_MOTORCADE = END_POINT_WAP + "ordercar/autodetail.html?";

    private static final String WAP_JYH_MOTORCADE_DETAIL = END_POINT_WAP + "ordercar/promotiondetail.html?";

    /**
     * It ends at a path segment; getUrlCreditValue adds the gid with no timestamp.
     */
    private static final String WAP_CREDIT_VALUE = END_POINT_WAP + "credit/appindex/users_gid/";

    // 品牌与安全
    public static String getUrlIntroAdvantage() {
        return END_POINT_WAP + "brandsafe/index3";
    }

    // 安全保障
    private static String getUrlIntroVideo() {
        return END_POINT_WAP + "video/index2";
    }

    public static String getUrlIntroVideoLaoWang() {
        // Adds the type query to the video page path, which has no '?' of its own.
        return getUrlIntroVideo() + "?type=laowang";
    }

    // 关于我们
    public static String getUrlAboutUs() {
        return END_POINT_WAP + "aboutus/indexapp";
    }

    // 常见问题
    public static String getUrlCommonQuestion() {
        return WAP_HELPER_CENTER + "question";
    }

    // 用车协议
    public static String getUrlMemberAgreement() {
        return WAP_HELPER_CENTER + "agreement";
    }

    // 隐私条约
    public static String getUrlPrivacyRule() {
        return WAP_HELPER_CENTER + "secret";
    }

    // 加费说明
    public static String getUrlOverFeeRefer() {
        return WAP_HELPER_CENTER + "fee";
    }

    // 长途-智能方案
    public static String getRouteStrategyDetail() {
        // 需补充线路id
        return WAP_DEMAND_ROUTE_STRATEGY + "id/";
    }

    // 多点-包车出行
    public static String getCharteredBus() {
        return WAP_DEMAND_CHARTERED_BUS;
    }

    // 客户预览需求
    public static String getUrlDemandPreview(String demandId, boolean tmp) {
        // tmp selects the temporary-demand path, which uses the demand id alone and leaves out the
        // user gid. The saved-demand path adds users_gid and ends with '/'. For example, demand D,
        // user U and time T give .../demand_tmp_gid/D/timestamp/T for tmp and
        // .../users_gid/U/demand_gid/D/timestamp/T/ otherwise.
        if (tmp) {
            return WAP_DEMAND_PREVIEW
                    + "demand_tmp_gid/"
                    + demandId
                    + "/timestamp/" + TimeUtils.getCurrentTimeStamp();
        } else {
            return WAP_DEMAND_PREVIEW
                    + "users_gid/"
                    + UserManager.getUserGid()
                    + "/demand_gid/"
                    + demandId
                    + "/timestamp/"
                    + TimeUtils.getCurrentTimeStamp()
                    + "/";
        }
    }

    /**
     * Query form: prefix?uri_users_gid=U&uri_demand_gid=D&uri_time=T&, with the trailing '&' left
     * by appendParam.
     */
    public static String getUrlDemandPreviewNew(String demandId) {
        StringBuffer buffer = new StringBuffer(H5_DEMAND_PREVIEW);
        appendParam(buffer, "uri_users_gid", UserManager.getUserGid());
        appendParam(buffer, "uri_demand_gid", demandId);
        return urlFormatting(buffer);
    }

    // 立即派车预览行程
    public static String getUrlDemandRealTimePreviewNew(String demandId) {
        // Uses the same parameters as getUrlDemandPreviewNew, but on the real-time preview page.
        StringBuffer buffer = new StringBuffer(H5_REAL_TIME_DEMAND_PREVIEW);
        appendParam(buffer, "uri_users_gid", UserManager.getUserGid());
        appendParam(buffer, "uri_demand_gid", demandId);
        return urlFormatting(buffer);
    }

    /**
     * Adds the order status and the quotation gid to the preview page's parameters. A null
     * quoteGid is written as the text null, because StringBuffer.append writes a null String that
     * way.
     */
    public static String getUrlDemandDetailNew(String demandId, RequestCategoryType requestCategoryType, String quoteGid) {
        // A null category falls back to BOOKED, so getType() below is never called on null.
        if (requestCategoryType == null) requestCategoryType = RequestCategoryType.BOOKED;
        StringBuffer buffer = new StringBuffer(H5_DEMAND_PREVIEW);
        appendParam(buffer, "uri_users_gid", UserManager.getUserGid());
        appendParam(buffer, "uri_demand_gid", demandId);
        appendParam(buffer, "uri_order_status", requestCategoryType.getType() + "");
        appendParam(buffer, "uri_quotation_gid", quoteGid);
        return urlFormatting(buffer);
    }

    /**
     * 特价需求预览
     */
    public static String getUrlDemandDetailPromotion(String demandId, RequestCategoryType requestCategoryType, String quoteGid) {
        if (requestCategoryType == null) requestCategoryType = RequestCategoryType.BOOKED;
        // Same parameter set as getUrlDemandDetailNew, but on the promotion page.
        StringBuffer buffer = new StringBuffer(H5_DEMAND_PEOMOTION);
        appendParam(buffer, "uri_users_gid", UserManager.getUserGid());
        appendParam(buffer, "uri_demand_gid", demandId);
        appendParam(buffer, "uri_order_status", requestCategoryType.getType() + "");
        appendParam(buffer, "uri_quotation_gid", quoteGid);
        return urlFormatting(buffer);
    }

    /**
     * 用户行程变更详情
     */
    public static String getUrlTripFeeChange(String changeFeeGid) {
        // Path-style URL: users_gid, the adjustment gid and the timestamp go in as slash-separated
        // segments, with no trailing slash.
        return WAP_TRIP_FEE_CHANGE_DETAIL
                + "users_gid/"
                + UserManager.getUserGid()
                + "/quotation_adjuestment_gid/"
                + changeFeeGid
                + "/timestamp/" + TimeUtils.getCurrentTimeStamp();
    }

    // 行程变更预览详情
    public static String getUrlTripFeeChangePreview(String changeFeeGid) {
        return WAP_TRIP_FEE_CHANGE_DETAIL
                + "users_gid/"
                + UserManager.getUserGid()
                + "/quotation_adjuestment_gid/"
                + changeFeeGid
                + "/timestamp/" + TimeUtils.getCurrentTimeStamp();
    }

    // 车队报价详情，可查看车主信息（联系人、号码等）
    public static String getUrlMotorcadeQuoteDetail(String demandId, RequestCategoryType requestCategoryType, String quoteId) {
        if (requestCategoryType == null) requestCategoryType = RequestCategoryType.BOOKED;
        // Here order_status is one less than the category's type code, while the auto-quote and H5
        // builders pass getType() unchanged. chartered_type is always 1.
        return WAP_QUOTE_MOTORCADE_DETAIL
                + "demand_gid/"
                + demandId
                + "/quotation_gid/"
                + quoteId
                + "/order_status/"
                + (requestCategoryType.getType() - 1)
                + "/chartered_type/1"
                + "/users_gid/"
                + UserManager.getUserGid()
                + "/timestamp/" + TimeUtils.getCurrentTimeStamp();
    }

    public static String getUrlMotorcadeJYHDetail(String demandId, RequestCategoryType requestCategoryType, String quoteId) {
        if (requestCategoryType == null) requestCategoryType = RequestCategoryType.BOOKED;
        // The query-style string goes to urlFormatting(String). It contains '&', so the result
        // ends with &timestamp=T, e.g.
        // ...?demand_gid=D&quotation_gid=Q&order_status=S&users_gid=U&timestamp=T, where S is the
        // type code minus one.
        return urlFormatting(WAP_JYH_MOTORCADE_DETAIL
                + "demand_gid="
                + demandId
                + "&quotation_gid="
                + quoteId
                + "&order_status="
                + (requestCategoryType.getType() - 1)

                + "&users_gid="
                + UserManager.getUserGid());
    }

    public static String getUrlAutoQuoteMotorcadeQuoteDetail(String demandId, String quoteId) {
        // The status is fixed to UNBOOKED's type code, and the quote parameter is named
        // quotation_custody_gid.
        return urlFormatting(WAP_AUTO_QUOTE_MOTORCADE
                + "demand_gid="
                + demandId
                + "&quotation_custody_gid="
                + quoteId
                + "&order_status="
                + RequestCategoryType.UNBOOKED.getType()
                + "&users_gid="
                + UserManager.getUserGid());
    }

    public static String getUrlAutoQuoteMotorcadeQuoteDetail(String demandId, RequestCategoryType requestCategoryType,
            String quoteId) {
        // This overload takes the category: null means BOOKED, and its type code goes in
        // unchanged.
        if (requestCategoryType == null) requestCategoryType = RequestCategoryType.BOOKED;
        return urlFormatting(WAP_AUTO_QUOTE_MOTORCADE + "demand_gid="
                + demandId
                + "&quotation_custody_gid="
                + quoteId
                + "&order_status="
                + requestCategoryType.getType()
                + "&users_gid="
                + UserManager.getUserGid());
    }

    // 信用值
    public static String getUrlCreditValue(String userGid) {
        // The gid is added directly to the path, with no timestamp and no user lookup.
        return WAP_CREDIT_VALUE + userGid;
    }

    public static String getUrlOrderDetail(String demandId, RequestCategoryType requestCategoryType, String quoteId) {
        if (requestCategoryType == null) requestCategoryType = RequestCategoryType.BOOKED;
        StringBuffer buffer = new StringBuffer(H5_ORDER_DETAIL);
        appendParam(buffer, "uri_users_gid", UserManager.getUserGid());
        appendParam(buffer, "uri_demand_gid", demandId);
        appendParam(buffer, "uri_order_status", requestCategoryType.getType() + "");
        // The quotation parameter is added only when quoteId is non-empty; TextUtils.isEmpty
        // treats both null and "" as absent.
        if (!TextUtils.isEmpty(quoteId)) {
            appendParam(buffer, "uri_quotation_gid", quoteId);
        }
        return urlFormatting(buffer);
    }

    /**
     * Writes key=value& so that pairs chain with no separator checks, which leaves the buffer
     * ending in '&' after every call. A null value is written as the text null.
     */
    private static void appendParam(StringBuffer buffer, String key, String value) {
        buffer.append(key);
        buffer.append("=");
        buffer.append(value);
        buffer.append("&");
    }

    /**
     * With '&' present, "x?a=1&b=2" becomes "x?a=1&b=2&timestamp=T". With only '?', the URL must
     * end at the '?', e.g. "x?" becomes "x?timestamp=T". Otherwise '?' is added first.
     */
    public static String urlFormatting(String url) {
        // '&' is tested before '?' because a URL that already has parameters contains both.
        if (url.contains("&")) {
            return url + "&" + "timestamp" + "=" + TimeUtils.getCurrentTimeStamp();
        } else if (url.contains("?")) {
            return url + "timestamp" + "=" + TimeUtils.getCurrentTimeStamp();
        } else {
            return url + "?" + "timestamp" + "=" + TimeUtils.getCurrentTimeStamp();
        }
    }

    /**
     * Adds uri_time as one more pair, so the output keeps appendParam's trailing '&'. This key
     * differs from the String overload's timestamp. The buffer passed in is changed as well as
     * read.
     */
    public static String urlFormatting(StringBuffer utlbBuffer) {
        appendParam(utlbBuffer, "uri_time", TimeUtils.getCurrentTimeStamp() + "");
        return utlbBuffer.toString();
    }

    // 海外定位指南
    public static String getUrlAbroadLocGuide() {
        // Calls host with copyh5 whatever AppConfigs.IS_DEMO says, unlike END_POINT_H5, and reads
        // xbc.server on each call.
        return host("copyh5") + "custom_travel_app.html";
    }

    // 海外接送机
    public static String getUrlAbroadReceiveSend() {
        // Same page as getUrlAbroadSingleReturn, with type=1 added as its query.
        return host("copyh5") + "service_app_promise.html?type=1";
    }

    // 海外单次用车
    public static String getUrlAbroadSingleReturn() {
        return host("copyh5") + "service_app_promise.html";
    }

}
