/*
 * Fetches a JSON configuration object by building IUccApi through the UCC helper and subscribing
 * the caller's callback to that request.
 */
package cn.syvefen.android.component.startup.api.model.abtest;

import cn.syvefen.android.lib.common.api.ApiConstants;

import com.google.gson.JsonObject;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class ABTestService {

    public static void getApolloConfig(final SimpleHttpCallback<JsonObject> callback) {
        ApiConstants.UCC.toSubscribe(ApiConstants.UCC.service(IUccApi.class).getApolloConfig(), callback);
    }
}
