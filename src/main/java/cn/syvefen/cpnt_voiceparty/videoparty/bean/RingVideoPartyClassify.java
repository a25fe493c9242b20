package cn.syvefen.cpnt_voiceparty.videoparty.bean;

/**
 * @Description : ringVideoParty 相关分类参数
 */
public class RingVideoPartyClassify {
    /**
     * The grouping values are negative so they cannot collide with real category ids such as ALL.
     */
    public static final int ALL = 1;// 全部分类
    public static final int SUBSCRIBE = -100; // 关注列表分组
    public static final int REMIND = -200; // 预约列表分组

}
