/*
 * Holds the key and value that ParamsInterceptor sends as bik and bi.
 */
package cn.syvefen.android.net.interceptor;

public class BaseInfo {

    public String ssiKey;

    public String ssiValue;

}
