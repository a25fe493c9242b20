// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves:
// only the members the project calls. It answers unpaid: the store has no products and no purchases.
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;
    private String obfuscatedAccountId;

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;
        private String obfuscatedAccountId;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            params.obfuscatedAccountId = obfuscatedAccountId;
            return params;
        }
    }
}
