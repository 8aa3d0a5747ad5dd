/*
 * OkHttp interceptor that logs each request's method and URL path without the query string, then
 * forwards the request unchanged.
 */
package com.beltenia.dyschool.network.retrofit;

import com.beltenia.dyschool.util.L;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 公共拦截器：打印请求路径（不含参数，参数里有密码）后原样发出
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        L.d("request:" + request.method() + " " + request.url().getPath());
        return chain.proceed(request);
    }
}
