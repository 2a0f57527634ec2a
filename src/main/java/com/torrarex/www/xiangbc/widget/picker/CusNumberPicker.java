package com.torrarex.www.xiangbc.widget.picker;

import android.app.Activity;

import cn.qqtheme.framework.picker.NumberPicker;

/**
 * The app's number wheel picker (e.g. passenger count).
 */
public class CusNumberPicker extends NumberPicker {

    public CusNumberPicker(Activity activity) {
        super(activity);
    }
}
