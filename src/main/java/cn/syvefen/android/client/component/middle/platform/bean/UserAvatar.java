package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * 换装用户头像
 *
 */
public class UserAvatar implements Serializable {

    public long id; //主键id
    public long userId;//用户id
    /**
     * Parts are joined by underscores, e.g. 0_0_0_1_0 splits into five parts.
     */
    public String avatarName;//形象名称，格式：0_0_0_1_0
    public long createTime; //生成时间
    public String oriAvatarName;// 原始形象名称，格式：0_0_0_1_0
    public String avatarBgColor;//背景色，格式:[r,g,b] 如:{255,255,255}
    public String params;//扩展参数json字符串格式
}
