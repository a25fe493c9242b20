// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi: a point of interest tapped on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    private String name;
    private LatLng position;

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
