/*
 * Holds the parsed extension fields of a notice: link and button targets, avatar-jump permission,
 * tag and extra text, like type, and image URLs with sizes.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import java.io.Serializable;

/**
 * extJson扩展实体
 */
public class NoticeExtJson implements Serializable {
    /**前端可以识别的linktype*/
    public String linkType;
    /**h5链接*/
    public String h5Url;
    /**前端兼容最小api*/
    public String minButtonVersion;
    /**按钮文本*/
    public String buttonText;
    /**按钮链接具体哪种类型*/
    public String buttonLinkType;
    /**是否允许点击头像跳转*/
    public boolean enableAvatarJump;
    /**标签名字*/
    public String tagName;
    /**扩展文本*/
    public String extendTxt;
    /**扩展文本链接*/
    public String extendLink;
    /**文本*/
    public String txt;
    /**点赞类型*/
    public int likeType;
    public String avatarImgUrl;
    public String partyCoverUrl;
    public String signatureImgUrl;
    /**
     * Width and height are kept as strings, so callers must parse them before using them as
     * numbers.
     */
    public String signatureImgWidth;
    public String signatureImgHeight;

    @Override
    public String toString() {
        // Prints only seven fields and leaves out the text, like type and image fields;
        // enableAvatarJump is quoted like a string.
        return "NoticeExtJson{" +
                "linkType='" + linkType + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", enableAvatarJump='" + enableAvatarJump + '\'' +
                ", tagName='" + tagName + '\'' +
                ", minButtonVersion='" + minButtonVersion + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", buttonLinkType='" + buttonLinkType + '\'' +
                '}';
    }
}
