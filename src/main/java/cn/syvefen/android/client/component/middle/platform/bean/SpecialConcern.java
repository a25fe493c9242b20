/*
 * Serializable settings for specially following another user: notice flags for new posts,
 * signature changes, going online and a special voice, the voice name, both ids of the concerned
 * user, and a userId. Private fields go through accessors, while onlineNotice is public and has
 * none.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class SpecialConcern implements Serializable {
    private boolean addPostNotice;
    /**
     * Kept apart from concernedUserId; no code here derives one from the other, so setting this
     * one leaves concernedUserId unchanged.
     */
    private String concernedUserIdEcpt;
    private boolean noticeSpVoice;
    private boolean spConcern;//是否是特别关心
    private boolean updateSigNotice;//个性签名变更提醒
    public boolean onlineNotice;//上线提醒
    /**
     * userId and concernedUserId have getters only, so they are set only from outside the class's
     * methods.
     */
    private Long userId;
    private String noticeVoiceName;
    private Long concernedUserId;


    public Long getConcernedUserId() {
        return concernedUserId;
    }

    public String getConcernedUserIdEcpt() {
        return concernedUserIdEcpt;
    }

    public String getNoticeVoiceName() {
        return noticeVoiceName;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean isAddPostNotice() {
        return addPostNotice;
    }

    public boolean isNoticeSpVoice() {
        return noticeSpVoice;
    }

    public boolean isSpConcern() {
        return spConcern;
    }

    public boolean isUpdateSigNotice() {
        return updateSigNotice;
    }

    public void setAddPostNotice(boolean addPostNotice) {
        this.addPostNotice = addPostNotice;
    }

    public void setConcernedUserIdEcpt(String concernedUserIdEcpt) {
        this.concernedUserIdEcpt = concernedUserIdEcpt;
    }

    /**
     * The parameter is named isNoticeSpVoice, but it stores into noticeSpVoice, the field that
     * isNoticeSpVoice() reads.
     */
    public void setNoticeSpVoice(boolean isNoticeSpVoice) {
        this.noticeSpVoice = isNoticeSpVoice;
    }

    public void setNoticeVoiceName(String noticeVoiceName) {
        this.noticeVoiceName = noticeVoiceName;
    }

    public void setSpConcern(boolean spConcern) {
        this.spConcern = spConcern;
    }

    public void setUpdateSigNotice(boolean updateSigNotice) {
        this.updateSigNotice = updateSigNotice;
    }

    @Override
    public String toString() {
        // Prints all nine fields; the two String values sit in single quotes, so a null one shows
        // as 'null'.
        return "SpecialConcern{" +
                "addPostNotice=" + addPostNotice +
                ", concernedUserIdEcpt='" + concernedUserIdEcpt + '\'' +
                ", noticeSpVoice=" + noticeSpVoice +
                ", spConcern=" + spConcern +
                ", updateSigNotice=" + updateSigNotice +
                ", onlineNotice=" + onlineNotice +
                ", userId=" + userId +
                ", noticeVoiceName='" + noticeVoiceName + '\'' +
                ", concernedUserId=" + concernedUserId +
                '}';
    }
}
