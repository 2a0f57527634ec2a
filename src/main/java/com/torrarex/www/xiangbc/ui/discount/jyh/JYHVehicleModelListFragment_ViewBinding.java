/*
 * Extends the base list fragment's binding and then looks up the fragment's own five views:
 * toolbar, city text, address text, banner and app bar. unbind clears these fields first and then
 * lets the base binding clear its own. A second unbind throws, because the target is cleared on
 * the first call.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment_ViewBinding;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.torrarex.www.xiangbc.widget.TopToolBarView;
import com.youth.banner.Banner;

public class JYHVehicleModelListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private JYHVehicleModelListFragment target;

  @UiThread
  public JYHVehicleModelListFragment_ViewBinding(JYHVehicleModelListFragment target, View source) {
    // The base binding runs first, for the fields declared in the base list fragment.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change must keep these ids and view classes.
    target.topToolBarView = Utils.findRequiredViewAsType(source, R.id.top_toolbar_view, "field 'topToolBarView'", TopToolBarView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.bannerPhoto = Utils.findRequiredViewAsType(source, R.id.banner_photo, "field 'bannerPhoto'", Banner.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", MyAppBarLayout.class);
  }

  @Override
  public void unbind() {
    JYHVehicleModelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topToolBarView = null;
    target.tvCity = null;
    target.tvWarn = null;
    target.bannerPhoto = null;
    target.appBarLayout = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
