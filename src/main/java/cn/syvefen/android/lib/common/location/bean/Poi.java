/*
 * Serializable place entry with title, coordinates, address, distance and location hierarchy.
 */
package cn.syvefen.android.lib.common.location.bean;

import java.io.Serializable;

public class Poi implements Serializable {
    public String title;
    public String id;
    public String category;
    public Location location;
    public String address;
    public float _distance;
    public String _dir_desc;
    /**
     * bdCityCode and bdUid start as empty strings, unlike the other String fields, which start as
     * null.
     */
    public String bdCityCode = "";
    public String city;
    public String country;//代表国家
    public String province;//代表省份，省信息
    public String bdUid = "";
    public String code;

    public Poi() {
    }

    /**
     * The constructors set only the title, or the title and city.
     */
    public Poi(String title) {
        this.title = title;
    }

    public Poi(String title, String city) {
        this.title = title;
        this.city = city;
    }
}
