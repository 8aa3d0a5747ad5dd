/*
 * Holds the current-conditions object, now, of one weather entry.
 */
package com.beltenia.dyschool.bean.weather;

public class HeWeather5Bean {
    /**
     * now : {"tmp":"21","vis":"10","fl":"22","cond":{"code":100,"txt":"晴"},"hum":"82","pres":"989","pcpn":"0"}
     */

    public NowBean now;

}
