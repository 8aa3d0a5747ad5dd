/*
 * Stand-in for the com.baidu.location Baidu location SDK, which no registry serves: only the members
 * this app calls. There is no positioning here: start() and requestLocation()
 * each post one fix to the main looper for every registered listener. Its city is the system
 * property baidu.location.city, read when the fix is made, with locType TypeNetWorkLocation; with
 * the property unset or empty the fix fails: locType TypeServerError and city null. A fix still
 * pending when stop() is called is not delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String CITY_PROPERTY = "baidu.location.city";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation();
            String city = System.getProperty(CITY_PROPERTY);
            if (city == null || city.isEmpty()) {
                location.setLocType(BDLocation.TypeServerError);
            } else {
                location.setLocType(BDLocation.TypeNetWorkLocation);
                location.setCity(city);
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more fix; returns 0 when one is posted, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(report);
        return 0;
    }
}
