package com.torrarex.www.xiangbc.widget.picker.base;

import android.app.Activity;

import java.util.List;

import cn.qqtheme.framework.picker.SinglePicker;

/**
 * The app's one-wheel picker over a list of items (e.g. the airports of a city).
 */
public class MySinglePicker<T> extends SinglePicker<T> {

    public MySinglePicker(Activity activity, List<T> items) {
        super(activity, items);
    }
}
