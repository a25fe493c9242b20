/*
 * Holder for the invite reward amount, exposed through a getter with no matching setter.
 */
package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * 邀请好友赠送星钻
 */
public class SendRingCoin implements Serializable {
    private int inviteGiveNum;

    public int getInviteGiveNum() {
        return inviteGiveNum;
    }
}
