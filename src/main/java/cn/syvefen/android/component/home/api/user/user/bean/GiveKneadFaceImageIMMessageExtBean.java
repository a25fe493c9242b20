/*
 * Carries the extension data of an IM message that delivers a gifted face-avatar image: the gift
 * and commodity ids, the gift type, the gifted image and its original picture link, the giver's
 * signature, targetUserIdEcpt and userPrivilegeId. Every field is private behind a plain getter
 * and setter, so it is filled and read like a standard bean.
 */
package cn.syvefen.android.component.home.api.user.user.bean;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

@ClassExposed
public class GiveKneadFaceImageIMMessageExtBean extends BaseApiBean {
    private long giftId;
    private String commodityIdentity;
    /**
     * 1 互选之前，只赠送捏脸形象，“我也要捏张脸” 挂件按钮不可点击。
     * 2 互选之后才可以赠送，赠送时需要有个弹窗，赠送多少星钻
     */
    private int giveType;

    /**
     * 头像
     */
    private String avatar; // 捏脸形象，如果类型是“纯赠送”类型，这里会返回用户默认头像json串
    private String oriAvatar; // 送出去的捏脸形象原图链接

    /**
     * 赠送者底部签名
     */
    private String gifterAutograph;
    /**
     * 赠送者ecpt
     */
    private String targetUserIdEcpt;

    /**
     * 捏脸形象赠送者的用户身份Id
     */
    private String userPrivilegeId;

    /**
     * For the gift-only type this holds the user's default avatar as a JSON string rather than a
     * face-avatar image.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getCommodityIdentity() {
        return commodityIdentity;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getGifterAutograph() {
        return gifterAutograph;
    }

    /**
     * Returns 1 or 2 per the field's notes, matching
     * GiveKneadFaceImageConstants.GiveKneadFaceImageType; the setter stores any other value
     * unchecked.
     */
    public int getGiveType() {
        return giveType;
    }

    public String getOriAvatar() {
        return oriAvatar;
    }

    public String getTargetUserIdEcpt() {
        return targetUserIdEcpt;
    }

    public String getUserPrivilegeId() {
        return userPrivilegeId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommodityIdentity(String commodityIdentity) {
        this.commodityIdentity = commodityIdentity;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGifterAutograph(String gifterAutograph) {
        this.gifterAutograph = gifterAutograph;
    }

    public void setGiveType(int giveType) {
        this.giveType = giveType;
    }

    public void setOriAvatar(String oriAvatar) {
        this.oriAvatar = oriAvatar;
    }

    public void setTargetUserIdEcpt(String targetUserIdEcpt) {
        this.targetUserIdEcpt = targetUserIdEcpt;
    }

    public void setUserPrivilegeId(String userPrivilegeId) {
        this.userPrivilegeId = userPrivilegeId;
    }
}
