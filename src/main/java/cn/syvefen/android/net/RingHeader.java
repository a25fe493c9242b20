/*
 * Defines shared header name constants, such as the token header key.
 */
package cn.syvefen.android.net;

public class RingHeader {
    @Deprecated
    public static final String timeout = "timeout"; //超时

    public static final String token = "tk";
}
