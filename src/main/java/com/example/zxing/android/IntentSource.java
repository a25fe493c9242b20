/*
 * Four source constants; CaptureActivity sets NONE on every resume.
 */
package com.example.zxing.android;

public enum IntentSource {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
