/*
 * Serializable holder for an article and its attachment, plus a field for a decoded picture.
 */
package com.beltenia.dyschool.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ArticleBean implements Serializable{

    public String aId;
    public String aTitle;
    public String aSummary;
    public String aType;
    public String aAttachment;
    public String aAttachmentType;
    public String aAuthor;
    public String aContent;
    public String aPicture;
    public String aAddtime;

    /**
     * Bitmap is not Serializable, so this must be null when the object is serialised.
     */
    public Bitmap bm;

}
