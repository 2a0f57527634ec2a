package com.torrarex.www.xiangbc.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torrarex.www.xiangbc.R;

/**
 * Activity that hosts one fragment, made by createFragment, in fl_fragment_container. The
 * fragment is added once the subclass data is read (initEventAndData) and the toolbar is set up;
 * a fragment restored by the system is kept instead of adding a second one. Layouts of
 * subclasses must hold fl_fragment_container as well as the toolbar views.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    private Fragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mTvToolbarTitle.setOnClickListener(v -> onToolbarTitleClicked());
        FragmentManager fragmentManager = getSupportFragmentManager();
        mFragment = fragmentManager.findFragmentById(R.id.fl_fragment_container);
        if (mFragment == null) {
            mFragment = createFragment();
            fragmentManager.beginTransaction().add(R.id.fl_fragment_container, mFragment).commitAllowingStateLoss();
        }
    }

    protected abstract Fragment createFragment();

    protected Fragment getFragment() {
        return mFragment;
    }

    protected void setTvToolbarTitle(String title) {
        mTvToolbarTitle.setText(title);
    }

    protected void onToolbarTitleClicked() {

    }
}
