/** Stand-in for Baidu Location SDK's LocationClientOption (not served by the registry): only the members this app calls. */
package com.baidu.location;

/**
 * Settings of a LocationClient: whether fixes carry the address, the repeat interval in ms
 * (below 1000: one fix per start or request), coordinate type, GPS and mode.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    boolean isNeedAddress;
    int scanSpan;
    String coorType = "gcj02";
    boolean openGps;
    LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
