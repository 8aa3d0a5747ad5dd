/*
 * The same pattern for ResponseBean streams: complete receives each item as is, and on failure
 * receives a ResponseBean wrapping a ResponseSubBean built from "Error", so callers check the
 * result rather than expect an exception.
 */
package com.beltenia.dyschool.network.rx;

import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.bean.response.ResponseSubBean;

import rx.Subscriber;

public abstract class MySubscriber extends Subscriber<ResponseBean> {

    public abstract void complete(ResponseBean baseBean);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ResponseBean errorBean = new ResponseBean(new ResponseSubBean("Error"));
        complete(errorBean);
    }

    @Override
    public void onNext(ResponseBean baseBean) {
        complete(baseBean);
    }
}
