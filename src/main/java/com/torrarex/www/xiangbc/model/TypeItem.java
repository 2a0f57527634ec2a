/*
 * Wraps an IType value with a mutable selected flag; the one-argument constructor starts
 * unselected, and the wrapped type cannot be changed after construction.
 */
package com.torrarex.www.xiangbc.model;

public class TypeItem<T extends IType> {
    private T mType;
    private boolean mIsSelected;

    public TypeItem(T type) {
        this(type, false);
    }

    public TypeItem(T type, boolean isSelceted) {
        mType = type;
        mIsSelected = isSelceted;
    }

    public T getType() {
        return mType;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }
}
