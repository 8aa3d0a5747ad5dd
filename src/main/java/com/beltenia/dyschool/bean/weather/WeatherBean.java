/*
 * Holds a list of HeWeather5Bean entries in a package-private field.
 */
package com.beltenia.dyschool.bean.weather;

import java.util.List;

public class WeatherBean {

    List<HeWeather5Bean> HeWeather5;

}
