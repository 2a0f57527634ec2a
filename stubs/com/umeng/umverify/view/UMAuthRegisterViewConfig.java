// Stand-in for Umeng U-Verify (one-click sign-in): a view the app adds to the sign-in page.
package com.umeng.umverify.view;

import android.view.View;

import com.umeng.umverify.listener.UMCustomInterface;

public class UMAuthRegisterViewConfig {
    private final View view;
    private final UMCustomInterface customInterface;

    private UMAuthRegisterViewConfig(Builder b) {
        view = b.view;
        customInterface = b.customInterface;
    }

    public View getView() {
        return view;
    }

    public UMCustomInterface getCustomInterface() {
        return customInterface;
    }

    public static class RootViewId {
        /** The page's body (below the title bar). */
        public static final int ROOT_VIEW_ID_BODY = 0;
    }

    public static class Builder {
        private View view;
        private int rootViewId = RootViewId.ROOT_VIEW_ID_BODY;
        private UMCustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * The id stays in the Builder and never reaches the built config, unlike the SDK, which
         * places the view in the page part it names.
         */
        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(UMCustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return new UMAuthRegisterViewConfig(this);
        }
    }
}
