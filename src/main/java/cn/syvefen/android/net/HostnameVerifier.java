/*
 * Checks that a TLS session's certificate matches the requested hostname by passing every call
 * straight to OkHttp's built-in hostname verifier.
 */
package cn.syvefen.android.net;

import okhttp3.internal.tls.OkHostnameVerifier;

import javax.net.ssl.SSLSession;

public class HostnameVerifier implements javax.net.ssl.HostnameVerifier {

    public static HostnameVerifier INSTANCE = new HostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
