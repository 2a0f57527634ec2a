// Stand-in for AndroidPicker (cn.qqtheme.framework): a one-wheel picker over a list of items.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class SinglePicker<T> extends WheelPicker {

    protected final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private String label;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public void addItem(T item) {
        items.add(item);
    }

    /** Shown beside the wheel, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
    }

    /** Picks the item whose text equals the given one's; others leave the pick as it is. */
    public void setSelectedItem(T item) {
        for (int i = 0; i < items.size(); i++) {
            if (formatItem(items.get(i)).equals(formatItem(item))) {
                selectedIndex = i;
                return;
            }
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    /** The text a wheel row shows for an item. */
    protected String formatItem(T item) {
        return String.valueOf(item);
    }

    @Override
    protected View makeCenterView() {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(formatItem(item));
        }
        WheelView wheel = createWheelView();
        wheel.setLabel(label);
        wheel.setItems(texts, selectedIndex);
        wheel.setOnItemSelectListener(index -> selectedIndex = index);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && selectedIndex < items.size()) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
