/*
 * Wraps the ICameraApi endpoints in static helpers. Each helper picks one of three service holders
 * (APIA, NEW_APIA or USER) and either subscribes the request to a caller's callback or returns an
 * Observable for the caller to compose. Most helpers first check DataCenter.isVisitor() and, for
 * visitors, return without sending anything; the callback is then never invoked, so callers must
 * not wait on it. Callback helpers use toSubscribe with a SimpleHttpCallback, or subscribe with a
 * RingNetCallback. The Observable helpers only set the subscription scheduler and leave observing
 * to the caller.
 */
package cn.syvefen.lib.sensetime.api;

import static cn.syvefen.android.lib.common.api.ApiConstants.APIA;
import static cn.syvefen.android.lib.common.api.ApiConstants.NEW_APIA;
import static cn.syvefen.android.lib.common.api.ApiConstants.USER;

import cn.melvono.lib.ring_entity.publish.CardQuestionBean;
import cn.melvono.lib.ring_entity.publish.CardQuestionList;
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.CameraParamBean;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.CartoonReqBean;
import cn.syvefen.lib.sensetime.bean.CartoonResultBean;
import cn.syvefen.lib.sensetime.bean.DeeplinkInfoBean;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.NewFilterType;
import cn.syvefen.lib.sensetime.bean.PatternRespBean;
import cn.syvefen.lib.sensetime.bean.PromoteSticker;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.StickerTypeBean;
import cn.syvefen.lib.sensetime.bean.TypeFilterParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils;

import com.talnodor.rxretrofit.interfaces.IHttpResult;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.talnodor.rxretrofit.obserable.DataCheckFunction;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.schedulers.RxSchedulers2;

public class CameraApiService {

    /**
     * Has no visitor check. The request goes through NEW_APIA.subscribe with a RingNetCallback
     * rather than through toSubscribe.
     */
    public static void getCardQuestions(RingNetCallback<CardQuestionList> callback) {
        NEW_APIA.subscribe(NEW_APIA.service(ICameraApi.class).getCardQuestions(), callback);
    }

    /**
     * questionId is passed straight through as the questionId query parameter, with no visitor
     * check.
     */
    public static void queryCardQuestion(long questionId,RingNetCallback<CardQuestionBean> callback) {
        NEW_APIA.subscribe(NEW_APIA.service(ICameraApi.class).queryCardQuestion(questionId), callback);
    }

