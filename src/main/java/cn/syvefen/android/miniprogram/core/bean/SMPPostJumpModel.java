/*
 * Serializable jump target for a post, holding a description, icon, business type, jump type and
 * URL, and a nested mini-program model. All fields are public, so the getters and setters are a
 * second path to the same values and add no checks.
 */
package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;

public class SMPPostJumpModel implements Serializable {
    public String desc;
    public int bizType;
    public String jumpUrl;
    /**
     * The same model type that SMPPost also holds directly, so a post can carry one at both
     * levels.
     */
    public SMPSmpModel smpModel;
    public int jumpType;
    public String icon;

    public int getBizType() {
        return bizType;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public SMPSmpModel getSmpModel() {
        return smpModel;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSmpModel(SMPSmpModel smpModel) {
        this.smpModel = smpModel;
    }
}
