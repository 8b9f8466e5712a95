// Stand-in for the Baidu location SDK (com.baidu.location): how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean onceLocation = true;
    String coorType = "gcj02";
    boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setOnceLocation(boolean once) {
        this.onceLocation = once;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
