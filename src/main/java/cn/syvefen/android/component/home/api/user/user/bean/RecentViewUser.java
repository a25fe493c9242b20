/*
 * Describes one recent profile viewer's background, avatar name and avatar colour for display.
 */
package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * 最近查看我的用户头像背景信息
 */
public class RecentViewUser implements Serializable {
    public String background;
    public String avatarName;
    public String avatarColor;
}
