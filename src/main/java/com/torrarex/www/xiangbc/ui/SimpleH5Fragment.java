/*
 * Web-page fragment whose only input is a URL, kept in its arguments and handed to the base class
 * through getH5Url.
 */
package com.torrarex.www.xiangbc.ui;

import android.os.Bundle;

import com.torrarex.www.xiangbc.base.BaseH5Fragment;
import com.torrarex.www.xiangbc.util.Dog;

public class SimpleH5Fragment extends BaseH5Fragment {

    private static final String ARG_H5_URL="arg_h5_url";
    private static final String TAG = SimpleH5Fragment.class.getSimpleName();
    private String mH5Url;

    public static SimpleH5Fragment newInstance(String h5Url) {
        Bundle args = new Bundle();
        args.putString(ARG_H5_URL, h5Url);
        SimpleH5Fragment fragment = new SimpleH5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title listener is set on this instance only and is not in the arguments, so a fragment
     * recreated from its saved state has the URL but not the listener.
     */
    public static SimpleH5Fragment newInstance(String h5Url,OnTitleListener onTitleListener) {
        Bundle args = new Bundle();
        args.putString(ARG_H5_URL, h5Url);
        SimpleH5Fragment fragment = new SimpleH5Fragment();
        fragment.setOnTitleListener(onTitleListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments from newInstance; the URL is null if the key was never put.
        mH5Url = getArguments().getString(ARG_H5_URL);
        Dog.e(TAG,"onCreate: " + mH5Url);
    }

    @Override
    public String getH5Url() {
        return mH5Url;
    }

}
