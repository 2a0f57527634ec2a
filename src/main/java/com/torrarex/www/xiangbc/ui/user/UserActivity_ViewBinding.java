/*
 * Binds the profile screen's seven widgets to UserActivity fields and routes clicks on each of
 * them to UserActivity.onViewClicked. For every view, the constructor looks it up by id in the
 * source view, casts it into the target field, keeps its own reference and attaches a debounced
 * click listener. unbind reverses each of those steps. The base binding's constructor runs first
 * and its unbind runs last, so the base bindings enclose this class's bindings.
 */
package com.torrarex.www.xiangbc.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserActivity_ViewBinding extends BaseActivity_ViewBinding{
    /**
     * Set by the constructor and cleared by unbind, so null means the bindings are already gone.
     */
    private UserActivity target;

    /**
     * Uses the activity window's decor view as the search root, so every id must be present in the
     * activity's content.
     */
    public UserActivity_ViewBinding(UserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserActivity_ViewBinding(final UserActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // findRequiredView fails with the quoted description if the id is missing, so a layout
        // change that drops one of these ids breaks this constructor at once.
        view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar' and method 'onViewClicked'");
        target.mCivAvatar = Utils.castView(view, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
        // A separate reference is kept so that unbind can still remove the listener after it has
        // set the target's fields to null.
        civAvatarView = view;
        // DebouncingOnClickListener drops a click that comes too soon after another one. It passes
        // the other clicks on with the clicked view, so onViewClicked can tell the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });
        // The remaining six views repeat the same steps with their own ids: find, cast, store and
        // attach a listener.
        view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName' and method 'onViewClicked'");
        target.mTvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
         tvNickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gender, "field 'mTvGender' and method 'onViewClicked'");
        target.mTvGender = Utils.castView(view, R.id.tv_gender, "field 'mTvGender'", TextView.class);
         tvGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onViewClicked'");
        target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        tvBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail' and method 'onViewClicked'");
        target.mTvEmail = Utils.castView(view, R.id.tv_email, "field 'mTvEmail'", TextView.class);
         tvEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_credit_value, "field 'mTvCreditValue' and method 'onViewClicked'");
        target.mTvCreditValue = Utils.castView(view, R.id.tv_credit_value, "field 'mTvCreditValue'", TextView.class);
        tvCreditValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_phone, "field 'mTvBindPhone' and method 'onViewClicked'");
        target.mTvBindPhone = Utils.castView(view, R.id.tv_bind_phone, "field 'mTvBindPhone'", TextView.class);
         tvBindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

            target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserActivity target = this.target;
        // A second unbind call throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target fields are set to null so the activity holds no views after unbinding.
        target.mCivAvatar = null;
        target.mTvNickName = null;
        target.mTvGender = null;
        target.mTvBirthday = null;
        target.mTvEmail = null;
        target.mTvCreditValue = null;
        target.mTvBindPhone = null;

        // Each listener is removed before its reference is dropped, so the views stop calling back
        // into the activity.
        civAvatarView.setOnClickListener(null);
        civAvatarView = null;

        tvNickNameView.setOnClickListener(null);
        tvNickNameView = null;

        tvGenderView.setOnClickListener(null);
        tvGenderView = null;

        tvBirthdayView.setOnClickListener(null);
        tvBirthdayView = null;

        tvEmailView.setOnClickListener(null);
        tvEmailView = null;

        tvCreditValueView.setOnClickListener(null);
        tvCreditValueView = null;

        tvBindPhoneView.setOnClickListener(null);
        tvBindPhoneView = null;

        // The base class releases its bindings last, after this class has released its own.
        super.unbind();
    }
      private View civAvatarView;
        private View tvNickNameView;
        private View tvGenderView;
        private View tvBirthdayView;
        private View tvEmailView;
        private View tvCreditValueView;
        private View tvBindPhoneView;
}
