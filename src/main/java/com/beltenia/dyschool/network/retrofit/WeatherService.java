/*
 * Declares one weather lookup by city and key that returns a Retrofit Call instead of an
 * Observable.
 */
package com.beltenia.dyschool.network.retrofit;

import com.beltenia.dyschool.bean.WeatherBean;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface WeatherService {
    /**
     * The leading slash resolves the path from the host root and drops any path in the base URL.
     * The caller must execute or enqueue the returned Call.
     */
    @GET("/v5/now")
    Call<WeatherBean> getWeather(@Query("city") String city, @Query("key") String key);
}
