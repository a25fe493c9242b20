package cn.syvefen.android.component.chat.poi;

import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.TextureMapView;

/**
 * Helpers for the Baidu map view of the location page.
 */
public class BaiduMapUtil {

    /**
     * Hides the map view's own children: the logo (an ImageView) and the zoom buttons.
     */
    public static void goneMapViewChild(TextureMapView mapView, boolean goneLogo, boolean goneZoomControls) {
        if (mapView == null) {
            return;
        }
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View child = mapView.getChildAt(i);
            if (goneLogo && child instanceof ImageView) {
                child.setVisibility(View.GONE);
            }
            if (goneZoomControls && child instanceof ZoomControls) {
                child.setVisibility(View.GONE);
            }
        }
    }
}
