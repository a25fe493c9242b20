// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.TextureMapView (the SDK is not served by a registry): an
// empty frame that holds one BaiduMap; nothing is drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
