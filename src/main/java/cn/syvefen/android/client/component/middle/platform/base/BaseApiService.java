package cn.syvefen.android.client.component.middle.platform.base;

import cn.syvefen.android.client.component.middle.platform.bean.QuickCommentBean;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.net.RingNetStorages;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * Base API calls through the APIA factory.
 */
public class BaseApiService {

    private static RingApiFactory factory() {
        return ApiConstants.APIA;
    }

    private static IBaseApi api() {
        return factory().service(IBaseApi.class);
    }

    /**
     * Asks the server's time and keeps the difference to the local clock (RingNetStorages.timeDiff),
     * which the request timestamps subtract.
     */
    public static void reqServerTime() {
        final long requestTime = System.currentTimeMillis();
        factory().toSubscribe(api().getServerTime(), new SimpleHttpCallback<Long>() {
            @Override
            public void onNext(Long serverTime) {
                if (serverTime == null || serverTime <= 0) {
                    return;
                }
                long now = System.currentTimeMillis();
                RingNetStorages.putTimeDiff((requestTime + now) / 2 - serverTime);
            }
        });
    }

    public static void getGenderFilterSwitch(IHttpCallback<Boolean> callback) {
        factory().toSubscribe(api().getGenderFilterSwitch(), callback);
    }

    public static void getUserConfig(IHttpCallback<QuickCommentBean> callback) {
        factory().toSubscribe(api().getUserConfig(), callback);
    }

    /**
     * Reports a push token: type "company" (the vendor channel) or "getui", the device type, and
     * whether the user is logged in (1) or not (0).
     */
    public static void imInfo(String token, String type, String deviceType, int isLogin, RingNetCallback<Object> callback) {
        factory().toSubscribe(api().imInfo(token, type, deviceType, isLogin), callback);
    }
}
