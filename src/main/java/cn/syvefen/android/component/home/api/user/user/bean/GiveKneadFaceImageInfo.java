/*
 * Describes a face-avatar gift to send: the avatar's name and parameters, the original image name,
 * the ecpt values of giver and receiver, and the gift type. Each field is private behind a plain
 * getter and setter.
 */
package cn.syvefen.android.component.home.api.user.user.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

public class GiveKneadFaceImageInfo extends BaseApiBean {
    /**
     * 捏脸头像名字
     */
    private String avatarName;
    /**
     * 捏脸头像参数
     */
    private String avatarParams;
    /**
     * 赠送者ecpt
     */
    private String userIdEcpt;
    /**
     * 被赠送者ecpt
     */
    private String targetUserIdEcpt;
    /**
     * 赠送类型 1 只赠送形象 2 支持第一次互选赠送
     */
    private int giftType;

    /**
     * 原图头像名字
     */
    private String oriAvatarName;

    public String getAvatarName() {
        return avatarName;
    }

    /**
     * Parameters are kept as an opaque string; this bean neither parses nor validates them.
     */
    public String getAvatarParams() {
        return avatarParams;
    }

    /**
     * Gift type 1 sends the image alone and 2 sends it with the first mutual pick, the same codes
     * as GiveKneadFaceImageType.
     */
    public int getGiftType() {
        return giftType;
    }

    public String getOriAvatarName() {
        return oriAvatarName;
    }

    public String getTargetUserIdEcpt() {
        return targetUserIdEcpt;
    }

    public String getUserIdEcpt() {
        return userIdEcpt;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public void setAvatarParams(String avatarParams) {
        this.avatarParams = avatarParams;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setOriAvatarName(String oriAvatarName) {
        this.oriAvatarName = oriAvatarName;
    }

    public void setTargetUserIdEcpt(String targetUserIdEcpt) {
        this.targetUserIdEcpt = targetUserIdEcpt;
    }

    public void setUserIdEcpt(String userIdEcpt) {
        this.userIdEcpt = userIdEcpt;
    }
}
