/*
 * Holds profile values for sharing a user: post count, days of use, avatar color and name,
 * signature, and the Ecpt id string from which the constructor derives userId through DataCenter.
 * Unlike its neighbours, it is not Serializable.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;

public class ShareUserInfo {
    public int postCount;
    public int useDayNum;
    public String userAvatarColor;
    public String userAvatarName;
    public String userIdEcpt;
    public String userSignature;
    /**
     * Has no getter or setter; the constructor computes it once.
     */
    public String userId;

    /**
     * Copies the six arguments into fields, then fills userId from DataCenter.genUserIdFromEcpt
     * applied to the userIdEcpt argument.
     */
    public ShareUserInfo(int postCount, int useDayNum, String userAvatarColor, String userAvatarName, String userIdEcpt, String userSignature) {
        this.postCount = postCount;
        this.useDayNum = useDayNum;
        this.userAvatarColor = userAvatarColor;
        this.userAvatarName = userAvatarName;
        this.userIdEcpt = userIdEcpt;
        this.userSignature = userSignature;
        this.userId = DataCenter.genUserIdFromEcpt(userIdEcpt);
    }

    public int getPostCount() {
        return postCount;
    }

    public int getUseDayNum() {
        return useDayNum;
    }

    public String getUserAvatarColor() {
        return userAvatarColor;
    }

    public String getUserAvatarName() {
        return userAvatarName;
    }

    public String getUserIdEcpt() {
        return userIdEcpt;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setUseDayNum(int useDayNum) {
        this.useDayNum = useDayNum;
    }

    public void setUserAvatarColor(String userAvatarColor) {
        this.userAvatarColor = userAvatarColor;
    }

    public void setUserAvatarName(String userAvatarName) {
        this.userAvatarName = userAvatarName;
    }

    /**
     * Changes only userIdEcpt; userId keeps the value derived in the constructor, so the two can
     * disagree after this call.
     */
    public void setUserIdEcpt(String userIdEcpt) {
        this.userIdEcpt = userIdEcpt;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }
}
