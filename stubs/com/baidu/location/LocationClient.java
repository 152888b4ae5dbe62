/** Stand-in for Baidu Location SDK's LocationClient (not served by the registry): only the members this app calls. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client with no positioning: its fix is read from system properties
 * (ixsadex.location.lat, .lng, .province, .city, .cityCode, .district, .street, .adCode,
 * .address), each defaulting to Tiananmen, Beijing. start() and requestLocation() post a fix to
 * the registered listeners on the main thread, repeated every scan span while started when the
 * option sets one of 1000 ms or more. The address is filled only if the option asks for it.
 */
public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            mainHandler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks for one more fix: 0 when started, 1 when not.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
        return 0;
    }

    private BDLocation currentLocation() {
        double latitude = number("ixsadex.location.lat", 39.908823);
        double longitude = number("ixsadex.location.lng", 116.397470);
        Address address;
        if (option.isNeedAddress) {
            String province = System.getProperty("ixsadex.location.province", "北京市");
            String city = System.getProperty("ixsadex.location.city", "北京市");
            String district = System.getProperty("ixsadex.location.district", "东城区");
            String street = System.getProperty("ixsadex.location.street", "东长安街");
            address = new Address("中国", province, city,
                    System.getProperty("ixsadex.location.cityCode", "131"), district, street,
                    System.getProperty("ixsadex.location.adCode", "110101"),
                    System.getProperty("ixsadex.location.address",
                            "中国" + (province.equals(city) ? "" : province) + city + district + street));
        } else {
            address = new Address(null, null, null, null, null, null, null, null);
        }
        return new BDLocation(latitude, longitude, BDLocation.TypeNetWorkLocation, address);
    }

    private static double number(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
