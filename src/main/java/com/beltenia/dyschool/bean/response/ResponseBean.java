/*
 * Outer response holder whose single field d carries a ResponseSubBean.
 */
package com.beltenia.dyschool.bean.response;

public class ResponseBean {

	public ResponseSubBean d;

	public ResponseBean() {
	}

	public ResponseBean(ResponseSubBean d) {
		this.d = d;
	}
}
