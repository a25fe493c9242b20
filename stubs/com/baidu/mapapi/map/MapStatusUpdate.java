// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate: a new status, or a new centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLng target;

    MapStatusUpdate(MapStatus status, LatLng target) {
        this.status = status;
        this.target = target;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status;
        }
        return new MapStatus.Builder(current).target(target).build();
    }
}
