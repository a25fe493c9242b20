/*
 * Callback set for location lookups: nearby points of interest with their names, the address of
 * the centre point, and raw coordinates.
 */
package cn.syvefen.android.lib.common.api;

import cn.syvefen.android.lib.common.location.bean.Poi;

import java.util.List;

public interface OnGetLocation {
    /**
     * 获取周边位置信息
     *
     */
    void onGetRecommendLocationList(List<Poi> pois, List<String> names);

    /**
     * 获取中心点地址
     */
    void onGetLocation(Poi poi, String position);

    void onGetLongitudeAndLatitude(double lng, double lat);
}
