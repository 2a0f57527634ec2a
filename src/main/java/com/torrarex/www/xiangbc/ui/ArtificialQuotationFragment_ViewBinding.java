/*
 * Binds views from a layout into an ArtificialQuotationFragment's fields and sends clicks from six
 * views to the fragment's single onClick method. The constructor finds each required view by id,
 * casts it where the fragment has a field for it, and attaches a DebouncingOnClickListener to each
 * clickable view. Each clickable view is also kept in this object's own fields, so unbind can
 * detach its listener even when the fragment keeps no field for it. unbind clears the target
 * first, then nulls every fragment field and listener, so the constructor must run before unbind
 * and unbind can run only once.
 */
package com.torrarex.www.xiangbc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtificialQuotationFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private ArtificialQuotationFragment target;

    /**
     * Clickable views kept here so unbind can remove their listeners; ll_city, tv_call_phone and
     * tv_recall_phone are held only here, not in the fragment.
     */
    private View saveQrcodeView;
    private View copyWxNumView;
    private View callPhone2View;
    private View llCityView;
    private View callPhoneView;
    private View recallPhoneView;

    /**
     * source is the root view searched for every id; the findRequired calls throw if an id is
     * missing, and the quoted text names the field or method for that message.
     */
    public ArtificialQuotationFragment_ViewBinding(final ArtificialQuotationFragment target, View source) {
        this.target = target;

        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvWarnDes = Utils.findRequiredViewAsType(source, R.id.tv_warn_des, "field 'tvWarnDes'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvWorkNumber = Utils.findRequiredViewAsType(source, R.id.tv_work_number, "field 'tvWorkNumber'", TextView.class);
        target.tvServerStar = Utils.findRequiredViewAsType(source, R.id.tv_server_star, "field 'tvServerStar'", TextView.class);
        target.tvServiceManifesto = Utils.findRequiredViewAsType(source, R.id.tv_service_manifesto, "field 'tvServiceManifesto'", TextView.class);
        target.ivWxQrcode = Utils.findRequiredViewAsType(source, R.id.iv_wx_qrcode, "field 'ivWxQrcode'", ImageView.class);
        target.tvWxNum = Utils.findRequiredViewAsType(source, R.id.tv_wx_num, "field 'tvWxNum'", TextView.class);
        // One local is reused for each clickable view: the view is found once, cast into a
        // fragment field if there is one, stored, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save_qrcode, "field 'tvSaveQrcode' and method 'onClick'");
        target.tvSaveQrcode = Utils.castView(view, R.id.tv_save_qrcode, "field 'tvSaveQrcode'", TextView.class);
        saveQrcodeView = view;
        // The debouncing listener suppresses rapid repeat clicks. All six listeners call the same
        // target.onClick, so the fragment must tell the views apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_wx_num, "field 'tvCopyWxNum' and method 'onClick'");
        target.tvCopyWxNum = Utils.castView(view, R.id.tv_copy_wx_num, "field 'tvCopyWxNum'", TextView.class);
        copyWxNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_call_phone2, "field 'tv_call_phone2' and method 'onClick'");
        target.tv_call_phone2 = Utils.castView(view, R.id.tv_call_phone2, "field 'tv_call_phone2'", TextView.class);
        callPhone2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Found only for its click handler, because the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
        llCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onClick'");
        callPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recall_phone, "method 'onClick'");
        recallPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ArtificialQuotationFragment target = this.target;
        // target is cleared before anything else, so a second unbind fails here instead of running
        // the teardown again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCity = null;
        target.tvWarnDes = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvWorkNumber = null;
        target.tvServerStar = null;
        target.tvServiceManifesto = null;
        target.ivWxQrcode = null;
        target.tvWxNum = null;
        target.tvSaveQrcode = null;
        target.tvCopyWxNum = null;
        target.tv_phone = null;
        target.tv_call_phone2 = null;

        // The views drop their anonymous listeners, which capture the fragment, before the
        // references are nulled.
        saveQrcodeView.setOnClickListener(null);
        saveQrcodeView = null;
        copyWxNumView.setOnClickListener(null);
        copyWxNumView = null;
        callPhone2View.setOnClickListener(null);
        callPhone2View = null;
        llCityView.setOnClickListener(null);
        llCityView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
        recallPhoneView.setOnClickListener(null);
        recallPhoneView = null;
    }
}
