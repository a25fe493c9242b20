/*
 * Immutable event whose url, request data and JSON response are fixed in the constructor; the map
 * and JSONObject are kept by reference, so later changes to them show through the event.
 */
package cn.syvefen.android.client.component.middle.platform.event.h5;

import org.json.JSONObject;

import java.util.Map;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

/** A request made for an H5 page succeeded. */
public class H5NetworkSuccessEvent extends BaseEvent {
    public final String url;
    public final Map<String, Object> data;
    public final JSONObject response;

    public H5NetworkSuccessEvent(String url, Map<String, Object> data, JSONObject response) {
        this.url = url;
        this.data = data;
        this.response = response;
    }
}
