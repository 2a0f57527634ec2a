/*
 * Shows TypeItem tags as checkable rows in a RecyclerView, with each row's text taken from the
 * item type's description and its check state from the item's selected flag. Clicks write the new
 * state back into the items. In single-select mode the adapter also remembers the last checked
 * view and position, so it can uncheck the previous choice and report the new one to the listener.
 * The query methods scan the items list to return the selected items, their type ids, their
 * descriptions or JSON arrays. setForbidClick turns row clicks off, starting with the next bind.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state lives on each item through isSelected and setSelected, not in the adapter.
 */
public class TagItemsListAdapter<T extends TypeItem> extends RecyclerView.Adapter<TagItemsListAdapter<T>.TagItemHolder> {
    private static final int UNKNOWN_ID = -1;
    private List<T> mItems;
    /**
     * Kept only in single-select mode: the view now showing the chosen tag, or null when none is
     * known. mLastCheckedPosition holds that row's list index and is read only while this is
     * non-null.
     */
    private CheckedTextView mLastCheckedBox = null;
    private int mLastCheckedPosition = 0;
    private OnTagItemSelectListener<T> mListener;
    private boolean mIsMultiSelect;
    // 是否要阻止点击
    private boolean mForbidClick;
    private int mLayoutResId;

    private static final String TAG = TagItemsListAdapter.class.getSimpleName();

    /**
     * Uses the default tag_item layout in single-select mode.
     */
    public TagItemsListAdapter(List<T> items, OnTagItemSelectListener<T> listener) {
        this(items, R.layout.tag_item, false, listener);
    }

    public TagItemsListAdapter(List<T> items, int layoutResId) {
        this(items, layoutResId, false, null);
    }

    public TagItemsListAdapter(List<T> items, int layoutResId, OnTagItemSelectListener<T> listener) {
        this(items, layoutResId, false, listener);
    }

    public TagItemsListAdapter(List<T> items, int layoutResId, boolean isMultiSelect,
                               OnTagItemSelectListener<T> listener) {
        mItems = items;
        mLayoutResId = layoutResId;
        mIsMultiSelect = isMultiSelect;
        mListener = listener;
    }

    /**
     * Replaces the contents, not the reference: the existing list is cleared and refilled from
     * items. Passing the adapter's own list skips both the clear and the copy, and passing null
     * leaves the list empty. The single-select memory is reset because the bound views may no
     * longer match the items.
     */
    public void setItems(List<T> items) {
        if (mItems == null) {
            mItems = new ArrayList<>();
        } else if (mItems != items) {
            mItems.clear();
        }
        if (items != null && items != mItems) {
            mItems.addAll(items);
        }
        mLastCheckedBox = null;
        mLastCheckedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public TagItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(mLayoutResId, parent, false);
        return new TagItemHolder(view);
    }

