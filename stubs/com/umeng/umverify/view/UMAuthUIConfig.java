// Stand-in for Umeng U-Verify (one-click sign-in): how the sign-in page looks.
package com.umeng.umverify.view;

import java.util.HashMap;
import java.util.Map;

/**
 * Each Builder setter keeps its value under the setter's name without "set" (setNavText: "navText").
 * The page of the stand-in uses the nav bar, logo, button, switch link, checkbox and privacy texts.
 */
public class UMAuthUIConfig {
    private final Map<String, Object> values;

    private UMAuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T fallback) {
        // Values set on the Builder are read back here by key, with the fallback for any key never
        // set, whereas the SDK's config gives each option its own getter.
        return values.containsKey(key) ? (T) values.get(key) : fallback;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setNavColor(int v) {
            return put("navColor", v);
        }

        public Builder setNavText(String v) {
            return put("navText", v);
        }

        public Builder setNavTextColor(int v) {
            return put("navTextColor", v);
        }

        public Builder setNavReturnHidden(boolean v) {
            return put("navReturnHidden", v);
        }

        public Builder setNavReturnImgPath(String v) {
            return put("navReturnImgPath", v);
        }

        public Builder setWebNavColor(int v) {
            return put("webNavColor", v);
        }

        public Builder setWebNavTextColor(int v) {
            return put("webNavTextColor", v);
        }

        public Builder setWebNavTextSize(int v) {
            return put("webNavTextSize", v);
        }

        public Builder setWebNavReturnImgPath(String v) {
            return put("webNavReturnImgPath", v);
        }

        public Builder setWebViewStatusBarColor(int v) {
            return put("webViewStatusBarColor", v);
        }

        public Builder setStatusBarColor(int v) {
            return put("statusBarColor", v);
        }

        public Builder setStatusBarUIFlag(int v) {
            return put("statusBarUIFlag", v);
        }

        public Builder setLightColor(boolean v) {
            return put("lightColor", v);
        }

        public Builder setScreenOrientation(int v) {
            return put("screenOrientation", v);
        }

        public Builder setDialogBottom(boolean v) {
            return put("dialogBottom", v);
        }

        public Builder setLogoImgPath(String v) {
            return put("logoImgPath", v);
        }

        public Builder setLogBtnBackgroundPath(String v) {
            return put("logBtnBackgroundPath", v);
        }

        public Builder setLogBtnTextColor(int v) {
            return put("logBtnTextColor", v);
        }

        public Builder setLogBtnToastHidden(boolean v) {
            return put("logBtnToastHidden", v);
        }

        public Builder setSwitchAccHidden(boolean v) {
            return put("switchAccHidden", v);
        }

        public Builder setCheckedImgPath(String v) {
            return put("checkedImgPath", v);
        }

        public Builder setCheckBoxWidth(int v) {
            return put("checkBoxWidth", v);
        }

        public Builder setCheckBoxHeight(int v) {
            return put("checkBoxHeight", v);
        }

        public Builder setPrivacyState(boolean v) {
            return put("privacyState", v);
        }

        public Builder setPrivacyOffsetX(int v) {
            return put("privacyOffsetX", v);
        }

        public Builder setPrivacyOffsetY(int v) {
            return put("privacyOffsetY", v);
        }

        public Builder setVendorPrivacyPrefix(String v) {
            return put("vendorPrivacyPrefix", v);
        }

        public Builder setVendorPrivacySuffix(String v) {
            return put("vendorPrivacySuffix", v);
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("appPrivacyOne", new String[]{name, url});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("appPrivacyTwo", new String[]{name, url});
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("appPrivacyColor", new int[]{baseColor, linkColor});
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(new HashMap<>(values));
        }
    }
}
