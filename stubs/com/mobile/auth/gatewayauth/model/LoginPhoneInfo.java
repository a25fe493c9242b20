/*
 * Stand-in for the one-tap carrier login SDK (com.mobile.auth.gatewayauth, number authentication),
 * which no package registry serves. The real SDK asks the mobile carrier gateway for the number of
 * the SIM in use; there is no carrier gateway here, so the stand-in reports that one-tap login is
 * not available and the app falls back to its phone/code login.
 */
package com.mobile.auth.gatewayauth.model;

/** The masked number of the SIM and the carrier's agreement shown with it. */
public class LoginPhoneInfo {

    private String phoneNumber;
    private String vendor;
    private String protocolName;
    private String protocolUrl;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }
}
