// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.PoiInfo (the SDK is not served by
// a registry): a place as the code reads and fills it, with public fields and their accessors.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
