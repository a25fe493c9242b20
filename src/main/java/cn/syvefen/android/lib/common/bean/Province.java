/*
 * Top level of the province, city and county tree: getNextModel returns its city list, and each
 * CityInfo then yields its counties.
 */
package cn.syvefen.android.lib.common.bean;

import java.util.List;

public class Province implements CityWheelModel {
    public String name;
    public List<CityInfo> city;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<CityInfo> getNextModel() {
        return city;
    }
}
