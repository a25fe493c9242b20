/*
 * Latitude and longitude pair shared by the place and result beans.
 */
package cn.syvefen.android.lib.common.location.bean;

import java.io.Serializable;

public class Location implements Serializable {
    public double lat;
    public double lng;
}
