/*
 * Describes one image for upload: its file name, its content as a string, and an int type code
 * that the no-argument constructor leaves at zero.
 */
package com.beltenia.dyschool.bean.request;

/**
 * 上传到服务器的图片
 */

public class ServerImageBean {

    /** 文件名字 */
    public String fileName;
    /** 二进制流 */
    public String stream;
    /** 类型0--头像; 1--报障单图片 */
    public int type;

    public ServerImageBean(String fileName, String stream, int type) {
        this.fileName = fileName;
        this.stream = stream;
        this.type = type;
    }

    public ServerImageBean() {
    }
}
