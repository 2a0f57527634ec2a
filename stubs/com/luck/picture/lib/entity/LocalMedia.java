// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): one picked image, its file and its processed copy.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final long duration;
    private final int mimeType;
    private final String pictureType;
    private String compressPath;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    /** The cropped and/or compressed copy, or null when none was asked for. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
