// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Lacks the SDK's other factories, such as zoomTo.
 */
public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, null);
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(null, latLng);
    }
}
