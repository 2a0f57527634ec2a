/*
 * Signs in a test user from a typed phone number and jumps to the home screen. The button saves a
 * UserEntity built from "test" and the trimmed input, marks the privacy agreement as accepted,
 * sets RESULT_OK on the host activity, posts a SIGN_OUT event, reports the profile sign-in to
 * MobclickAgent and starts HomeActivity with index 0.
 */
package com.torrarex.www.xiangbc.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.UserEntity;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class TestUserDialogFragment extends BaseDialogFragment {
    public static final String TAG = TestUserDialogFragment.class.getSimpleName();

    public static TestUserDialogFragment newInstance() {
        Bundle args = new Bundle();
        TestUserDialogFragment fragment = new TestUserDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both views are assigned by TestUserDialogFragment_ViewBinding from et_text and btn_test.
     */
    EditText editText;
    Button btnTest;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming keeps surrounding spaces out of the saved user; an empty field is not
                // rejected.
                String phoneNo = editText.getText().toString().trim();
                UserManager.saveUser(new UserEntity(
                        "test",
                        phoneNo));
                SettingManager.saveLoginIsAgreePrivate(true);
                getActivity().setResult(Activity.RESULT_OK);
                EventBus.getDefault().post(new Event(Event.EventType.SIGN_OUT));
                MobclickAgent.onProfileSignIn("test");
                startActivity(HomeActivity.newIntent(getContext(), 0));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_test_user;
    }
}
