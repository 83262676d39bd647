/*
 * Plain stand-in for Baidu location: there is no positioning device here, so the position is a
 * setting, read from Java system properties: "baidu.latitude" (default 39.915),
 * "baidu.longitude" (default 116.404), and, only when the option asks for address details,
 * "baidu.address" (default "北京市东城区") and "baidu.citycode" (default "131").
 * start() delivers one fix to the registered listeners on the main thread, unless stop() comes first.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        double latitude = Double.parseDouble(System.getProperty("baidu.latitude", "39.915"));
        double longitude = Double.parseDouble(System.getProperty("baidu.longitude", "116.404"));
        String address = null;
        String cityCode = null;
        if (option.isNeedAddress) {
            address = System.getProperty("baidu.address", "北京市东城区");
            cityCode = System.getProperty("baidu.citycode", "131");
        }
        final BDLocation location = new BDLocation(latitude, longitude, address, cityCode);
        final List<BDAbstractLocationListener> receivers = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : receivers) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
