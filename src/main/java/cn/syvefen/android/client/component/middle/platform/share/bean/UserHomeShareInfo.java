package cn.syvefen.android.client.component.middle.platform.share.bean;

import java.io.Serializable;

/**
 * 用户主页分享的相关信息
 */
public class UserHomeShareInfo implements Serializable {
    /**
     * 微信小程序路径
     */
    public String wxPath;
    /**
     * 微信小程序id
     */
    public String wxId;
    /**
     * 标题
     */
    public String title;
    /**
     * 帖子内容
     */
    public String content;
    /**
     * 帖子第一个媒体
     */
    public String postUrl;
    /**
     * 跳转相关链接
     */
    public String url;

    //头像名称
    public String avatarName;
    //头像背景色
    public String avatarBgColor;
    /**
     * 卡片类型
     */
    public String linkType;
    /**
     * 卡片信息
     */
    public String cardTitle;
    /**
     * 卡片内容
     */
    public String cardContent;

}