    @Override
    public void onBindViewHolder(TagItemHolder holder, int position) {
        final T data = mItems.get(position);

        holder.mCtvTag.setText(data.getType().getDes());
        holder.mCtvTag.setChecked(data.isSelected());
        // The position is stored on the view so the click handler reads the row index that the
        // view was bound with.
        holder.mCtvTag.setTag(position);

        // Rebinding a selected row in single-select mode makes it the remembered choice, so a
        // later click on another row can uncheck it.
        if (!mIsMultiSelect && data.isSelected() && holder.mCtvTag.isChecked()) {
            mLastCheckedBox = holder.mCtvTag;
            mLastCheckedPosition = holder.getAdapterPosition();
        }

        if (!isForbidClick()) { // 不阻止事件监听
            holder.mCtvTag.setOnClickListener(v -> {
                // Toggling first means the checks below see the state after the click; v is the
                // same view as holder.mCtvTag.
                holder.mCtvTag.toggle();
                CheckedTextView ctw = (CheckedTextView) v;
                int clickPosition = (int) ctw.getTag();

                if (!mIsMultiSelect) {
                    if (ctw.isChecked()) {
                        // The previous box is unchecked only if it is another view, but its item's
                        // flag is cleared in every case. If that item is the clicked one, the
                        // final setSelected sets it back.
                        if (mLastCheckedBox != null) {
                            if (mLastCheckedBox != ctw) {
                                mLastCheckedBox.setChecked(false);
                            }
                            mItems.get(mLastCheckedPosition).setSelected(false);
                        }
                        mLastCheckedBox = ctw;
                        mLastCheckedPosition = clickPosition;
                        if (mListener != null) {
                            // Reports the item captured when the row was bound, not one re-read
                            // from the list.
                            mListener.onSelect(holder.getAdapterPosition(), data);
                        }
                    } else {
                        // Unchecking the current choice leaves nothing selected, and the listener
                        // receives null instead of an item.
                        mLastCheckedBox = null;
                        if (mListener != null) {
                            mListener.onSelect(holder.getAdapterPosition(), null);
                        }

                    }
                }
                // Runs in both modes; in multi-select mode this is the only bookkeeping, so each
                // row toggles on its own.
                mItems.get(clickPosition).setSelected(ctw.isChecked());
            });
        } else {
            // Clears any handler left on a recycled view, so clicks do nothing once they are
            // forbidden.
            holder.mCtvTag.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    class TagItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ctv_tag)
        CheckedTextView mCtvTag;

        TagItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 获取标签项目（必须包括所有标签）
     * @return
     */
    private List<T> getItems() {
        return mItems;
    }

    /**
     * 获取选中的项目
     * @return
     */
    private List<T> getSelectedItems() {
        // Returns a new list in list order; a null or empty items list gives an empty list, not
        // null.
        List<T> items = new ArrayList<>();
        List<T> allItems = getItems();

        if (allItems == null || allItems.size() == 0) return items;

        for (T item : allItems) {
            if (item.isSelected()) {
                items.add(item);
            }
        }

        return items;
    }

    /**
     * 获取所有选中项的ID列表
     * @return
     */
    private List<Integer> getSelectedIDs() {
        List<Integer> ids = new ArrayList<>();
        List<T> selectedItems = getSelectedItems();

        if (selectedItems == null || selectedItems.size() == 0) return ids;

        for (T item : selectedItems) {
            if (item.isSelected()) {
                ids.add(item.getType().getType());
            }
        }

        return ids;
    }

    /**
     * 获取所有选中标签中的第一个标签的ID
     * @return
     */
    public Integer getSelectedFirstID() {
        List<Integer> tagIDs = getSelectedIDs();

        // With nothing selected this returns UNKNOWN_ID (-1) boxed as an Integer; otherwise it
        // returns the type id of the first selected item in list order.
        if (tagIDs == null || tagIDs.size() == 0) return UNKNOWN_ID;

        return tagIDs.get(0);
    }

    /**
     * 获取选中标签中的第一个标签
     * @return
     */
    public T getSelectedFirstItem() {
        List<T> selectedItems = getSelectedItems();

        if (selectedItems == null || selectedItems.size() == 0) return null;

        return selectedItems.get(0);
    }

    /**
     * 清空所有选中的标签
     */
    public void clearSelectedItems() {
        // Clears the flags on the items, then rebinds every row so the views follow; mItems must
        // not be null here.
        for (T item : mItems) {
            item.setSelected(false);
        }

        mLastCheckedBox = null;
        mLastCheckedPosition = 0;

        notifyDataSetChanged();
    }

    /**
     * 获取所有标签的选中情况，返回JSON int[], 1代表选中，0代表未选中。
     * @return
     */
    public String getItemsIntArrayJson() {
        // Gives one entry per item in list order. For example, three items with the first and
        // third selected give "[1,0,1]". A null or empty list gives null, not "[]".
        if (mItems == null || mItems.size() == 0) return null;

        int size = mItems.size();
        int[] ret = new int[size];

        for (int i = 0; i < size; i++) {
            ret[i] = mItems.get(i).isSelected() ? 1 : 0;
        }

        Gson gson = new Gson();
        return gson.toJson(ret);
    }

    /**
     * 获取选中项JSON String array, 没有选中项时返回null
     * example: ["标签1","标签2","标签3","标签4"]
     * @return
     */
    public String getSelectedItemsStringArrayJson() {
        List<T> selectedItems = getSelectedItems();

        // Returns null, not an empty array, when nothing is selected.
        if (selectedItems == null || selectedItems.size() == 0) return null;


        int size = selectedItems.size();
        String[] ret = new String[size];

        for (int i = 0; i < size; i++) {
            ret[i] = selectedItems.get(i).getType().getDes();
        }

        Gson gson = new Gson();
        return gson.toJson(ret);
    }

    /**
     * 获取已选中的项目的描述数组
     * @return
     */
    public List<String> getSelectedDesList() {
        List<String> ret = new ArrayList<>();
        List<T> selectedItems = getSelectedItems();

        if (selectedItems == null || selectedItems.size() == 0) {
            return ret;
        }

        for (T item : selectedItems) {
            ret.add(item.getType().getDes());
        }

        return ret;
    }

    /**
     * 选中数量为0时返回true，否则返回false
     * @return
     */
    public boolean isNoSelected() {
        // A null or empty list counts as nothing selected.
        if (mItems == null || mItems.size() == 0) return true;

        for (T item : mItems) {
            if (item.isSelected()) {
                return false;
            }
        }

        return true;
    }

    private boolean isForbidClick() {
        return mForbidClick;
    }

    /**
     * Read only in onBindViewHolder, so rows that are already bound keep their current handlers
     * until they are bound again.
     */
    public void setForbidClick(boolean forbidClick) {
        mForbidClick = forbidClick;
    }

    public interface OnTagItemSelectListener<T extends TypeItem> {
        /**
         * typeItem is null when the single selected tag was unchecked; position is the holder's
         * adapter position at click time.
         */
        void onSelect(int position, T typeItem);
    }
}
