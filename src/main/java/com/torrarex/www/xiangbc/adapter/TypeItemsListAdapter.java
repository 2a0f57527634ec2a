/*
 * Shows TypeItem rows in a RecyclerView as CheckedTextViews labelled with the type description
 * parsed as HTML, and keeps each item's selected flag in step with taps. The flags pick one of
 * three modes: multi choice toggles any row, single choice also unchecks the row recorded in
 * mLastCheckedBox and mLastCheckedPosition, and check-immutable mode leaves the state alone and
 * hands taps on unchecked rows to a listener. The query methods read selection back from the items
 * themselves, giving the first selected ID or item or JSON arrays of flags or descriptions.
 */
package com.torrarex.www.xiangbc.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torrarex.www.xiangbc.model.TypeItem;
import com.torrarex.www.xiangbc.util.Dog;

import java.util.ArrayList;
import java.util.List;

public class TypeItemsListAdapter<T extends TypeItem> extends RecyclerView.Adapter<TypeItemsListAdapter<T>.ItemHolder> {

    /**
     * Returned by getSelectedFirstID when no item is selected.
     */
    private static final int UNKNOWN_ID = -1;

    private static final String TAG = TypeItemsListAdapter.class.getSimpleName();
    private List<T> mItems;
    private int mLayoutResId;

    private OnTypeItemSelectListener<T> mListener;

    /**
     * 是否仅支持单选
     */
    private boolean mIsSingleChoice;
    /**
     * 已经选中的上一个 CheckedTextView
     */
    private CheckedTextView mLastCheckedBox = null;
    /**
     * 已经选中的上一个 position
     */
    private int mLastCheckedPosition = 0;

    /**
     * 单选是否可取消选中
     */
    private boolean mIsSingleCancelable;

    /**
     * 勾选按钮不可直接切换，用于校验权限之后才能切换
     */
    private boolean mIsCheckImmutable;
    /**
     * Gets taps on unchecked rows only while mIsCheckImmutable is set; both are read at bind time,
     * so set them before rows are bound.
     */
    private OnCheckImmutableClickListener<T> mOnCheckImmutableClickListener;

    public TypeItemsListAdapter(List<T> items, int layoutResId) {
        // Single choice whose checked row can be unchecked again, with no select listener.
        this(items, layoutResId, true, true, null);
    }

    public TypeItemsListAdapter(List<T> items, int layoutResId, OnTypeItemSelectListener<T> listener) {
        // Single choice where tapping the checked row does not uncheck it.
        this(items, layoutResId, true, false, listener);
    }

    public TypeItemsListAdapter(List<T> items, int layoutResId, boolean singleChoice, boolean isSingleCancelable,
                                OnTypeItemSelectListener<T> listener) {
        this.mItems = items;
        this.mLayoutResId = layoutResId;
        this.mIsSingleChoice = singleChoice;
        this.mIsSingleCancelable = isSingleCancelable;
        this.mListener = listener;
    }

