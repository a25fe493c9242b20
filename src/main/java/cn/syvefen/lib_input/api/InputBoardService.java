/*
 * Static entry points that build the InputBoard Retrofit service from a RingApiFactory and
 * subscribe the request with the caller's callback. The two calls use different factories, CHAT
 * and APIA, so each request is built and subscribed through its own factory.
 */
package cn.syvefen.lib_input.api;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.lib_input.bean.ScreenshotShareInfo;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class InputBoardService {


    public static void queryShowGame(String target, SimpleHttpCallback<Object> cb) {
        RingApiFactory factory = ApiConstants.CHAT;
        factory.toSubscribe(factory.service(InputBoard.class).queryShowGame(target), cb);
    }

    public static void shareChatScreenshot(String type, SimpleHttpCallback<ScreenshotShareInfo> cb) {
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(InputBoard.class).shareChatScreenshot(type), cb);
    }
}
