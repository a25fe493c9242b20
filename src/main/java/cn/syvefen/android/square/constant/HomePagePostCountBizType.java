package cn.syvefen.android.square.constant;

/**
 * 个人主页"分享X条动态"埋点枚举
 */
public class HomePagePostCountBizType {

    /**
     * 未定义
     */
    public static final int UNDEFINED = -99;
    /**
     * 动态条数为0
     */
    public static final int EMPTY = 0;
    /**
     * 动态条数较少
     */
    public static final int LESS_THAN = 1;
    /**
     * 动态条数较多
     */
    public static final int GREATER_THAN = 2;
}
