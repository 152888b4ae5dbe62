/** Stand-in for Baidu Map SDK's PoiInfo (not served by the registry): only the members this app calls. */
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place: its id, name, address and province; passed between activities as a Parcelable.
 */
public class PoiInfo implements Parcelable {

    /**
     * Holds a place's id, name, address and province only, and parcels exactly these four strings
     * in this order, which the Parcel constructor must read back identically.
     */
    public String uid;
    private String name;
    private String address;
    private String province;

    public PoiInfo() {
    }

    public PoiInfo(String uid, String name, String address, String province) {
        this.uid = uid;
        this.name = name;
        this.address = address;
        this.province = province;
    }

    protected PoiInfo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        address = in.readString();
        province = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(province);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
