/*
 * sendRequest ignores both arguments and always returns null.
 */
package cn.syvefen.android.net.sip.busi;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SIPInterceptor {
    public static Response sendRequest(Request request, Interceptor.Chain chain){
        return null;
    }
}
