/*
 * Picker entry with a name and a list of district strings; it exposes only its wheel text, which
 * is the name, or an empty string when that is null.
 */
package cn.syvefen.android.miniprogram.core.bean;

import cn.syvefen.android.miniprogram.core.widget.picker.IWheelEntity;

import java.io.Serializable;
import java.util.List;

public class DistrictEntity implements IWheelEntity, Serializable {
    private String name;
    private List<String> districts;

    @Override
    public String getWheelText() {
        return name == null ? "" : name;
    }
}
