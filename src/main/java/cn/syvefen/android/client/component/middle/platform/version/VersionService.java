package cn.syvefen.android.client.component.middle.platform.version;

import cn.syvefen.android.client.component.middle.platform.version.bean.LYBVersionUpdateBean;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.Map;

/**
 * Entry points for the version query, the report of an installed update and the upload of client
 * information, all through the APIA factory.
 */
public class VersionService {

    private static RingApiFactory factory() {
        return ApiConstants.APIA;
    }

    private static IVersionApi api() {
        return factory().service(IVersionApi.class);
    }

    public static void lYBVersionQuery(String version, IHttpCallback<LYBVersionUpdateBean> callback) {
        factory().toSubscribe(api().lYBVersionQuery(version), callback);
    }

    /**
     * Reports that the update of the plan was handed to the installer; the result is not used.
     */
    public static void reportUpdate(String uid, long planId, int versionCode, String version) {
        factory().toSubscribe(api().reportUpdate(uid, planId, versionCode, version), null);
    }

    public static void clientInfo(IHttpCallback<Object> callback, Map<String, Object> params) {
        factory().toSubscribe(api().clientInfo(params), callback);
    }
}
