/*
 * Callback pair through which FingerHttpUtil reports response text or errors.
 */
package cn.quadavan.baseutility.fingerprint;

public interface OnResponseListener {
    void onError(String errorMessage);

    void onSuccess(String successResult);
}
