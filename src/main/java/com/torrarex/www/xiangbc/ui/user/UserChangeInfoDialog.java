/*
 * Lets the user change their nickname and avatar in a dialog and saves both to the server. On
 * creation it loads the current name and avatar from UserManager. Picking an image from the
 * gallery or the camera shows it at once and uploads it, and a successful upload replaces the
 * pending avatar path. Confirm checks both values and sends them with resetUserInfo; on success it
 * stores them in UserManager, posts UpDateUserInfoEvent and sends the same values to the IM
 * service update, whose completion closes the dialog. user_avatar and user_name are the state
 * these steps share.
 */
package com.torrarex.www.xiangbc.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.eventbus.model.UpDateUserInfoEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.ImageItemEntity;
import com.torrarex.www.xiangbc.model.entity.UserInfoEntity;
import com.torrarex.www.xiangbc.model.type.BtnType;
import com.torrarex.www.xiangbc.model.type.PermissionType;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class UserChangeInfoDialog extends BaseDialogFragment {
    public static final String TAG = UserChangeInfoDialog.class.getSimpleName();

    public static UserChangeInfoDialog newInstance() {
        Bundle bundle = new Bundle();
        UserChangeInfoDialog fragment = new UserChangeInfoDialog();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    LinearLayout llAvatar;
    ImageView ivAvatar;
    EditText etYourName;
    TextView tvYourName;
    Button btnConfirm;
    ImageView ivClose;

    /**
     * The pending avatar path starts as the stored avatar and is overwritten by a successful
     * upload; submit sends whatever it holds.
     */
    private String user_avatar;
    private String user_name;
    /**
     * The gallery and the camera picker use the same request code, so onActivityResult handles
     * their results the same way.
     */
    private int mRequestCode = 1001;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_change_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        user_avatar = UserManager.getUserAvatar();
        user_name = UserManager.getContactsName();
        // The label always shows the stored name. The edit field gets the name only when it is
        // non-empty, and its cursor is then placed at the end of the trimmed text.
        tvYourName.setText(user_name);
        if (!TextUtils.isEmpty(user_name)) {
            etYourName.setText(user_name);
            etYourName.setSelection(etYourName.getText().toString().trim().length());
        }

        ImageLoader.loadAvatar(getContext(), UserManager.getUserAvatar(), ivAvatar);

        // Without read access to external storage, a notice dialog is shown first and the gallery
        // opens from its callback; with access, the gallery opens directly.
        llAvatar.setOnClickListener(v -> {
            if (!PermissionUtils.checkPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                DialogUtils.showSimpleDialog(Objects.requireNonNull(getContext()), "即将申请您的、相册、本地文件权限，更换您的头像，", dialog ->
                        gotoSelectImage(this, new ArrayList<>(), mRequestCode));
            } else {
                gotoSelectImage(this, new ArrayList<>(), mRequestCode);
            }

        });

        this.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        this.btnConfirm.setOnClickListener(v -> submit());
        // Tapping the label hides it, shows the edit field and clears it, so a new name is typed
        // from scratch.
        this.tvYourName.setOnClickListener(view1 -> {
            tvYourName.setVisibility(View.GONE);
            etYourName.setVisibility(View.VISIBLE);
            etYourName.setText("");
        });

        this.getDialog().setCancelable(true);
        this.getDialog().setCanceledOnTouchOutside(true);


        this.etYourName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (StrUtils.getStringLength(s.toString()) > 15) {
                        CharSequence newCharSequence = s.subSequence(0, s.length() - 1);
                        etYourName.setText(newCharSequence);
                        etYourName.setSelection(s.length() - 1);
                    }
                } catch (Exception e) {
                }

            }
        });
    }


    private void submit() {
        // The trimmed field text replaces user_name before the checks, so this text is what gets
        // saved.
        user_name = etYourName.getText().toString().trim();
        // The avatar is checked before the name, so when both are empty only the avatar toast
        // appears.
        if (TextUtils.isEmpty(user_avatar)) {
            showToast(R.string.toast_avatar);
            return;
        }

        if (TextUtils.isEmpty(user_name)) {
            showToast(R.string.toast_nick);
            return;
        }
        showLoading();
        // The loading indicator stays up on success. It is closed later, by the completion of
        // updateIMServiceGroupUserInfo or by saveFail.
        XbcClient.resetUserInfo(UserManager.getUserGid(), user_name, user_avatar, new EntityObserver<UserInfoEntity>() {
            @Override
            protected void onGot(UserInfoEntity entity, String str, int code) {
                // The local copies change only after the server accepts the update, and the event
                // lets other listeners reload the user info.
                UserManager.saveContactsName(user_name);
                UserManager.saveUserAvatar(user_avatar);
                EventBus.getDefault().post(new UpDateUserInfoEvent());
                updateIMServiceGroupUserInfo();
                showToast(R.string.save_success);
            }

            @Override
            protected void onFailed(String str) {
                super.onFailed(str);
                saveFail(str);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                saveFail(e.getMessage());
            }
        });
    }

    private void saveFail(String text) {
        // The toast and the dismissal of the loading indicator come 500 milliseconds later, and
        // the dialog stays open so the user can try again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(text);
                dismissLoading();
            }
        }, 500);
    }

    private void updateIMServiceGroupUserInfo() {
        XbcClient.updateIMServiceGroupUserInfo(UserManager.getUserGid(), user_name, user_avatar, UserManager.getUserPhone(), new EntityObserver<UserInfoEntity>() {
            @Override
            protected void onGot(UserInfoEntity entity, String str, int code) {
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                // The dialog closes in onFinished rather than in onGot: after 500 milliseconds
                // both the loading indicator and the dialog are dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        dismiss();
                    }
                }, 500);
            }
        });
    }


    @Override
    protected double getWidthPercent() {
        return 0.95;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void onPermissionGranted(PermissionType type) {
        // Only a granted WRITE_EXTERNAL_STORAGE permission leads to the take-or-select choice;
        // other permission types do nothing here.
        if (type == PermissionType.WRITE_EXTERNAL_STORAGE) {
            addImage();
        }
    }

    private void addImage() {
        DialogUtils.selectOperation(getContext(), Arrays.asList(BtnType.TAKE_PHOTO, BtnType.SELECT_PHOTO), (position, btnType) -> {
            switch (btnType) {
                case TAKE_PHOTO:
                    gotoTakePhoto(this, mRequestCode);
                    break;

                case SELECT_PHOTO:
                    gotoSelectImage(UserChangeInfoDialog.this, new ArrayList<>(), mRequestCode);
                    break;

            }
        });
    }


    private void gotoSelectImage(Fragment fragment, List<LocalMedia> selectList, int requestCode) {
        // The gallery accepts 1 to 8 images, each cropped to a square and compressed, but
        // onActivityResult uses only the first one.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .previewEggs(true)
                .hideBottomControls(true)
                .selectionMedia(selectList)
                .forResult(requestCode);
    }


    private void gotoTakePhoto(Fragment fragment, int requestCode) {
        // The camera capture runs in single mode with the same square crop and compression.
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofAll())
                .maxSelectNum(8)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .forResult(requestCode);
    }


    private void uploadImages(List<String> paths) {
        showLoading();
        XbcClient.imagesUpload(paths, new EntitiesObserver<ImageItemEntity>() {
            @Override
            protected void onGot(List<ImageItemEntity> entities, String str, int code) {
                // Only code 100 counts as success. Each returned entry with a non-empty path
                // overwrites user_avatar, so the last one wins, and an empty list leaves the path
                // unchanged.
                if (code == 100) {
                    List<String> imageUrls = new ArrayList<>();
                    if (entities == null || entities.size() == 0) {
                        return;
                    }
                    for (ImageItemEntity image : entities) {
                        if (image != null && !TextUtils.isEmpty(image.path)) {
                            imageUrls.add(image.path);
                            user_avatar = image.path;
                        }
                    }
                } else {
                    // When the upload is rejected or fails, the preview is reloaded from
                    // user_avatar, which still holds the earlier path, so the local preview is
                    // undone.
                    showToast(str);
                    ImageLoader.loadAvatar(getContext(), user_avatar, ivAvatar);
                }
            }

            @Override
            protected void onFailed(String str) {
                super.onFailed(str);
                showToast(str);
                ImageLoader.loadAvatar(getContext(), user_avatar, ivAvatar);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker is ignored.
        if (resultCode == -1) {
            if (requestCode == mRequestCode) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list == null) {
                    return;
                }
                if (list.size() == 0) {
                    return;
                }
                // The picked file is shown at once from its local path while the upload runs, and
                // only the first selected item is used.
                if (list.get(0).getPath() != null) {
                    List<String> paths = new ArrayList<String>();
                    paths.add(list.get(0).getPath());
                    ImageLoader.load(getContext(), list.get(0).getPath(), ivAvatar);
                    uploadImages(paths);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
