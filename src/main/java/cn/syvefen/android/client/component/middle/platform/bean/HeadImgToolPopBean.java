/*
 * Popup data: a title, content, an image URL and a creation time stored as a long.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * desc: 头像页弹窗
 */
public class HeadImgToolPopBean implements Serializable {
    public String popTitle;
    public String popContent;
    public long createTime;
    public String popImgUrl;
}
