/*
 * Picture record with source, URL, name and description, plus an optional decoded Bitmap.
 */
package com.beltenia.dyschool.bean;

import android.graphics.Bitmap;

public class PictureBean {

    public String pId;
    public String pSrc;
    public String pUrl;
    public String pName;
    public String picDescribe;

    public Bitmap bm;

}
