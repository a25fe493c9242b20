/*
 * Place lookup result: address text, its parts, coordinates, and nearby places, with their count
 * stored separately.
 */
package cn.syvefen.android.lib.common.location.bean;

import java.io.Serializable;

public class LocationResult implements Serializable {
    public String address;
    public AddressComponent address_component;
    public Location location;
    public Poi[] pois;
    public int poi_count;
}
