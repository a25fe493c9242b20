/*
 * Static wrappers that take a host entry from ApiConstants, build the Retrofit proxy from it, and
 * subscribe the chosen endpoint's Observable. Results reach the caller only through the
 * IHttpCallback passed in, since no method returns a value. Each method uses the same constant for
 * service() and toSubscribe(), which keeps the request and its subscription on one host.
 */
package cn.syvefen.android.component.bell.api;

import cn.syvefen.android.component.bell.bean.OfficialNoticeDetailInfoBean;
import cn.syvefen.android.component.bell.bean.OfficialNoticeInfoBean;
import cn.syvefen.android.component.bell.bean.PushNoticeResponse;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.square.api.tag.bean.CardInfo;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.HashMap;
import java.util.Map;

public class IBellApiServiceUtil {

    public static void sendGift(int gender) {
        // The callback drops both success and error, so a caller of sendGift learns nothing about
        // the outcome.
        ApiConstants.INCREASE.toSubscribe(ApiConstants.INCREASE.service(IBellApiService.class).sendGift(gender), new IHttpCallback<Object>() {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * The callback comes first and the encrypted target id second, the reverse of the order of the
     * other helpers.
     */
    public static void getCardInfo(IHttpCallback<CardInfo> callback, String targetUserIdEcpt) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IBellApiService.class).getCardInfo(targetUserIdEcpt), callback, false);
    }

    public static void getOfficialNoticeInfo(IHttpCallback<OfficialNoticeInfoBean> callback){
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IBellApiService.class).getOfficialNoticeInfo(),callback,false);
    }

    /**
     * The module code and cursor pass straight through as query parameters, and pageCursor comes
     * back in OfficialNoticeDetailInfoBean for the next request.
     */
    public static void getOfficialModuleInfo(String moduleCode,String pageCursor,IHttpCallback<OfficialNoticeDetailInfoBean> callback){
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IBellApiService.class).getOfficialNoticeDetailInfo(moduleCode,pageCursor),callback,false);
    }

    public static void blockPostNotice(String postId,int blockType, IHttpCallback<PushNoticeResponse> callback){
        // The keys postId and blockType become the body fields of the POST request.
        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("postId",postId);
        dataMap.put("blockType",blockType);
        // This one goes through NEW_APIA and the two-argument toSubscribe, unlike the other
        // wrappers, which pass false as a third argument.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(IBellApiService.class).blockPushNotice(dataMap),callback);
    }

}
