/*
 * Serializable chat-setting state between a user and a target user: a history flag and count, a
 * special-concern flag and an end-time string. toString prints every private field but skips the
 * public spConcernEndTime.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class SettingState implements Serializable {
    /**
     * There are no setters or constructor, so these private fields keep their defaults (false, 0,
     * null) unless they are filled reflectively.
     */
    private boolean chatHisSetting;
    private int chatHisSettingCount;
    private Long userId;
    private Long targetUserId;
    private boolean spConcern;

    public String spConcernEndTime;

    public int getChatHisSettingCount() {
        return chatHisSettingCount;
    }

    public boolean isChatHisSetting() {
        return chatHisSetting;
    }

    public boolean isSpConcern() {
        return spConcern;
    }

    @Override
    public String toString() {
        return "SettingState{" +
                "chatHisSetting=" + chatHisSetting +
                ", chatHisSettingCount=" + chatHisSettingCount +
                ", spConcern=" + spConcern +
                ", targetUserId=" + targetUserId +
                ", userId=" + userId +
                '}';
    }
}
