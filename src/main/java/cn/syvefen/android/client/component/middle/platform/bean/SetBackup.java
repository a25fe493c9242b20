/*
 * Serializable pair of target user id strings, one to set and one to cancel, each with a getter
 * and a setter.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class SetBackup implements Serializable {

    /**
     * Both strings start as null, and setting one leaves the other unchanged.
     */
    private String targetUserIdEcpt;
    private String cancelTargetUserIdEcpt;

    public String getCancelTargetUserIdEcpt() {
        return cancelTargetUserIdEcpt;
    }

    public String getTargetUserIdEcpt() {
        return targetUserIdEcpt;
    }

    public void setCancelTaregetUserIdEcpt(String cancelTargetUserIdEcpt) {
        this.cancelTargetUserIdEcpt = cancelTargetUserIdEcpt;
    }

    public void setTaregetUserIdEcpt(String targetUserIdEcpt) {
        this.targetUserIdEcpt = targetUserIdEcpt;
    }
}
