/*
 * Serializable chat share payload holding share type, thumbnail and target URLs, title,
 * description, content and media type.
 */
package cn.syvefen.android.miniprogram.core.bean;

import cn.syvefen.android.lib.common.bean.MediaType;

import java.io.Serializable;

public class SMPChatShareInfo implements Serializable {
    public int shareType;
    public String thumbUrl; // 缩略图链接
    public String url;
    public String title; // 标题
    public String desc;
    public String linkUrl;
    public MediaType type; // 资源类型
    public String content;
}
