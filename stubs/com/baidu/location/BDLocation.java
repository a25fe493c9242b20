// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (not served by a registry):
// the fields of a location result that the app reads.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String city;
    private String province;
    private int locationWhere = 2;
    private String adCode;
    private String cityCode;
    private String country;
    private String district;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public int getLocationWhere() {
        return locationWhere;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }
}
