/*
 * Middle level of the province, city and county tree: a named city whose getNextModel returns its
 * area list of counties.
 */
package cn.syvefen.android.lib.common.bean;

import java.util.List;

/**
 * 市
 */
public class CityInfo implements CityWheelModel {
    public String name;
    public List<County> area;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<County> getNextModel() {
        return area;
    }
}
