/*
 * Binds the six widgets of the nickname and avatar dialog to UserChangeInfoDialog's fields by id,
 * and unbind sets those fields back to null. It attaches no listeners; the dialog sets its own in
 * onViewCreated.
 */
package com.torrarex.www.xiangbc.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class UserChangeInfoDialog_ViewBinding implements Unbinder {
    private UserChangeInfoDialog target;

    public UserChangeInfoDialog_ViewBinding(UserChangeInfoDialog target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is missing or the view has
        // a different type.
        target.llAvatar  = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.etYourName  = Utils.findRequiredViewAsType(source, R.id.et_your_name, "field 'etYourName'", EditText.class);
        target.tvYourName = Utils.findRequiredViewAsType(source, R.id.tv_your_name, "field 'tvYourName'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.ivClose  = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }


    @Override
    public void unbind() {
        UserChangeInfoDialog target = this.target;
        // A second unbind throws. Otherwise only the fields are set to null, because this binding
        // attached no listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAvatar = null;
        target.ivAvatar = null;
        target.etYourName = null;
        target.tvYourName = null;
        target.btnConfirm=null;
        target.ivClose=null;

    }


}
