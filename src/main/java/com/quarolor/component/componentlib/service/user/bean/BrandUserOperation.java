/*
 * Serializable brand activity entry with image, text and target fields; source starts at 3, not 0,
 * when it is never set.
 */
package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/**
 * 品牌活动
 */
public class BrandUserOperation implements Serializable {
    public String brandTagId;
    public String imgUrl;
    public int type;
    public String content;
    /**
     * 0指定用户，1指定圈子，2指定圈子动态 3 个人主页
     */
    public String targetInfo;

    /**
     * 1=deeplink
     */
    public int source=3;

}
