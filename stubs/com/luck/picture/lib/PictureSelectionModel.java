// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): the options of one pick, then the pick itself.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        // Images are the only media here, whatever the mime type.
        this.intent = new Intent(selector.getActivity(), PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.CAMERA, camera);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        intent.putExtra(PictureSelectorActivity.THEME, themeStyleId);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra(PictureSelectorActivity.MAX, max);
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        intent.putExtra(PictureSelectorActivity.MIN, min);
        return this;
    }

    /** PictureConfig.SINGLE returns the first tapped image; MULTIPLE collects until done. */
    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra(PictureSelectorActivity.MULTIPLE, mode == PictureConfig.MULTIPLE);
        return this;
    }

    /** Crops the picked images to the aspect ratio set by withAspectRatio. */
    public PictureSelectionModel enableCrop(boolean enable) {
        intent.putExtra(PictureSelectorActivity.CROP, enable);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        intent.putExtra(PictureSelectorActivity.ASPECT_X, x).putExtra(PictureSelectorActivity.ASPECT_Y, y);
        return this;
    }

    /** Writes a JPEG copy of each picked image, given as its compress path. */
    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(PictureSelectorActivity.COMPRESS, compress);
        return this;
    }

    /** Size of the thumbnails in the grid. */
    public PictureSelectionModel glideOverride(int width, int height) {
        intent.putExtra(PictureSelectorActivity.THUMB_WIDTH, width).putExtra(PictureSelectorActivity.THUMB_HEIGHT, height);
        return this;
    }

    /** These images start out picked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        intent.putExtra(PictureSelectorActivity.SELECTION, selection == null ? new ArrayList<LocalMedia>() : new ArrayList<LocalMedia>(selection));
        return this;
    }

    // Options of the original's own camera, preview and crop screens, which this one doesn't have.

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    /** Opens the picker; the pick comes back to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        selector.startActivityForResult(intent, requestCode);
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        selector.externalPicturePreview(position, medias);
    }
}
