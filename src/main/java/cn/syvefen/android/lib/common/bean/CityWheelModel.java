/*
 * Node of a province, city and county tree: each level gives a display name and a child list,
 * which is null at the leaf.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 数据关系
 */

public interface CityWheelModel extends Serializable {
    String getName();

    List<? extends CityWheelModel> getNextModel();
}
