// Stand-in for AndroidPicker (cn.qqtheme.framework): a one-wheel picker over a range of numbers.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends SinglePicker<Number> {

    public NumberPicker(Activity activity) {
        super(activity, (java.util.List<Number>) null);
    }

    /** The numbers start, start + step, ... up to end. */
    public void setRange(int start, int end, int step) {
        items.clear();
        for (int i = start; i <= end; i += step) {
            items.add(i);
        }
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        setOnItemPickListener(listener == null ? null : listener::onNumberPicked);
    }

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }
}
