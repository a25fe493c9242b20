/*
 * Stand-in for the Tencent X5 web engine SDK (com.tencent.smtt), which no package registry serves.
 * Only the members the project's code calls; the app runs its pages on the system WebView.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

public interface SslError {
    SslCertificate getCertificate();

    int getPrimaryError();

    String getUrl();
}
