package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/**
 * 关联朋友
 */
public class Ringmate implements Serializable {

    /**
     * 对方的userId
     */
    public String targetIdEcpt ="";

    /**
     * 头像名称
     */
    public String avatarName="";

    /**
     * 头像背景颜色
     */
    public String avatarBgColor="";

    /**
     * 头像链接
     */
    public String imageUrl;

    /**
     * 用户加密id
     */
    public String userIdEcpt;

    /**
     *个号
     */
    public String targetId;
    /**
     * 数据的时间
     */
    public long createTime;
}
