/*
 * Adds a submit button and a floating image view to the fragment-activity base layout, wiring the
 * button to `onSubmitClicked` after the parent's `onViewCreated` setup.
 */
package com.torrarex.www.xiangbc.base;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.FloatImageView;

public abstract  class BaseSubmitFragmentActivity extends BaseFragmentActivity{
  @BindView(R.id.btn_submit) protected Button mBtnSubmit;
  @BindView(R.id.fdv_img) FloatImageView mFdvImg;


  @Override
  protected void onViewCreated() {
    super.onViewCreated();
    // The label comes from a string resource id; subclasses change it through
    // `getSubmitBtnTextResId` and hide the button through `isShowBtn`.
    mBtnSubmit.setText(getSubmitBtnTextResId());
    mBtnSubmit.setVisibility(isShowBtn()?View.VISIBLE:View.GONE);
    mBtnSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSubmitClicked();
      }
    });
    // The floating image is always hidden here.
    mFdvImg.setVisibility(View.GONE);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_base_submit;
  }

  protected abstract void onSubmitClicked();
  protected boolean isShowBtn(){
    return true;
  }
  protected int getSubmitBtnTextResId(){
    return R.string.confirm;
  }

}
