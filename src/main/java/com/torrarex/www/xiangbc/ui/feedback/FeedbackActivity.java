/*
 * Hosts the feedback form fragment under a titled toolbar and performs the actual submission. The
 * fragment hands finished FeedbackParams to onFeedbackSubmit. That method shows a loading
 * indicator, sends the params through XbcClient.feedbackAdd, toasts the server message, and closes
 * the screen when onGot runs.
 */
package com.torrarex.www.xiangbc.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.params.FeedbackParams;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseFragmentActivity implements FeedbackFragment.OnFeedbackSubmitCallback {

    public static Intent newIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.feedback);
    }

    @Override
    protected Fragment createFragment() {
        return FeedbackFragment.newInstance();
    }

    @Override
    public void onFeedbackSubmit(FeedbackParams params) {
        showLoading();
        // The loading indicator shown just above is dismissed in onFinished rather than in onGot
        // or onFailed.
        XbcClient.feedbackAdd(params, new EntityObserver<Object>() {

            @Override
            protected void onGot(Object data, String message, int code) {
                showToast(message);
                finish();
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                // On failure the message is only toasted, so the activity and the filled-in form
                // stay open for another attempt.
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }
}
