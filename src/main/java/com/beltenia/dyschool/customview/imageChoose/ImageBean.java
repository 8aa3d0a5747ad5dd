/*
 * Serializable holder of one image URL plus an isOld flag. In ImageChooseAdapter, an empty url
 * marks the add-image slot.
 */
package com.beltenia.dyschool.customview.imageChoose;

import java.io.Serializable;

public class ImageBean implements Serializable{
    public String url;
    public boolean isOld;

    public ImageBean() {
    }

    public ImageBean(String url) {
        this.url = url;
    }


}
