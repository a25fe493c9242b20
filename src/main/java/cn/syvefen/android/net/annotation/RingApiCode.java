/*
 * Source-only annotation holding named integer result codes as constants; it is not kept after
 * compilation.
 */
package cn.syvefen.android.net.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RingApiCode {
    int SUCCESS = 10001;
    int AD_SUCCESS = 200;
    int TOKEN_FAILED = 20001;
    int NET_NOCONNECT = 100010;
    int SIGNATURE_ERROR = 9000006;
    int TIMER_ERROR = 9000031;
}
