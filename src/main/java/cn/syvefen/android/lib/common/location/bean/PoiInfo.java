/*
 * Response wrapper holding status, request id, message and a LocationResult.
 */
package cn.syvefen.android.lib.common.location.bean;

import java.io.Serializable;

public class PoiInfo implements Serializable {
    public int status;
    public String request_id;
    public String message;
    public LocationResult result;
}
