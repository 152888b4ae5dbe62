package com.ixsadex.baselib.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

/**
 * One-shot location with the Baidu LocationClient: locate starts a client that asks for the
 * address, stops it at the first fix and hands the fix to the listener on the main thread. The
 * caller must hold the location permission.
 */
public class BaiduMapLocateUtil {

    /**
     * Clients started and not yet stopped.
     */
    private static final List<LocationClient> RUNNING = new ArrayList<>();

    private BaiduMapLocateUtil() {
    }

    public interface OnLocateCompletedListener {
        void onLocateCompleted(double latitude, double longitude, BDLocation location);
    }

    public static void locate(Context context, final OnLocateCompletedListener listener) {
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setScanSpan(0);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.unRegisterLocationListener(this);
                stop(client);
                listener.onLocateCompleted(location.getLatitude(), location.getLongitude(), location);
            }
        });
        synchronized (RUNNING) {
            RUNNING.add(client);
        }
        client.start();
    }

    /**
     * Stops every client still waiting for its fix; their listeners are not called.
     */
    static void stopAll() {
        List<LocationClient> clients;
        synchronized (RUNNING) {
            clients = new ArrayList<>(RUNNING);
        }
        for (LocationClient client : clients) {
            stop(client);
        }
    }

    private static void stop(LocationClient client) {
        client.stop();
        synchronized (RUNNING) {
            RUNNING.remove(client);
        }
    }
}
