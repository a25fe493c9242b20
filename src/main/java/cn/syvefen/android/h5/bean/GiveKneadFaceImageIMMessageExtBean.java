/*
 * Data holder for the ext part of an IM message that gives a face image, extending BaseApiBean and
 * marked ClassExposed for use from other components. It keeps both a reviewed and an unreviewed
 * image link, so readers must pick avatar or oriAvatar deliberately. Every getter and setter reads
 * or writes its field directly, with no checks, defaults or conversion.
 */
package cn.syvefen.android.h5.bean;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

/**
 * 赠送捏脸图IM消息中msgContent的ext
 */
@ClassExposed
public class GiveKneadFaceImageIMMessageExtBean extends BaseApiBean {

    private String avatar;// 捏脸图link 后台审核过的
    private String commodityIdentity;
    /**
     * Unlike the other identifiers here, the gift id is numeric, so it defaults to 0 when unset
     * rather than null.
     */
    private long giftId;

    private String gifterAutograph;

    private int giveType;

    private String oriAvatar;// 捏脸图link 未经审核的

    private String targetUserIdEcpt;

    private String userPrivilegeId;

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
