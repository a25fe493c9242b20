// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves:
// only the members the project calls. It answers unpaid: the store has no products and no purchases.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
