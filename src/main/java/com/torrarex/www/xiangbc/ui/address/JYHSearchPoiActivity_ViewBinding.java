/*
 * Butter Knife binding for JYHSearchPoiActivity. After the base binding, it finds the toolbar
 * title text view and the toolbar and assigns them to the activity's fields. unbind nulls them and
 * then calls the base unbind.
 */
package com.torrarex.www.xiangbc.ui.address;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity_ViewBinding;

public class JYHSearchPoiActivity_ViewBinding extends SearchPoiActivity_ViewBinding {
    private JYHSearchPoiActivity target;

    public JYHSearchPoiActivity_ViewBinding(JYHSearchPoiActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public JYHSearchPoiActivity_ViewBinding(JYHSearchPoiActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a TextView.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source,
            R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        JYHSearchPoiActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.toolbar = null;

        // Calls the base unbind last, so this subclass clears its own fields first.
        super.unbind();
    }
}
