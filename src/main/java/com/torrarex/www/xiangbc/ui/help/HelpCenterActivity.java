/*
 * Shows a help-center menu of four text entries. A click on an entry opens SimpleH5Activity with a
 * localized title and the matching URL from UriHelper. The view fields and the click routing are
 * set up by HelpCenterActivity_ViewBinding.
 */
package com.torrarex.www.xiangbc.ui.help;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.http.UriHelper;

public class HelpCenterActivity extends BaseActivity {

    TextView mTvCommonQuestion;
    TextView mTvMemberAgreement;
    TextView mTvOverFeeRefer;
    TextView mTvPrivacyRule;

    public static Intent newIntent(Context context) {
        return new Intent(context, HelpCenterActivity.class);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.help_center);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    /**
     * An id not listed here does nothing. A new entry needs both a case here and a listener in the
     * binding class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_common_question:
                gotoDetail(getString(R.string.common_question), UriHelper.getUrlCommonQuestion());
                break;
            case R.id.tv_member_agreement:
                gotoDetail(getString(R.string.member_agreement), UriHelper.getUrlMemberAgreement());
                break;
            case R.id.tv_over_fee_refer:
                gotoDetail(getString(R.string.over_fee_refer), UriHelper.getUrlOverFeeRefer());
                break;
            case R.id.tv_privacy_rule:
                gotoDetail(getString(R.string.privacy_rule), UriHelper.getUrlPrivacyRule());
                break;
        }
    }

    /**
     * Title and url are passed to SimpleH5Activity unchanged. This activity stays beneath it on
     * the back stack.
     */
    private void gotoDetail(String title, String url) {
        startActivity(SimpleH5Activity.newIntent(this, title, url));
    }
}
