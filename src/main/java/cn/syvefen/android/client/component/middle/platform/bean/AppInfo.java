/*
 * Serializable settings holder with eleven private string fields, among them ids, keys, secrets,
 * passwords and a redirect URL, each reached through a matching getter and setter. The accessors
 * store and return the value as given, with no validation, trimming or copying, so any field stays
 * null until its setter runs or deserialization fills it.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * Implementing Serializable without a serialVersionUID means the JVM computes one from the class
 * structure, so adding, removing or renaming a field changes it and older serialized copies no
 * longer load.
 */
public class AppInfo implements Serializable {

    private String qqSecret;
    private String redirectUrl;
    private String sinaSecret;
    private String tcAgentSecret;
    private String storePassword;
    private String weixinSecret;
    private String weixinId;
    private String sinaKey;
    private String storeTrustPassword;
    private String qqId;
    private String hxKey;

    public String getHxKey() {
        return hxKey;
    }

    public void setHxKey(String hxKey) {
        this.hxKey = hxKey;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getQqSecret() {
        return qqSecret;
    }

    public void setQqSecret(String qqSecret) {
        this.qqSecret = qqSecret;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getSinaSecret() {
        return sinaSecret;
    }

    public void setSinaSecret(String sinaSecret) {
        this.sinaSecret = sinaSecret;
    }

    public String getTcAgentSecret() {
        return tcAgentSecret;
    }

    public void setTcAgentSecret(String tcAgentSecret) {
        this.tcAgentSecret = tcAgentSecret;
    }

    public String getStorePassword() {
        return storePassword;
    }

    public void setStorePassword(String storePassword) {
        this.storePassword = storePassword;
    }

    public String getWeixinSecret() {
        return weixinSecret;
    }

    public void setWeixinSecret(String weixinSecret) {
        this.weixinSecret = weixinSecret;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public String getSinaKey() {
        return sinaKey;
    }

    public void setSinaKey(String sinaKey) {
        this.sinaKey = sinaKey;
    }

    public String getStoreTrustPassword() {
        return storeTrustPassword;
    }

    public void setStoreTrustPassword(String storeTrustPassword) {
        this.storeTrustPassword = storeTrustPassword;
    }

}
