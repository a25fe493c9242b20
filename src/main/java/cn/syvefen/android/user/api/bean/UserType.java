package cn.syvefen.android.user.api.bean;

/**
 * If enum constants are deserialized by name, renaming one breaks matching with incoming values.
 */
public enum UserType {
    /**
     * 普通用户
     */
    NORMAL,

    /**
     * 虚拟用户
     */
    VIRTUAL,

    /**
     * 机器人
     */
    ROBOT,

    /**
     * 官方账号
     */
    OFFICIAL,

    /**
     * 尊贵账号
     */
    PREMIUM,

    /**
     * VIP用户
     */
    VIP,

    /**
     * 企业号
     */
    ENTERPRISE,
    /**
     * 个人免费号
     */
    FREE
}
