/*
 * Serializable location data for publishing, holding a location status string, a show flag, city
 * and point names, and two city identifiers set only by direct field assignment.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * 发布的时候用到的
 */
public class PositionInfo implements Serializable {
    public String locationStr; // 当前定位error码，空==>无 其他不为空
    public boolean showPosition;  // 是否显示位置 默认false
    public String cityName; //广播出来的城市名
    public String position; //poi点

    public PositionInfo() {
    }

    /**
     * The arguments come as position then cityName, the reverse of the field order above. Swapping
     * them at a call site still compiles.
     */
    public PositionInfo(String locationStr,boolean showPosition,String position,String cityName) {
        this.locationStr = locationStr;
        this.showPosition = showPosition;
        this.position = position;
        this.cityName = cityName;
    }

    public String baiduCityCode;//百度城市code
    /**
     * 百度城市uid
     */
    public String baiduUid;
}
