// Stand-in for AndroidPicker (cn.qqtheme.framework): a one-wheel picker over texts.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class OptionPicker extends SinglePicker<String> {

    public OptionPicker(Activity activity, String[] items) {
        super(activity, items);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        setOnItemPickListener(listener == null ? null : listener::onOptionPicked);
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
