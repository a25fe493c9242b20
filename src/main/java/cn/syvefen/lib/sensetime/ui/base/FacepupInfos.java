/*
 * Public-field holder for one face-shaping preset: a map from parameter name to value, an id and
 * two flags.
 */
package cn.syvefen.lib.sensetime.ui.base;

import java.util.Map;

public class FacepupInfos {
    //捏脸参数的组合
    public Map<String, Float> data;

    //捏脸的唯一id
    public int dataID;

    public boolean isCustom;

    public boolean isRing;
}
