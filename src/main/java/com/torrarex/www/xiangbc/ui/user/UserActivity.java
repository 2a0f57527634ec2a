/*
 * Shows the signed-in user's profile: when the views are created it asks XbcClient for the user
 * detail and, if an entity arrives, copies its fields into the widgets. The widget fields are
 * assigned by UserActivity_ViewBinding's constructor and set to null by its unbind. A failed
 * request or an empty reply is only logged.
 */
package com.torrarex.www.xiangbc.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.entity.UserDetailEntity;
import com.torrarex.www.xiangbc.model.type.GenderType;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserActivity extends BaseActivity {
    private static final String TAG = UserActivity.class.getSimpleName();
    /**
     * The intent carries no extras, because the screen fetches its own data in queryUser.
     */
    public static Intent newIntent(Context context){
        return new Intent(context,UserActivity.class);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.personal_info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The request starts each time onViewCreated runs, and the reply is applied later through
        // updateViews.
        queryUser();
    }


    private void queryUser(){
        XbcClient.userDetail(new EntityObserver<UserDetailEntity>() {

            @Override
            protected void onGot(UserDetailEntity userDetailEntity, String str, int i) {
                // A null entity means there is no usable data, so the reply message is logged and
                // the widgets keep whatever the layout shows.
                if(userDetailEntity != null){
                    updateViews(userDetailEntity);
                }else {
                    Dog.e(TAG, "queryUser: " + str);
                }
            }

            @Override
            protected void onFailed(String s) {
                super.onFailed(s);
                Dog.e(TAG, "queryUser: " + s);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    private void updateViews(UserDetailEntity userDetailEntity){
        // The avatar and the email are written only when they are non-empty, so a blank value
        // leaves the layout default in place; the other fields are always overwritten.
        if (!TextUtils.isEmpty(userDetailEntity.head_url)) {
            ImageLoader.load(this, userDetailEntity.head_url, mCivAvatar);
        }
        mTvNickName.setText(userDetailEntity.getUserName());
        // The numeric sex code is mapped to a GenderType and shown as its description, and
        // TimeUtils turns the long birthday into a date string.
        mTvGender.setText(GenderType.getTypeByCode(userDetailEntity.sex).getDes());
        mTvBirthday.setText(TimeUtils.getYearDateFromLong(userDetailEntity.birthday));
        if (!TextUtils.isEmpty(userDetailEntity.email)) {
            mTvEmail.setText(userDetailEntity.email);
        }
        mTvBindPhone.setText(userDetailEntity.phone);

    }

    CircleImageView mCivAvatar;
    TextView mTvNickName;
    TextView mTvGender;
    TextView mTvBirthday;
    TextView mTvEmail;
    TextView mTvCreditValue;
    TextView mTvBindPhone;

    public void onViewClicked(View view) {
        view.getId();
    }
}
