/*
 * Serializable wrapper around a list of ImageBean. The list constructor drops entries whose url is
 * empty, such as add-slot placeholders.
 */
package com.beltenia.dyschool.customview.imageChoose;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageLisBean implements Serializable {
    List<ImageBean> imageBeanList;

    public ImageLisBean() {
    }

    public ImageLisBean(List<ImageBean> imageBeanList) {
        if (imageBeanList!=null&& imageBeanList.size()!=0){
            // Works on a copy so the caller's list is left unchanged; for example [a.jpg, ""] is
            // stored as [a.jpg]. A null or empty list is stored as given.
            imageBeanList = new ArrayList<>(imageBeanList);
            Iterator<ImageBean> iterator = imageBeanList.iterator();
            while (iterator.hasNext()){
                if (TextUtils.isEmpty(iterator.next().url)){
                    iterator.remove();
                }
            }
        }
        this.imageBeanList = imageBeanList;
    }




}
