package cn.syvefen.android.net;

import okhttp3.OkHttpClient;

/**
 * @deprecated It is recommended to use the RingNet.getClient to obtain the okhttp client instance
 */
@Deprecated
public class OkHttpClientHelper {

    public static OkHttpClient genClient() {
        return RingNet.getClient();
    }

}
