/*
 * Holder for address parts from nation down to street number, plus direction, distance text and an
 * integer country code.
 */
package cn.syvefen.android.lib.common.location.bean;

public class AddressComponent {
    public String nation;
    public String province;
    public String city;
    public String district;
    public String street;
    public String adcode;
    public String street_number;
    public String direction;
    public String disance;
    public int country_code;
}
