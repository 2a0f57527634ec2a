// Stand-in for Umeng U-Verify (one-click sign-in): the SIM's number (a system property) signs in after the user agrees on a page.
package com.umeng.umverify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The carrier's number of this device is the system property {@value #PHONE_PROPERTY}. Without it
 * getLoginToken fails with {@value #CODE_ENV_UNAVAILABLE}. With it a sign-in page shows (600001);
 * signing in there with the privacy box checked gives 600000 and the token "umverify:" + number,
 * which the app's server turns back into the number. Back on the page gives 700000.
 */
public class UMVerifyHelper {
    public static final String PHONE_PROPERTY = "umverify.phone";
    public static final String TOKEN_PREFIX = "umverify:";
    public static final String CODE_ENV_UNAVAILABLE = "600008";

    private static UMVerifyHelper instance;

    private final Map<String, UMAuthRegisterViewConfig> registeredViews = new LinkedHashMap<>();
    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig uiConfig = new UMAuthUIConfig.Builder().create();
    private Dialog page;
    private CheckBox privacyBox;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper();
        instance.authListener = listener;
        return instance;
    }

    /** The app's key for the service: there is no service account here to check it against. */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String viewId, UMAuthRegisterViewConfig config) {
        registeredViews.put(viewId, config);
    }

    public void removeAuthRegisterViewConfig() {
        registeredViews.clear();
    }

    /** Views from XML are never added to the page of this stand-in, so there are none to remove. */
    public void removeAuthRegisterXmlConfig() {
    }

    public void quitLoginPage() {
        if (page != null) page.dismiss();
        page = null;
    }

    /** Answers after the call returns; timeout is not needed, as the number is at hand at once. */
    public void getLoginToken(Context context, int timeout) {
        String phone = System.getProperty(PHONE_PROPERTY);
        if (TextUtils.isEmpty(phone)) {
            answer(false, new UMTokenRet(CODE_ENV_UNAVAILABLE, "无SIM卡或移动数据网络未开启", null));
        } else if (!(context instanceof Activity)) {
            answer(false, new UMTokenRet("600002", "唤起授权页失败", null));
        } else {
            showPage((Activity) context, phone);
            answer(true, new UMTokenRet("600001", "唤起授权页成功", null));
        }
    }

    private void answer(final boolean success, final UMTokenRet ret) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (authListener == null) return;
            if (success) authListener.onTokenSuccess(ret.toJsonString());
            else authListener.onTokenFailed(ret.toJsonString());
        });
    }

    private void click(String code, Context context) {
        if (uiClickListener != null) {
            uiClickListener.onClick(code, context, "{\"isChecked\":" + (privacyBox != null && privacyBox.isChecked()) + "}");
        }
    }

    private void leave(Activity activity, String code, String msg) {
        click(code, activity);
        quitLoginPage();
        answer(false, new UMTokenRet(code, msg, null));
    }

    /**
     * The sign-in page is a full-screen Dialog laid over the caller's activity, whereas the Umeng
     * SDK opens its own authorization activity for it.
     */
    private void showPage(final Activity activity, final String phone) {
        quitLoginPage();
        final UMAuthUIConfig c = uiConfig;
        int pad = dp(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout nav = new LinearLayout(activity);
        nav.setGravity(Gravity.CENTER_VERTICAL);
        nav.setBackgroundColor(c.get("navColor", Color.parseColor("#1E88E5")));
        nav.setPadding(pad, 0, pad, 0);
        root.addView(nav, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 48)));
        if (!c.get("navReturnHidden", false)) {
            TextView back = text(activity, "返回", c.get("navTextColor", Color.WHITE), 16);
            back.setPadding(0, 0, pad, 0);
            back.setOnClickListener(v -> leave(activity, "700000", "用户取消登录"));
            nav.addView(back);
        }
        nav.addView(text(activity, c.get("navText", "一键登录"), c.get("navTextColor", Color.WHITE), 18));

        ScrollView scroll = new ScrollView(activity);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        RelativeLayout body = new RelativeLayout(activity);
        scroll.addView(body, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, pad);
        body.addView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int logo = drawable(activity, c.get("logoImgPath", null));
        if (logo != 0) {
            ImageView logoView = new ImageView(activity);
            logoView.setImageResource(logo);
            content.addView(logoView, new LinearLayout.LayoutParams(dp(activity, 72), dp(activity, 72)));
        }
        String masked = phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
        content.addView(text(activity, masked, Color.parseColor("#222222"), 24));
        content.addView(text(activity, "认证服务由运营商提供", Color.GRAY, 12));

        Button login = new Button(activity);
        login.setText("本机号码一键登录");
        login.setTextColor(c.get("logBtnTextColor", Color.WHITE));
        int btnBg = drawable(activity, c.get("logBtnBackgroundPath", null));
        if (btnBg != 0) login.setBackgroundResource(btnBg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 48));
        lp.topMargin = pad;
        content.addView(login, lp);
        if (!c.get("switchAccHidden", false)) {
            TextView other = text(activity, "切换到其他方式", Color.parseColor("#1E88E5"), 14);
            other.setOnClickListener(v -> leave(activity, "700001", "用户切换其他登录方式"));
            content.addView(other);
        }

        LinearLayout privacy = new LinearLayout(activity);
        privacy.setGravity(Gravity.CENTER_VERTICAL);
        privacyBox = new CheckBox(activity);
        privacyBox.setText("同意");
        privacyBox.setTextColor(c.get("appPrivacyColor", new int[]{Color.GRAY})[0]);
        privacyBox.setTextSize(12);
        privacyBox.setChecked(c.get("privacyState", false));
        int boxImg = drawable(activity, c.get("checkedImgPath", null));
        if (boxImg != 0) privacyBox.setButtonDrawable(boxImg);
        privacy.addView(privacyBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Math.max(dp(activity, c.get("checkBoxHeight", 24)), dp(activity, 32))));
        int[] colors = c.get("appPrivacyColor", new int[]{Color.GRAY, Color.parseColor("#1E88E5")});
        SpannableStringBuilder terms = new SpannableStringBuilder();
        appendLink(terms, c.get("vendorPrivacyPrefix", "《") + "运营商认证服务条款" + c.get("vendorPrivacySuffix", "》"), colors[1]);
        for (String key : new String[]{"appPrivacyOne", "appPrivacyTwo"}) {
            String[] item = c.get(key, null);
            if (item != null) appendLink(terms.append("和"), item[0], colors[1]);
        }
        TextView termsView = text(activity, "", colors[0], 12);
        termsView.setText(terms);
        termsView.setGravity(Gravity.START);
        privacy.addView(termsView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(privacy);

        login.setOnClickListener(v -> {
            click("700002", activity);
            if (!privacyBox.isChecked()) {
                if (!c.get("logBtnToastHidden", false)) Toast.makeText(activity, "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
                return;
            }
            quitLoginPage();
            answer(true, new UMTokenRet("600000", "获取token成功", TOKEN_PREFIX + phone));
        });
        privacyBox.setOnCheckedChangeListener((b, checked) -> click("700003", activity));
        for (final UMAuthRegisterViewConfig rv : registeredViews.values()) {
            View v = rv.getView();
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            if (rv.getCustomInterface() != null) v.setOnClickListener(x -> rv.getCustomInterface().onClick(activity));
            body.addView(v);
        }

        page = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar);
        page.setContentView(root);
        page.setOnCancelListener(d -> {
            page = null;
            leave(activity, "700000", "用户取消登录");
        });
        Window w = page.getWindow();
        if (w != null) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            w.setStatusBarColor(c.get("statusBarColor", Color.BLACK));
        }
        page.show();
    }

    private static void appendLink(SpannableStringBuilder sb, String name, int color) {
        int start = sb.length();
        sb.append(name);
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static TextView text(Context context, String s, int color, int sp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, dp(context, 6), 0, dp(context, 6));
        return t;
    }

    private static int drawable(Context context, String name) {
        return TextUtils.isEmpty(name) ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
