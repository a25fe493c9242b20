/*
 * Static entry points for privacy-tag requests. Each method takes the USER RingApiFactory from
 * ApiConstants, builds an IPrivacyApi call and passes it with the caller's SimpleHttpCallback to
 * toSubscribe. No state is kept between calls. Both recommendation methods first check
 * DataCenter.isVisitor() and skip the request for visitors.
 */
package cn.syvefen.android.component.home.api.user.privacy;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;

import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.bean.PrivacyTagData;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

@ClassExposed
public class PrivacyApiService {

    //标签申请
    public static void applyGravityTag(String str, SimpleHttpCallback<Object> callback) {
        // Read from ApiConstants on every call rather than held in a field; the argument goes out
        // as the tagName query.
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IPrivacyApi.class).applyGravityTag(str), callback);
    }


    //标签推荐
    public static void recommendGravityTag(SimpleHttpCallback<List<PrivacyTag>> callback) {
        // Visitors return here before any request is made, so the callback is never invoked for
        // them and callers waiting on it get no result.
        if (DataCenter.isVisitor()) {
            return;
        }
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IPrivacyApi.class).recommendGravityTag(), callback);
    }

    //标签搜索
    public static void searchTag(String str, SimpleHttpCallback<List<PrivacyTag>> callback) {
        // The search string is sent unchanged as the searchStr query parameter.
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IPrivacyApi.class).searchTag(str), callback);
    }


    //标签更新
    public static void tagUpdate(List<Long> tagIds,SimpleHttpCallback<Object> callback) {
        // The id list becomes the POST body; the callback is typed Object because the endpoint
        // declares HttpResult of Object.
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IPrivacyApi.class).tagUpdate(tagIds), callback);
    }


    //标签列表
    public static void tags(SimpleHttpCallback<PrivacyTagData> callback) {
        // Uses the tagsPageV2 path, while tagsNew below uses tagsPageV3; both yield
        // PrivacyTagData.
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IPrivacyApi.class).tags(), callback);
    }

    //标签列表
    public static void tagsNew(SimpleHttpCallback<PrivacyTagData> callback) {
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IPrivacyApi.class).tagsNew(), callback);
    }

    //标签推荐
    public static void recommendGravityTag(int pageSize, SimpleHttpCallback<List<PrivacyTag>> callback) {
        // Same visitor guard as the no-argument overload: no request is made and no callback runs.
        if (DataCenter.isVisitor()) {
            return;
        }
        // pageSize travels as a query parameter, which the no-argument overload omits.
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IPrivacyApi.class).recommendGravityTag(pageSize), callback);
    }

}
