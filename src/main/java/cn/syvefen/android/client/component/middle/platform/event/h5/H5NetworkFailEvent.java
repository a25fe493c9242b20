package cn.syvefen.android.client.component.middle.platform.event.h5;

import java.util.Map;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

/** A request made for an H5 page failed with code and message. */
public class H5NetworkFailEvent extends BaseEvent {
    public final String url;
    public final Map<String, Object> data;
    public final int code;
    public final String message;

    public H5NetworkFailEvent(String url, Map<String, Object> data, int code, String message) {
        this.url = url;
        this.data = data;
        this.code = code;
        this.message = message;
    }
}
