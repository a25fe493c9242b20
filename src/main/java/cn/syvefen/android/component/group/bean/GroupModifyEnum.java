/*
 * Plain class of static string keys, not a Java enum, naming which group property is being
 * changed: name, introduction, notice, profile picture or label.
 */
package cn.syvefen.android.component.group.bean;

public class GroupModifyEnum {
    /**
     * 改名
     */
    public static String GROUP_NAME = "group_name";

    /**
     * 改介绍
     */
    public static String GROUP_INTRODUCTION = "group_introduction";

    /**
     * 改公告
     */
    public static String GROUP_NOTICE = "group_notice";

    /**
     * 改头像
     */
    public static String GROUP_PROFILE = "group_profile";

    /**
     * 改标签
     */
    public static String GROUP_LABEL = "group_label";
}
