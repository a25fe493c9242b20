/*
 * Static wrappers that build Api requests and subscribe them, through APIA for card expiry and the
 * bell switch and through USER for the remaining-times query. modifySwitch also keeps local state
 * in step with the server: on success it writes the requested state onto the current user in
 * DataCenter and posts LoveBellChangeEvent before passing the result to the caller.
 */
package cn.syvefen.android.component.planet.apiservice;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.planet.lovematch.api.bean.FateCardState;
import cn.syvefen.android.component.planet.lovematch.event.LoveBellChangeEvent;
import cn.syvefen.android.component.planet.videomatch.api.bean.RemainTimesModel;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.lib.basic.utils.NetUtils;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import org.greenrobot.eventbus.EventBus;

public class ApiService {

    /**
     * 命运之约卡/速配卡过期
     */
    public static void expireAceCard(String type, int cardType, SimpleHttpCallback<Object> callback) {
        // With no network the method returns at once and the callback is never called, so callers
        // must not wait for a reply.
        if (!NetUtils.isNetworkConnected()) {
            return;
        }
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(Api.class).expireAceCard(type, cardType), callback, true);
    }

    public static void modifySwitch(final int targetState, int source, final IHttpCallback<FateCardState> listener) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(Api.class).modifySwitch(targetState, source), new SimpleHttpCallback<FateCardState>() {
            @Override
            public void onNext(FateCardState fateCardState) {
                // Saves targetState, the value that was requested, not a value read from the
                // response, and does so before posting the event so subscribers read the new
                // state.
                DataCenter.getUser().loveBellState = targetState;
                EventBus.getDefault().post(new LoveBellChangeEvent());
                listener.onNext(fateCardState);
            }

            @Override
            public void onError(int code, String errorMessage) {
                // The base handling runs first, then the error is forwarded; listener is called
                // without a null check here and in onNext, so it must not be null.
                super.onError(code, errorMessage);
                listener.onError(code, errorMessage);
            }
        });
    }

    /**
     * 获取剩余次数和速配卡
     */
    public static void remainTimesAndSpeedCards(RingNetCallback<RemainTimesModel> callback) {
        ApiConstants.USER.subscribe(ApiConstants.USER.service(Api.class).remainTimesAndSpeedCards(), callback);
    }
}
