/*
 * Serializable value for one share cell: the icon drawable, its size in dp as passed to
 * ShareItemView.setIcon, the title, and the ShareType code reported when the cell is tapped.
 */
package cn.syvefen.android.square.share.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    /**
     * 图标资源ID
     */
    public int iconRes;

    /**
     * 图标大小
     */
    public int iconSize;

    /**
     * 标题
     */
    public String title;

    /**
     * 分享命令
     * 具体命令为 {@link ShareType}
     */
    public int shareType;

    public ShareBean(int iconRes, int iconSize, String title, int shareType) {
        this.iconRes = iconRes;
        this.iconSize = iconSize;
        this.title = title;
        this.shareType = shareType;
    }
}
