/*
 * Hosts MotorcadeInFragment in a full-screen window. onCreate sets full screen before inflating
 * the layout, then adds the fragment to fl_fragment_container. addFragment first looks for a
 * fragment already in the container, so after recreation the restored instance is reused instead
 * of a second one being added.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.util.StatusBarUtil;

public class MotorcadeInActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context , MotorcadeInActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.fullScreen(this);
        setContentView(R.layout.activity_motorcade_in);
        addFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of this transaction possibly not being restored.
            fragmentManager.beginTransaction().add(R.id.fl_fragment_container , fragment).commitAllowingStateLoss();
        }
    }

    private Fragment createFragment() {
        return MotorcadeInFragment.newInstance();
    }
}
