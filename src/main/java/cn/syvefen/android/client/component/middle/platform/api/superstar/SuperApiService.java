/*
 * Static wrappers over ISuperApi. Each method builds the Observable for one endpoint and hands it,
 * with the caller's IHttpCallback, to the factory's toSubscribe, so callers never deal with
 * Retrofit or RxJava directly. Every call asks the factory for the service again instead of
 * keeping it in a field.
 */
package cn.syvefen.android.client.component.middle.platform.api.superstar;

import cn.syvefen.android.client.component.middle.platform.bean.RightInfo;
import cn.syvefen.android.client.component.middle.platform.bean.SetConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SpeedState;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.List;

/**
 * Entry points for the super-star (VIP) rights, special concern, speed state and the backup
 * password check, all through the APIA factory.
 */
public class SuperApiService {

    private static RingApiFactory factory() {
        // Every endpoint here goes through ApiConstants.APIA, so changing this one line moves all
        // the calls to another factory.
        return ApiConstants.APIA;
    }

    private static ISuperApi api() {
        return factory().service(ISuperApi.class);
    }

    public static void checkUserRight(IHttpCallback<RightInfo> callback) {
        factory().toSubscribe(api().checkUserRight(), callback);
    }

    public static void getConcernUsers(IHttpCallback<List<SpecialConcern>> callback) {
        factory().toSubscribe(api().getConcernUsers(), callback);
    }

    public static void setConcernState(SpecialConcern specialConcern, IHttpCallback<SetConcern> callback) {
        // The same SpecialConcern object is sent as the request body; this method does not update
        // StarVipManager's cache.
        factory().toSubscribe(api().setConcernState(specialConcern), callback);
    }

    public static void getSpeedState(String targetUserIdEcpt, IHttpCallback<SpeedState> callback) {
        factory().toSubscribe(api().getSpeedState(targetUserIdEcpt), callback);
    }

    public static void openSpeedState(String targetUserIdEcpt, String itemIdentity, IHttpCallback<SpeedState> callback) {
        factory().toSubscribe(api().openSpeedState(targetUserIdEcpt, itemIdentity), callback);
    }

    public static void validPassword(String password, IHttpCallback<Object> callback) {
        factory().toSubscribe(api().validPassword(password), callback);
    }
}
