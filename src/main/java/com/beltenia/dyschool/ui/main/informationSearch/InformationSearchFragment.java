/*
 * Shows the information home screen: today's weekday and date, the current city with its weather,
 * and a three-column grid of chosen information tiles with a trailing more tile. Location comes
 * from a Baidu LocationClient, whose callback cleans the city name and asks a weather service over
 * Retrofit, and both callbacks return early once the view is gone. The grid ids are read from
 * shared preferences at start, and an event bus message swaps the list and writes the ids back in
 * the same comma-separated form, so the two methods share one storage format.
 */
package com.beltenia.dyschool.ui.main.informationSearch;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseFragment;
import com.beltenia.dyschool.base.EventBusBean;
import com.beltenia.dyschool.bean.WeatherBean;
import com.beltenia.dyschool.bean.weather.HeWeather5Bean;
import com.beltenia.dyschool.constant.key.EventBusKeys;
import com.beltenia.dyschool.constant.key.ShareKeys;
import com.beltenia.dyschool.network.retrofit.CommonInterceptor;
import com.beltenia.dyschool.network.retrofit.WeatherService;
import com.beltenia.dyschool.util.DateUtil;
import com.beltenia.dyschool.util.SharedPrefsUtil;
import com.beltenia.dyschool.util.T;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class InformationSearchFragment extends BaseFragment {
    @Bind(R.id.tv_information_search_degree)
    TextView tvInformationSearchDegree;
    @Bind(R.id.tv_information_search_day)
    TextView tvInformationSearchDay;
    @Bind(R.id.tv_information_search_date)
    TextView tvInformationSearchDate;
    @Bind(R.id.iv_information_search_weather)
    ImageView ivInformationSearchWeather;
    @Bind(R.id.tv_information_search_weather)
    TextView tvInformationSearchWeather;
    @Bind(R.id.rl_information_search_weather)
    RelativeLayout rlInformationSearchWeather;
    @Bind(R.id.rv_information_searrch)
    RecyclerView rvInformationSearrch;
    @Bind(R.id.tv_information_search_location)
    TextView tvInformationSearchLocation;
    @Bind(R.id.pb_information_search_weather)
    ProgressBar pbInformationSearchWeather;
    @Bind(R.id.informationView)
    View informationView;
    /**
     * Holds the most recent client; each initLocation call overwrites it.
     */
    private LocationClient mLocationClient;
    /**
     * Built once in initRecyclerView; eventBusEvent hands it new data instead of replacing it.
     */
    InformationComponentChooseAdapter informationComponentChooseAdapter;
    /**
     * The click listener reads this field when a tap happens, so after eventBusEvent swaps in a
     * new list, positions index that new list.
     */
    List<ComponentBean> componentBeanList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_main_information, container, false);
        // The views must be bound before the init calls below, since each of them writes to bound
        // fields.
        ButterKnife.bind(this, mainView);
        initView();
        initTintBar();
        initLocation();
        initRecyclerView();
        return mainView;
    }

    private void initView() {
        tvInformationSearchDay.setText("星期" + DateUtil.getWeek());
        tvInformationSearchDate.setText(DateUtil.getDate());
    }
    /**
     * Each call, including every tap on the weather area, builds and starts a new LocationClient
     * with its own listener.
     */
    public void initLocation(){
        mLocationClient = new LocationClient(getContext());
        BDLocationListener myListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                //Receive Location
                if (getView() == null) {
                    // The view is gone, with the fields bound to it.
                    return;
                }
                if (location != null) {
                    tvInformationSearchLocation.setText(location.getCity());
                    String city = location.getCity();
                    if (city!=null) {
                        // Every 市 is removed from the name; a name left empty sends no request and
                        // falls through to hide the progress bar.
                        String cityname = city.replaceAll("市", "");
                        if (cityname != null && !cityname.equals("")) {
                            // A new Retrofit instance and OkHttp client are built for each
                            // location result, with CommonInterceptor on the client.
                            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://free-api.heweather.com")
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                    .client(getOkHttpClient())
                                    .build();
                            WeatherService weatherService = retrofit.create(WeatherService.class);
                            Call<WeatherBean> call = weatherService.getWeather(cityname, "YOUR_HEWEATHER_KEY");
                            //异步
                            call.enqueue(new Callback<WeatherBean>() {
                                @Override
                                public void onResponse(Response<WeatherBean> response, Retrofit retrofit) {
                                    if (getView() == null) {
                                        return;
                                    }
                                    // The bar is hidden before the body is checked, so an empty
                                    // response still clears it.
                                    pbInformationSearchWeather.setVisibility(View.GONE);
                                    if (response != null && response.body() != null) {
                                        // Only the first HeWeather5 entry is shown; that list must
                                        // be non-empty, since get(0) throws otherwise.
                                        HeWeather5Bean heWeather5Bean = response.body().HeWeather5.get(0);
                                        tvInformationSearchDegree.setText(heWeather5Bean.now.tmp);
                                        tvInformationSearchWeather.setText(heWeather5Bean.now.cond.txt);
                                        setWeatherImage(heWeather5Bean.now.cond.code);
                                    } else {
                                        T.showShort(getContext(), "获取天气失败！");
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    if (getView() == null) {
                                        return;
                                    }
                                    T.showShort(getContext(), "获取天气失败！");
                                    pbInformationSearchWeather.setVisibility(View.GONE);
                                    t.printStackTrace();
                                }

                            });
                            // Returning skips the hide below, leaving the bar to the two weather
                            // callbacks.
                            return;
                        }
                    }
                }
                // No weather request was sent, so nothing else hides the progress bar.
                pbInformationSearchWeather.setVisibility(View.GONE);
            }
        };
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //定位参数：低功耗模式，bd09ll坐标系，仅定位一次，需要地址、位置描述与POI信息
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        //发起定位请求
        mLocationClient.start();
    }
    /**
     * Builds a new client on each call; OkHttp runs CommonInterceptor on every request this client
     * sends.
     */
    private static OkHttpClient getOkHttpClient() {
        //定制OkHttp
        OkHttpClient okHttpClient = new OkHttpClient();
        //公共参数
        okHttpClient.interceptors().add(new CommonInterceptor());
        return okHttpClient;
    }

    private void initRecyclerView() {
        componentBeanList=new ArrayList<>();
        // The stored value is ids joined by commas with no trailing comma, as eventBusEvent writes
        // it; "1,3" gives tiles 1 and 3, and an empty or missing value gives only the more tile.
        String str= SharedPrefsUtil.getValue(getContext(),ShareKeys.INFORMATION_COMPONENT,"");
        if (!TextUtils.isEmpty(str)){
            String[] ids=str.split(",");
            for (int i = 0; i < ids.length; i++) {
                // Integer.valueOf throws on a part that is not a number, such as the empty middle
                // part of "1,,3".
                componentBeanList.add(new ComponentBean(Integer.valueOf(ids[i])));
            }
        }
        // The no-arg bean has componentId 0, which the adapter draws as the more tile; here it is
        // always added last.
        componentBeanList.add(new ComponentBean());
        rvInformationSearrch.setLayoutManager(new GridLayoutManager(getContext(),3));
        informationComponentChooseAdapter =new InformationComponentChooseAdapter(componentBeanList);
        informationComponentChooseAdapter.setOnItemClickListener(new InformationComponentChooseAdapter.OnItemClickListener() {
            @Override
            public void onClick(boolean isMore, int position) {
                if (isMore) {
                    // The array keeps the more tile's trailing 0, e.g. tiles 1 and 3 plus more
                    // give {1,3,0}.
                    int[] componentIds = ComponentBean.transBeanToInt(componentBeanList);
                    ComponentChooseActivity.startActivity(getContext(),componentIds);
                }else {
                    // position comes from the adapter and indexes componentBeanList, which is also
                    // the list the adapter holds as its data.
                    ComponentDetailsActivity.startActivity(getContext(),componentBeanList.get(position).componentId);
                }
            }
        });
        rvInformationSearrch.setAdapter(informationComponentChooseAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; weather and location callbacks that arrive later find no view and
        // stop.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ll_information_search_weather)
    public void onClick() {
        //定位
        initLocation();
        // The bar is shown after initLocation returns; the location callback hides it on every
        // path that sends no weather request.
        pbInformationSearchWeather.setVisibility(View.VISIBLE);
    }

    /**
     * The checks run top to bottom, so exact codes win over ranges listed after them: 301 takes
     * the dayu branch and 302 the leizhenyu branch, while 300 and 304 reach the 300 to 304 range.
     * A code matching nothing gets qing, the same as 100.
     */
    private void setWeatherImage(int code) {
        int imageId;
        if (code >= 200 && code <= 213) {
            imageId = R.drawable.chunfeng;
        } else if (code == 305 || code == 309) {
            imageId = R.drawable.xiaoyu;
        } else if (code == 301 || code == 306 || code == 307 || code == 308 || code == 310 || code == 311 || code == 312) {
            imageId = R.drawable.dayu;
        } else if (code == 101) {
            imageId = R.drawable.duoyun;
        } else if (code == 302 || code == 303) {
            imageId = R.drawable.leizhenyu;
        } else if (code == 100) {
            imageId = R.drawable.qing;
        } else if (code == 103) {
            imageId = R.drawable.qingjianduoyun;
        } else if (code == 102) {
            imageId = R.drawable.shaoyun;
        } else if (code <= 508 && code >= 500) {
            imageId = R.drawable.wumai;
        } else if (code <= 407 && code >= 400) {
            imageId = R.drawable.xue;
        } else if (code == 104) {
            imageId = R.drawable.yintian;
        } else if (code <= 304 && code >= 300) {
            imageId = R.drawable.zhenyu;
        } else {
            imageId = R.drawable.qing;
        }
        Glide.with(getContext()).load(imageId).into(ivInformationSearchWeather);
    }

    /**
     * On Lollipop and later the spacer view is shown at App.tintHeight tall and full width; on
     * earlier versions it is hidden.
     */
    private void initTintBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            informationView.setVisibility(View.VISIBLE);
            informationView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, App.tintHeight));
        } else {
            informationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void eventBusEvent(EventBusBean eventBusBean) {
        super.eventBusEvent(eventBusBean);
        // Only the refresh key is handled here; every event has already gone to the base class
        // call above.
        if (eventBusBean.key.equals(EventBusKeys.REFRESH_INFORMATION_COMPONENT)){
            // The field now points at the event's list, which setNewData then hands to the
            // adapter.
            componentBeanList= (List<ComponentBean>) eventBusBean.data;
            informationComponentChooseAdapter.setNewData(componentBeanList);
            StringBuilder stringBuilder = new StringBuilder();
            for (ComponentBean bean:componentBeanList){
                // Id-0 entries are skipped so the more tile is never stored; initRecyclerView adds
                // it back on load.
                if (bean.componentId!=0){
                    stringBuilder.append(bean.componentId);
                    stringBuilder.append(",");
                }
            }
            // Drops the final comma: ids 1 and 3 build "1,3," and store "1,3"; with no non-zero
            // ids the stored value is empty.
            String result=stringBuilder.length()>0?stringBuilder.toString().substring(0,stringBuilder.toString().length()-1):"";
            SharedPrefsUtil.putValue(getContext(),ShareKeys.INFORMATION_COMPONENT,result);
        }
    }
}
