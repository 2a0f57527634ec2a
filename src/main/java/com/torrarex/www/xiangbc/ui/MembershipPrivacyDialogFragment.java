/*
 * Consent dialog shown before the app is used. It cannot be dismissed by an outside touch, and its
 * message contains two clickable, underlined blue titles that open the membership agreement and
 * privacy rule pages. The agree and refuse buttons, and the back key, report the choice to a host
 * callback looked up through CallbackManager on each use. The buttons also dismiss the dialog, but
 * the back key does not.
 */
package com.torrarex.www.xiangbc.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;

public class MembershipPrivacyDialogFragment extends BaseDialogFragment {

    public static final String TAG = MembershipPrivacyDialogFragment.class.getSimpleName();
    TextView mTvTitle;
    TextView mTvMsg;
    Button mBtnConfirm;
    private String mMsg;

    public static MembershipPrivacyDialogFragment newInstance() {
        Bundle args = new Bundle();
        MembershipPrivacyDialogFragment fragment = new MembershipPrivacyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        // Returning false keeps an outside tap from closing the dialog without a choice.
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_membership_privacy;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvMsg.setText(getClickableSpan());
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the two titles would not respond.
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        // 返回键视为拒绝
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down of back is consumed, and only when a host callback exists.
                // Without one, false is returned and the dialog's default back handling applies.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && getCallback() != null) {
                    getCallback().onMembershipPrivacyRefuse();
                    return true;
                }
                return false;
            }
        });
    }


    private SpannableString getClickableSpan() {
        SpannableString spannableString = new SpannableString("    欢迎您使用云途旅游网，当您使用本APP前，请仔细阅读《会员协议》、" +
                "《隐私条款》，了解我们对您个人信息的处理规则及申请权限的目的，以及我们为保护好您的个人信息所采用的业界领先的安全技术。\n" +
                "\n" +
                "    如您同意，请点击下方按钮开始接受我们的服务。");
        //设置下划线
        spannableString.setSpan(new UnderlineSpan(), 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColorBlue)), 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoDetail(getString(R.string.member_agreement), UriHelper.getUrlMemberAgreement());
            }
        }, 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置下划线
        spannableString.setSpan(new UnderlineSpan(), 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColorBlue)), 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoDetail(getString(R.string.privacy_rule), UriHelper.getUrlPrivacyRule());
            }
        }, 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void gotoDetail(String title, String url) {
        startActivity(SimpleH5Activity.newIntent(getContext(), title, url));
    }

    /**
     * The binding routes the title, agree and refuse clicks here. A title click matches no case
     * and does nothing. Both buttons dismiss even when no host callback is found.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:
                if (getCallback() != null) {
                    getCallback().onMembershipPrivacyRefuse();
                }
                dismiss();
                break;
            case R.id.btn_agree:
                if (getCallback() != null) {
                    getCallback().onMembershipPrivacyAccept();
                }
                dismiss();
                break;
        }
    }

    /**
     * Looked up on every call rather than cached, so it reflects whichever host is attached at
     * that moment.
     */
    private MembershipPrivacyCallback getCallback() {
        return CallbackManager.getCallback(this, MembershipPrivacyCallback.class);
    }


    public interface MembershipPrivacyCallback {
        void onMembershipPrivacyAccept();

        void onMembershipPrivacyRefuse();
    }

}
