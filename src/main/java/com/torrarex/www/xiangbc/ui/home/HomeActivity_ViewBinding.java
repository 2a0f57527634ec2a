/*
 * Fills HomeActivity's view fields: the drawer, the navigation view, the fragment pager, the
 * bottom navigation bar and the to-top icon. Each is found by id and checked against its expected
 * type. No click listeners are attached here. unbind nulls the five fields and refuses a second
 * call.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.BottomNavigationBar;
import com.torrarex.www.xiangbc.widget.SimpleViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // window. This constructor must therefore run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mDlHome = Utils.findRequiredViewAsType(source, R.id.dl_home, "field 'mDlHome'", DrawerLayout.class);
    target.mNavHome = Utils.findRequiredViewAsType(source, R.id.nav_home, "field 'mNavHome'", NavigationView.class);
    target.mVpFragmentContainer = Utils.findRequiredViewAsType(source, R.id.vp_fragment_container, "field 'mVpFragmentContainer'", SimpleViewPager.class);
    target.mBottomNavBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav_bar, "field 'mBottomNavBar'", BottomNavigationBar.class);
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is nulled before the fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDlHome = null;
    target.mNavHome = null;
    target.mVpFragmentContainer = null;
    target.mBottomNavBar = null;
    target.ivToTop = null;
  }
}
