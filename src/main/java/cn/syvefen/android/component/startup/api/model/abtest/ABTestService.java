package cn.syvefen.android.component.startup.api.model.abtest;

import com.google.gson.JsonObject;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class ABTestService {

    /**
     * The callback is never invoked, so callers get no config and no error.
     */
    public static void getApolloConfig(final SimpleHttpCallback<JsonObject> callback) {

    }
}
