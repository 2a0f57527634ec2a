/*
 * Image reference holding an id, a path and a thumbnail path.
 */
package com.torrarex.www.xiangbc.model.entity;

import com.google.gson.annotations.SerializedName;

public class ImageItemEntity {

    /**
     * Gson writes the first name and also reads the alternate, so a "gid" key fills id, "url"
     * fills path and "thumburl" fills thumb.
     */
    @SerializedName(value = "id", alternate = {"gid"})
    public String id;
    @SerializedName(value = "path", alternate = {"url"})
    public String path;
    @SerializedName(value = "thumb", alternate = {"thumburl"})
    public String thumb;


    /**
     * Sets only path, so id and thumb stay null.
     */
    public ImageItemEntity(String url) {
        this.path = url;
    }

    @Override
    public String toString() {
        return "ImageItemEntity{" +
                "id='" + id + '\'' +
                ", path='" + path + '\'' +
                ", thumb='" + thumb + '\'' +
                '}';
    }
}
