// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: keeps the map status and overlays it is
// given; nothing is drawn and no touch, click or status-change event is raised by it.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapClickListener clickListener;

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mapStatus = update.applyTo(mapStatus);
        }
    }

    /**
     * Applies the update at once, whereas Baidu's map moves to the new status gradually.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void clear() {
        overlays.clear();
    }

    /**
     * Returns an empty Overlay not linked to the options; Baidu's map returns the drawn overlay,
     * such as a Marker.
     */
    public Overlay addOverlay(OverlayOptions options) {
        overlays.add(options);
        return new Overlay();
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DISTANCE_CHANGE = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
