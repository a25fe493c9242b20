package cn.syvefen.android.business.sensetime.modular.clockin.config;

/**
 * 打卡模版是否有背景透明框标识
 */
public class ClockInTemplateHaveBackgroundBoxSign {
    /**
     * 无
     */
    public static final int NOTHING = 1;
    /**
     * 有
     */
    public static final int HAVE = 2;
}
