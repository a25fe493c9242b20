// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves:
// only the members the project calls. It answers unpaid: the connection succeeds, but the store has
// no products (sku queries come back empty), a billing flow is unavailable, and the user owns
// nothing. Only a test's own call to setOwnedPurchasesForTest gives the user owned purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every call here answers at once on the caller's thread, where Play Billing replies later through
 * its callbacks. build() checks only the listener and does not require enablePendingPurchases() as
 * Play Billing does. Connecting always succeeds, no feature is supported, sku queries come back
 * empty and launchBillingFlow always gives BILLING_UNAVAILABLE.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    private static volatile List<Purchase> ownedPurchasesForTest = Collections.emptyList();

    /** For tests only: the purchases that queryPurchasesAsync reports as owned. */
    public static void setOwnedPurchasesForTest(List<Purchase> purchases) {
        ownedPurchasesForTest = purchases == null ? Collections.<Purchase>emptyList() : new ArrayList<>(purchases);
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // The setup callback runs inside startConnection before it returns, so any state the
        // caller sets after calling it is set only after the callback has run.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
        }
        return new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No Play Store on this device");
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        if (ready && SkuType.INAPP.equals(skuType)) {
            owned.addAll(ownedPurchasesForTest);
        }
        responseListener.onQueryPurchasesResponse(result(), owned);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        responseListener.onSkuDetailsResponse(result(), new ArrayList<SkuDetails>());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No Play Store on this device");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(result(), params.getPurchaseToken());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(result());
    }

    private BillingResult result() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
