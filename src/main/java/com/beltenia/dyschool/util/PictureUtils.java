/*
 * Turns a local image file into a ServerImageBean carrying the file name, the bytes as Base64 and
 * the caller's type code.
 */
package com.beltenia.dyschool.util;

import android.util.Base64;

import com.beltenia.dyschool.bean.request.ServerImageBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class PictureUtils {

    /**
     * 本地图片转成上传用的 bean（Base64 流）
     * @param path 图片路径
     * @param type 0--头像; 1--报障单图片
     */
    public static ServerImageBean getServerImageBeanByPath(String path, int type) {
        File file = new File(path);
        String stream = "";
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // Reads 8 KB at a time until read() returns -1, so the whole file sits in memory
            // before encoding.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP leaves out line breaks, giving one unbroken string.
            stream = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // A read failure is only logged: the bean is still built, with the stream left empty.
            L.e("read image failed:" + path);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return new ServerImageBean(file.getName(), stream, type);
    }
}
