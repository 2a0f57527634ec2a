// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): which media to pick from.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
