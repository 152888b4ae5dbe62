/** Stand-in for Baidu Map SDK's PoiSearch (not served by the registry): only the members this app calls. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Place search over the places listed in pois.json beside this class (a class-path resource):
 * places whose name or address contains the keyword, nearest first, within the radius when
 * radiusLimit is set, one page at a time. Answers are posted on the main thread.
 */
public class PoiSearch {

    /**
     * Answers nearby searches from the places in a local pois.json class-path resource instead of
     * Baidu's online service. That file is read once into a static list shared by all instances.
     * Keyword matching, radius filtering, nearest-first sorting and paging all run synchronously
     * in searchNearby; only the handing of the result to the listener is posted to the main
     * thread.
     */
    private static final String TAG = "PoiSearch";
    private static final String DATA = "pois.json";
    private static final double EARTH_RADIUS_M = 6371000d;

    /** A listed place and where it is. */
    private static final class Place {
        final PoiInfo info;
        final double latitude;
        final double longitude;

        Place(PoiInfo info, double latitude, double longitude) {
            this.info = info;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static List<Place> places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still on their way are no longer handed on. */
    public void destroy() {
        listener = null;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null) {
            return false;
        }
        String keyword = option.keyword == null ? "" : option.keyword.trim().toLowerCase(Locale.ROOT);
        List<Place> found = new ArrayList<>();
        for (Place place : getPlaces()) {
            if (keyword.isEmpty() || contains(place.info.getName(), keyword) || contains(place.info.getAddress(), keyword)) {
                if (option.location != null && option.radiusLimit && option.radius > 0
                        && distance(option, place) > option.radius) {
                    continue;
                }
                found.add(place);
            }
        }
        if (option.location != null) {
            final PoiNearbySearchOption centre = option;
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(distance(centre, a), distance(centre, b));
                }
            });
        }
        int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
        int totalPages = (found.size() + capacity - 1) / capacity;
        int from = Math.max(0, option.pageNum) * capacity;
        List<PoiInfo> page = null;
        if (from < found.size()) {
            page = new ArrayList<>();
            for (Place place : found.subList(from, Math.min(found.size(), from + capacity))) {
                page.add(copy(place.info));
            }
        }
        final PoiResult result = new PoiResult(page, totalPages);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Answers with a detail result; the code reads nothing from it.
     */
    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        // Unlike Baidu's SDK, which looks up the places named by poiUids online, this stub ignores
        // the ids and posts an empty detail result.
        if (option == null) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(new PoiDetailSearchResult());
                }
            }
        });
        return true;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static PoiInfo copy(PoiInfo info) {
        return new PoiInfo(info.uid, info.getName(), info.getAddress(), info.getProvince());
    }

    /**
     * Great-circle distance in metres from the search centre to the place.
     */
    private static double distance(PoiNearbySearchOption option, Place place) {
        double lat1 = Math.toRadians(option.location.latitude);
        double lat2 = Math.toRadians(place.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(place.longitude - option.location.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * The listed places, read once from pois.json: an array of objects with uid, name, address,
     * province, lat and lng.
     */
    private static synchronized List<Place> getPlaces() {
        if (places != null) {
            return places;
        }
        List<Place> list = new ArrayList<>();
        try (InputStream in = PoiSearch.class.getResourceAsStream(DATA)) {
            if (in == null) {
                Log.w(TAG, DATA + " is not on the class path");
            } else {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    PoiInfo info = new PoiInfo(item.optString("uid"), item.optString("name"),
                            item.optString("address"), item.optString("province"));
                    list.add(new Place(info, item.optDouble("lat"), item.optDouble("lng")));
                }
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "cannot read " + DATA, e);
        }
        // A missing or unreadable file still gets cached, as an empty or partly filled list, so
        // later searches never retry the read.
        places = list;
        return places;
    }
}
