/*
 * Leaf of the province, city and county tree: getNextModel returns null, so any walk over the tree
 * must stop here instead of iterating.
 */
package cn.syvefen.android.lib.common.bean;

import java.util.List;

/**
 * 县
 */
public class County implements CityWheelModel {
    public String name;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<? extends CityWheelModel> getNextModel() {
        return null;
    }
}
