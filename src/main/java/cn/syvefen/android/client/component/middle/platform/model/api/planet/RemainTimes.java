package cn.syvefen.android.client.component.middle.platform.model.api.planet;

import java.io.Serializable;

/**
 * 星球助力次数相关信息
 */
public class RemainTimes implements Serializable {
    // 普通助力剩余次数
    public int commonRemainTimes;
    //  普通助力日上限
    public int commonSunTimes;
    // 是否剩余助力次数较低
    public boolean impactLow;
    // 剩余次数
    public int remainTimes;
    // 总次数
    public int sumTimes;

}
