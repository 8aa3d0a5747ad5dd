/*
 * Funnels every outcome of an RxJava stream into the abstract complete callback: each
 * ResponseMessageBean passes straight through, and an error becomes a bean built from "Error"
 * after its stack trace prints.
 */
package com.beltenia.dyschool.network.rx;

import com.beltenia.dyschool.bean.response.ResponseMessageBean;

import rx.Subscriber;

public abstract class MyMessageSubscribe extends Subscriber<ResponseMessageBean> {

    public abstract void complete(ResponseMessageBean baseBean);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ResponseMessageBean errorBean = new ResponseMessageBean("Error");
        complete(errorBean);
    }

    @Override
    public void onNext(ResponseMessageBean baseBean) {
        complete(baseBean);
    }
}
