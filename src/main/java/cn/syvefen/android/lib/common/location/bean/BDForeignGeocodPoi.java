/*
 * Response body of reverseForeignGeocoding: a status code and a result with the formatted address,
 * coordinates, address parts and nearby places. The nested classes are Serializable too, so the
 * whole object graph can be serialized.
 */
package cn.syvefen.android.lib.common.location.bean;

import java.io.Serializable;
import java.util.List;

public class BDForeignGeocodPoi implements Serializable {
    public int status;
    public GeocodPoi result;

    public static class GeocodPoi implements Serializable{
        public String formatted_address;//格式化地理位置
        public Location location;
        public AddressComponent addressComponent;
        public List<GeocodNearPoi> pois;

    }

    /**
     * Inside this class the name AddressComponent refers to this nested type, not to the
     * package-level class of the same name.
     */
    public static class AddressComponent implements Serializable{
        public String country;
        public String province;
        public String city;
        public String town;
        public String district;
        public String street;
        public String street_number;

    }

    public static class GeocodNearPoi implements Serializable{
        public String addr;
        public String name;
        public Position point;
    }

    public static class Position implements Serializable{
        public double x;
        public double y;
    }

}
