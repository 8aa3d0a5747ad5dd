/*
 * Response holder whose field d carries the returned data as a plain string.
 */
package com.beltenia.dyschool.bean.response;

public class ResponseMessageBean {
    /**
     *  得到的数据
     */
    public String d;

    public ResponseMessageBean(String d) {
        this.d = d;
    }

    public ResponseMessageBean() {
    }
}
