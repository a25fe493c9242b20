/*
 * Static entry points that build the lottery Retrofit calls on the APIA factory and pass them to
 * toSubscribe. Results reach the caller's listener, not a return value.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.lottery;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.net.RingApiFactory;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.Map;

public class LotteryService {

    public static void address(Map<String, Object> queryMap, IHttpCallback<SystemNotice> listener) {
        // Each call fetches ApiConstants.APIA and asks it for an ILotteryApi service again, since
        // this class caches no instance.
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(ILotteryApi.class).address(queryMap), listener, true);
    }

    public static void lottSwitch(long noticeId, String lottId,boolean lottSwitch,IHttpCallback<SystemNotice> listener) {
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(ILotteryApi.class).lottSwitch(noticeId, lottId, lottSwitch), listener, true);
    }

}
