/*
 * Stand-in for the com.baidu.location Baidu location SDK, which no registry serves: only the members
 * this app calls. There is no positioning device here: start() posts one fix to the main looper for
 * every registered listener. Its city is the system property baidu.location.city, read when the fix
 * is made; with the property unset or empty the fix fails (city null).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String city = System.getProperty("baidu.location.city");
                BDLocation location = new BDLocation(city == null || city.isEmpty() ? null : city);
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