    /**
     * 拍摄相机能自定义的参数
     */
    public static void getAdviceCameraParam(SimpleHttpCallback<HashMap<Integer, CameraParamBean>> callback) {
        // For visitors the request is skipped and the callback never fires. The same guard appears
        // in most helpers below.
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getAdviceCameraParam(), callback, false);
    }

    /**
     * Sends no pageCode, unlike the overload below; both overloads hit the same deep link
     * endpoint.
     */
    public static void getDeepLinkInfo(SimpleHttpCallback<DeeplinkInfoBean> callback) {
        APIA.toSubscribe(APIA.service(ICameraApi.class).getDeepLinkInfo(), callback);
    }

    public static void getDeepLinkInfo(String pageCode, SimpleHttpCallback<DeeplinkInfoBean> callback) {
        APIA.toSubscribe(APIA.service(ICameraApi.class).getDeepLinkInfo(pageCode), callback);
    }

    /**
     * The id is sent as the id query parameter, and the helper returns early for visitors.
     */
    public static void getAdviceFilter(long id, SimpleHttpCallback<FilterParams> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getAdviceFilter(id), callback, false);
    }

    /**
     * Sent through NEW_APIA without a visitor check.
     */
    public static void getPatternNewList(int picNum, SimpleHttpCallback<PatternRespBean> callback) {
        NEW_APIA.toSubscribe(NEW_APIA.service(ICameraApi.class).getNewPatterns(picNum), callback);
    }

    public static void getFilterVersion(SimpleHttpCallback<Long> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getFilterVersion(), callback, false);
    }

    public static void getFilterType(SimpleHttpCallback<List<NewFilterType>> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getFilterType(), callback, false);
    }

    /**
     * type is sent as a single type query parameter; getFilterListV4 fetches several types in one
     * request.
     */
    public static void getFilterList(int type, SimpleHttpCallback<List<FilterParams>> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getFilterList(type), callback, false);
    }

    /**
     * 获取标签贴纸
     */
    public static void getTagSticker(String id, SimpleHttpCallback<StickerParams> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getTagSticker(id), callback, false);
    }

    public static void getStickerType(SimpleHttpCallback<StickerTypeBean> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getStickerType(), callback, false);
    }

    /**
     * type is sent as the type query parameter. Visitors get no request and no callback.
     */
    public static void getStickerTypeList(int type, SimpleHttpCallback<List<StickerParams>> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getStickerTypeList(type), callback, false);
    }

    /**
     * Has no visitor check, unlike the other sticker lookups in this class.
     */
    public static void getOfficialFaceAvatar(long avatarId,SimpleHttpCallback<VideoChatAvatarBean> callback) {
        APIA.toSubscribe(APIA.service(ICameraApi.class).getOfficialFaceAvatar(avatarId), callback, false);
    }

    /**
     * Always sends useMedia=true and avatarVersion=2. avatarSource is 1 when
     * Avatar3DUtils.isExperiment3D is set at call time and 0 otherwise, so changing that flag
     * later does not affect a request already sent.
     */
    public static void getFaceStickerList(boolean includeOfficial, SimpleHttpCallback<List<VideoChatAvatarBean>> callback) {
        APIA.toSubscribe(APIA.service(ICameraApi.class).getFaceStickerList(includeOfficial, true, 2, Avatar3DUtils.isExperiment3D ? 1 : 0),
                callback, false);
    }

    /**
     * Goes through the USER holder and uses the two-argument toSubscribe, unlike most helpers
     * here.
     */
    public static void delete3DAvatar(long avatarId, SimpleHttpCallback<Boolean> callback) {
        USER.toSubscribe(USER.service(ICameraApi.class).delete3DAvatar(avatarId), callback);
    }

    /**
     * Returns the raw HttpResult stream with only subscribeOn(RxSchedulers2.io()) applied and no
     * mapping. The caller chooses where to observe and must subscribe to send the request.
     */
    public static Observable<HttpResult<Boolean>> delete3DAvatar(long avatarId) {
        return USER.service(ICameraApi.class).delete3DAvatar(avatarId)
                .subscribeOn(RxSchedulers2.io());
    }

    /**
     * 获取先下的形象列表
     */
    public static Observable<IHttpResult<List<VideoChatAvatarBean>>> getFaceStickerList(boolean includeOfficial) {
        // Same query as the callback overload, but the HttpResult is mapped through
        // DataCheckFunction into an IHttpResult stream. isExperiment3D is read when this method
        // runs, not when the stream is subscribed.
        return APIA.service(ICameraApi.class).getFaceStickerList(includeOfficial, true, 2,
                Avatar3DUtils.isExperiment3D ? 1 : 0)
                .map(new DataCheckFunction<>())
                .subscribeOn(RxSchedulers2.io());
    }

    /**
     * 拍摄图文
     */
    public static void getPublishRichText(SimpleHttpCallback<PublishRichVideoBean> callback) {
        // Sent through NEW_APIA without a visitor check.
        NEW_APIA.toSubscribe(NEW_APIA.service(ICameraApi.class).getPublishRichText(), callback, false);
    }

    public static void getCartoonAd(SimpleHttpCallback<CartoonAdBean> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getCartoonAd(), callback, false);
    }

    /**
     * 获取漫画结果
     */
    public static void getCartoonImgResult(CartoonReqBean cartoonReqBean, SimpleHttpCallback<CartoonResultBean> callback) {
        // The whole CartoonReqBean is sent as the request body through NEW_APIA. Visitors get no
        // request.
        if (DataCenter.isVisitor()) {
            return;
        }
        NEW_APIA.toSubscribe(NEW_APIA.service(ICameraApi.class).getCartoonImgResult(cartoonReqBean), callback, false);
    }

    public static void getAdviceSceneParam(String sceneCode,SimpleHttpCallback<List<AdviceSceneParam>> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getAdviceSceneParam(sceneCode), callback, false);
    }

    /**
     * 发布新增风格
     */
    public static void getTitleStyleList(SimpleHttpCallback<List<TitleStyleResource>> callback) {
        NEW_APIA.toSubscribe(NEW_APIA.service(ICameraApi.class).getTitleStyleList(), callback);
    }

    /**
     * Each element of typeList becomes its own types query parameter, so a list holding 1 and 3 is
     * sent as types=1&types=3.
     */
    public static void getFilterListV4(ArrayList<Integer> typeList, SimpleHttpCallback<List<TypeFilterParams>> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getFilterListV4(typeList), callback, false);
    }

    /**
     * id is a long here, while getTagSticker takes a String id for a different endpoint.
     */
    public static void getAdviceSticker(long id, SimpleHttpCallback<StickerParams> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getAdviceSticker(id), callback, false);
    }

    /**
     * Returns a PromoteSticker rather than a StickerParams, from the edit-side endpoint.
     */
    public static void getEditAdviceSticker(long id, SimpleHttpCallback<PromoteSticker> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        APIA.toSubscribe(APIA.service(ICameraApi.class).getEditAdviceSticker(id), callback, false);
    }
}
