/*
 * Loads the native starringpower library at class load and exposes one native string getter.
 */
package cn.quadavan.baseutility.fingerprint;

public class ParamsInterceptor {
    static {
        System.loadLibrary("starringpower");
    }

    static native String cGetMeituanId();
}
