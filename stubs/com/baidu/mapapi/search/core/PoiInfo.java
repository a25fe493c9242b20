// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.PoiInfo (the SDK is not served by
// a registry): a place as the code reads and fills it, with public fields and their accessors;
// Parcelable as the SDK's is (routes carry it with withParcelable).
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;

    public PoiInfo() {
    }

    protected PoiInfo(Parcel in) {
        name = in.readString();
        uid = in.readString();
        address = in.readString();
        city = in.readString();
        if (in.readInt() == 1) {
            double latitude = in.readDouble();
            location = new LatLng(latitude, in.readDouble());
        }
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeInt(location == null ? 0 : 1);
        if (location != null) {
            dest.writeDouble(location.latitude);
            dest.writeDouble(location.longitude);
        }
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
