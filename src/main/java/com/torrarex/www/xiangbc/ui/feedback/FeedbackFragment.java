/*
 * Collects a feedback report made of several inputs: function categories picked from a 3-column
 * tag grid, free text, optional photos picked into a 4-column grid, and a contact phone prefilled
 * from the stored user name. On submit the input is validated first. If there are photos, they are
 * uploaded and the server paths they return replace the local ones. A FeedbackParams is then built
 * and handed to the host through OnFeedbackSubmitCallback, which is looked up via CallbackManager.
 * The view fields are assigned by FeedbackFragment_ViewBinding, which also routes clicks on the
 * phone text and the submit button to onViewClicked.
 */
package com.torrarex.www.xiangbc.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.ImageItemEntity;
import com.torrarex.www.xiangbc.model.params.FeedbackParams;
import com.torrarex.www.xiangbc.model.type.FunctionCategoryTypeItem;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.ClearEditText;
import com.torrarex.www.xiangbc.widget.FullyGridLayoutManager;
import com.torrarex.www.xiangbc.widget.adapter.ImagesSelectListAdapter;
import com.torrarex.www.xiangbc.widget.adapter.TagItemsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseFragment {

    /**
     * Implemented by the host activity, which sends the assembled params; this fragment only
     * builds them.
     */
    public interface OnFeedbackSubmitCallback {
        void onFeedbackSubmit(FeedbackParams params);
    }

    /**
     * These view fields are set by FeedbackFragment_ViewBinding and nulled again in its unbind.
     */
    RecyclerView mRcvFunctionCategories;
    EditText mEtContent;
    RecyclerView mRcvPhotos;
    ClearEditText mEtPhone;
    TextView mTvFeedbackPhone;
    Button mBtnSubmit;
    /**
     * Passed to ImagesSelectListAdapter so the picker result returns to onActivityResult under
     * this code.
     */
    private static final int REQUEST_PHOTOS = 101; // 请求选择图片

    private ImagesSelectListAdapter<LocalMedia> mPhotosAdapter;
    private TagItemsListAdapter<FunctionCategoryTypeItem> mFunctionCategoriesListAdapter;

    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFunctionCategoriesTypeViews();
        initPhotosView();
        mBtnSubmit.setText(R.string.confirm_submit);
        // The stored user name is used as the contact phone, and it must still pass isPhoneValid
        // on submit.
        if (!TextUtils.isEmpty(UserManager.getUserName())) {
            mEtPhone.setText(UserManager.getUserName());
        }
    }

    private void initFunctionCategoriesTypeViews() {
        // The descriptions of the selected tags become function_category in the params, and
        // isDataValid requires at least one.
        mFunctionCategoriesListAdapter = new TagItemsListAdapter<>(
                FunctionCategoryTypeItem.items(), R.layout.tag_item_function_category_type, false, null);
        mRcvFunctionCategories.setLayoutManager(new FullyGridLayoutManager(getContext(), 3));
        mRcvFunctionCategories.setAdapter(mFunctionCategoriesListAdapter);
    }

    private void initPhotosView() {
        mPhotosAdapter = new ImagesSelectListAdapter<>(FeedbackFragment.this, REQUEST_PHOTOS);
        mRcvPhotos.setLayoutManager(new FullyGridLayoutManager(getActivity(), 4));
        mRcvPhotos.setAdapter(mPhotosAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are appended to earlier picks rather than replacing them, and results
        // other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PHOTOS) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                mPhotosAdapter.addList(selectList);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_feedback_phone:
                onCallPhone(StrUtils.getString(mTvFeedbackPhone));
                break;
            case R.id.btn_submit:
                submitData();
                break;
        }
    }

    private void submitData() {
        if (!isDataValid()) {
            return;
        }
        // With no photos, feedback is submitted at once with images null. Otherwise feedbackAdd
        // runs only from the upload callback, after the upload answers.
        List<String> images = getImagePaths();
        if (images == null || images.size() == 0) {
            feedbackAdd(null);
        } else {
            uploadImages(images);
        }
    }

    private void feedbackAdd(List<String> images) {
        // If no callback is found, nothing is sent.
        OnFeedbackSubmitCallback callback = CallbackManager.getCallback(this, OnFeedbackSubmitCallback.class);
        if (callback != null) {
            callback.onFeedbackSubmit(getParams(images));
        }
    }

    private void uploadImages(List<String> image_paths) {
        showLoading();
        XbcClient.imagesUpload(image_paths, new EntitiesObserver<ImageItemEntity>() {

            @Override
            protected void onGot(List<ImageItemEntity> data, String message, int code) {
                // Code 100 counts as upload success. Only entries with a non-empty path are kept,
                // so three uploaded images with one blank path give a two-element list, which may
                // also end up empty.
                if (code == 100) {
                    List<String> image_paths = new ArrayList<>();
                    if (data != null && data.size() != 0) {
                        for (ImageItemEntity entity : data) {
                            if (entity != null && !TextUtils.isEmpty(entity.path)) {
                                image_paths.add(entity.path);
                            }
                        }
                    }
                    feedbackAdd(image_paths);
                } else {
                    // A non-100 code or a failed request is toasted, but the feedback is still
                    // submitted, without images.
                    showToast(message);
                    feedbackAdd(null);
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
                feedbackAdd(null);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * 数据合法性判断
     */
    private boolean isDataValid() {
        // The checks run in order and stop at the first failure with one toast: category chosen,
        // content present, phone present, phone format.
        if (getFunctionCategories() == null || getFunctionCategories().size() == 0) {
            showToast(R.string.hint_select_feedback_question);
            return false;
        }
        if (TextUtils.isEmpty(mEtContent.getText())) {
            showToast(R.string.hint_feedback_content);
            return false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            showToast(R.string.hint_leave_your_contacts);
            return false;
        }
        if (!StrUtils.isPhoneValid(mEtPhone.getText().toString())) {
            showToast(R.string.hint_input_correct_phone);
            return false;
        }
        return true;
    }

    private List<String> getFunctionCategories() {
        // Returns null before the adapter exists, and isDataValid treats that like an empty
        // selection.
        return mFunctionCategoriesListAdapter != null ? mFunctionCategoriesListAdapter.getSelectedDesList() : null;
    }

    private List<String> getImagePaths() {
        // These are the local paths of the picked images; they are uploaded, not placed in the
        // params.
        return mPhotosAdapter == null ? null : mPhotosAdapter.getPaths();
    }

    private FeedbackParams getParams(List<String> image_paths) {
        FeedbackParams params = new FeedbackParams();
        params.setFunction_category(getFunctionCategories());
        params.setContent(StrUtils.getString(mEtContent));
        // Holds the server paths from the upload, or null when there were no photos or the upload
        // failed.
        params.setImages(image_paths);
        params.setPhone(StrUtils.getString(mEtPhone));
        return params;
    }
}
