/*
 * Static helpers that take the IGameApi service from the WEREWOLF factory, call one endpoint and
 * subscribe the result through that same factory, delivering it to the caller's callback.
 */
package cn.syvefen.android.lib.common.api.game.api;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class GameApiService {


    public static void entrance(final SimpleHttpCallback<Boolean> callback) {
        RingApiFactory factory = ApiConstants.WEREWOLF;
        factory.toSubscribe(factory.service(IGameApi.class).entrance(), callback);
    }

    public static void checkEnterWolfRoom(final SimpleHttpCallback<String> callback) {
        RingApiFactory factory = ApiConstants.WEREWOLF;
        factory.toSubscribe(factory.service(IGameApi.class).checkEnterWolfRoom(), callback);
    }
}