    public void setItems(List<T> items) {
        // Copying first means passing the adapter's own list from getItems survives the clear
        // below; when mItems is the constructor's list, that caller's list is cleared and refilled
        // in place.
        List<T> source = items == null ? null : new ArrayList<>(items);
        if (this.mItems == null) {
            this.mItems = new ArrayList<>();
        } else {
            this.mItems.clear();
        }
        if (source != null) {
            this.mItems.addAll(source);
        }
        // The remembered checked row belongs to the old data, so it is reset before rebinding.
        mLastCheckedBox = null;
        mLastCheckedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final T item = mItems.get(position);
        // Html.fromHtml parses the description, so characters such as < or & in it are read as
        // markup.
        holder.mTvItem.setText(Html.fromHtml(item.getType().getDes()));
        holder.mTvItem.setChecked(item.isSelected());
        // The bind position is stored on the view and read back as the list index in the click
        // handler.
        holder.mTvItem.setTag(position);

        // Rebinding a selected row in single choice records it as the last checked row, so after
        // scrolling the next selection unchecks the view that now shows it.
        if (mIsSingleChoice && item.isSelected()) {
            if (holder.mTvItem.isChecked()) {
                mLastCheckedBox = holder.mTvItem;
                mLastCheckedPosition = holder.getAdapterPosition();
            }
        }
        // 此处禁止点选勾选状态
        if (mIsCheckImmutable) {
            // Here a tap never changes the check state; only an unchecked row reaches the
            // listener, which can verify permission and then select the item itself.
            holder.mTvItem.setOnClickListener(view -> {
                if (!holder.mTvItem.isChecked() && mOnCheckImmutableClickListener != null) {
                    mOnCheckImmutableClickListener.onClick(holder.getAdapterPosition(), item);
                }
            });
        } else {

            holder.mTvItem.setOnClickListener(view -> {
                CheckedTextView checkedBox = (CheckedTextView) view;
                int index = (int) checkedBox.getTag();

                if (mIsSingleChoice) {
                    // Tapping the checked row unchecks it only when mIsSingleCancelable is set;
                    // otherwise it stays checked and a message goes to Dog.e.
                    if (holder.mTvItem.isChecked()) {
                        if (mIsSingleCancelable) {
                            holder.mTvItem.toggle();
                            if (mLastCheckedPosition == index) {
                                mLastCheckedBox = null;
                            }
                            mItems.get(index).setSelected(false);
                            if (mListener != null) {
                                mListener.onSelect(holder.getAdapterPosition(), item);
                            }
                        } else {
                            Dog.e(TAG,
                                    "position: " + holder.getAdapterPosition() + "，无法取消当前选中，请切换选中");
                        }
                        // 当前选中
                    } else {
                        // Example: row 0 checked, tap row 2; row 2 turns on, the row 0 view is
                        // unchecked and item 0 deselected, then row 2 becomes the last checked row
                        // and item 2 copies the view's new state.
                        holder.mTvItem.toggle();
                        if (mLastCheckedBox != null) {
                            // The identity check avoids unchecking when the recorded box is this
                            // same view, which happens when a reused view now shows another
                            // position.
                            if (mLastCheckedBox != checkedBox) {
                                mLastCheckedBox.setChecked(false);
                            }
                            mItems.get(mLastCheckedPosition).setSelected(false);
                        }

                        mLastCheckedBox = checkedBox;
                        mLastCheckedPosition = index;

                        mItems.get(index).setSelected(checkedBox.isChecked());
                        if (mListener != null) {
                            mListener.onSelect(holder.getAdapterPosition(), item);
                        }
                    }

                } else {
                    // Multi choice: each tap flips the row and copies the view state into the
                    // item; the listener gets the item captured at bind.
                    holder.mTvItem.toggle();
                    mItems.get(index).setSelected(checkedBox.isChecked());
                    if (mListener != null) {
                        mListener.onSelect(holder.getAdapterPosition(), item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public List<T> getItems() {
        return mItems;
    }

    /**
     * 获取被选中的 TypeItem 列表
     */
    private List<T> getSelectedItems() {
        List<T> selectedItems = new ArrayList<>();
        List<T> items = getItems();
        // Collects in list order, so index 0 is the topmost selected item; the result is empty,
        // never null, when nothing is selected.
        if (items != null && items.size() != 0) {
            for (T item : items) {
                if (item.isSelected()) {
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }

    /**
     * 获取被选中的 TypeItem 的类型的 ID 列表
     */
    private List<Integer> getSelectedIDs() {
        List<Integer> selectedIDs = new ArrayList<>();
        List<T> selectedItems = getSelectedItems();
        if (selectedItems != null && selectedItems.size() != 0) {
            for (T item : selectedItems) {
                if (item.isSelected()) {
                    // Each ID is the int from the item's type, in list order.
                    selectedIDs.add(item.getType().getType());
                }
            }
        }
        return selectedIDs;
    }

    /**
     * 获取被选中的第一个 item 的类型 ID
     */
    public Integer getSelectedFirstID() {
        List<Integer> selectedIDs = getSelectedIDs();
        if (selectedIDs != null && selectedIDs.size() != 0) {
            return selectedIDs.get(0);
        }
        // UNKNOWN_ID is boxed, so callers get -1 rather than null when nothing is selected.
        return UNKNOWN_ID;
    }

    /**
     * 获取被选中的第一个 item
     */
    public T getSelectedFirstItem() {
        List<T> selectedItems = getSelectedItems();
        if (selectedItems != null && selectedItems.size() != 0) {
            return selectedItems.get(0);
        }
        return null;
    }

    /**
     * 清除已经被选中的 item 的选中状态
     */
    public void clearSelectedItems() {
        // Needs a non-null mItems, as given to the constructor or set by setItems.
        for (T item : mItems) {
            item.setSelected(false);
        }
        mLastCheckedBox = null;
        mLastCheckedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * 获取所有 item 选中状态的简化 Json 表达
     */
    public String getItemsIntArrayJson() {
        if (mItems == null || mItems.size() == 0) {
            return null;
        }
        int valCount = mItems.size();
        int[] vals = new int[valCount];
        for (int i = 0; i < valCount; i++) {
            // One entry per item in list order, e.g. selected, unselected, selected gives [1,0,1];
            // a null or empty list gives null instead of [].
            vals[i] = mItems.get(i).isSelected() ? 1 : 0;
        }
        return new Gson().toJson(vals);
    }

    /**
     * 获取所有已经被选中的 item 名称简化 Json 表达
     */
    public String getSelectedItemsStringArrayJson() {
        List<T> selectedItems = getSelectedItems();
        if (selectedItems == null || selectedItems.size() == 0) {
            return null;
        }
        int valCount = selectedItems.size();
        String[] vals = new String[valCount];
        for (int i = 0; i < valCount; i++) {
            // These are the raw description strings, not the HTML-rendered text shown in the rows.
            vals[i] = selectedItems.get(i).getType().getDes();
        }
        return new Gson().toJson(vals);
    }

    /**
     * 判断是否没有一个已经被选中的 item
     */
    public boolean isNoSelected() {
        // A null or empty list counts as nothing selected.
        if (mItems == null || mItems.size() == 0) {
            return true;
        }
        for (T item : mItems) {
            if (item.isSelected()) {
                return false;
            }
        }
        return true;
    }

    public void setCheckImmutable(boolean checkImmutable) {
        // Read only in onBindViewHolder, so rows already bound keep their old click behaviour
        // until rebound.
        mIsCheckImmutable = checkImmutable;
    }

    public void setOnCheckImmutableClickListener(OnCheckImmutableClickListener<T> listener) {
        mOnCheckImmutableClickListener = listener;
    }

    public void setSingleChoice(boolean singleChoice) {
        mIsSingleChoice = singleChoice;
    }

    public void setSingleCancelable(boolean cancelable) {
        this.mIsSingleCancelable = cancelable;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        CheckedTextView mTvItem;

        ItemHolder(View itemView) {
            super(itemView);
            // Fills mTvItem from id tv_item, so the layout given to the adapter must contain that
            // CheckedTextView.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * onSelect runs after the item's selected flag has been updated, with the holder's current
     * adapter position.
     */
    public interface OnTypeItemSelectListener<T extends TypeItem> {

        /**
         * 选中当前 item
         */
        void onSelect(int position, T typeItem);
    }

    public interface OnCheckImmutableClickListener<T extends TypeItem> {
        /**
         * 请求校验权限
         */
        void onClick(int position, T typeItem);
    }
}
