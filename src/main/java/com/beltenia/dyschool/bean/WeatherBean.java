package com.beltenia.dyschool.bean;

import com.beltenia.dyschool.bean.weather.HeWeather5Bean;

import java.util.List;

/**
 * Holds a list of HeWeather5Bean items in a field named HeWeather5.
 */
public class WeatherBean {

    public List<HeWeather5Bean> HeWeather5;

}
