/*
 * Static entry points that pair each IStApi call with a caller's callback. Every method takes the
 * shared APIA factory, gets an IStApi proxy from it, builds the Observable and passes both to
 * toSubscribe, which delivers the result. No state is kept between calls.
 */
package cn.syvefen.android.square;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.commonbean.AddUserClockInRecordRequestBody;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;
import cn.syvefen.android.square.bean.FraffitiBean;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public class StService {

    /**
     * Unlike the other methods, this one takes the SimpleHttpCallback type.
     */
    public static void addUserClockonRecord(AddUserClockInRecordRequestBody body, SimpleHttpCallback<Object> callback) {
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(IStApi.class).addUserClockonRecord(body), callback);

    }

    public static void getTuyaExpressions(int type, IHttpCallback<List<ExpressionTuyaBean>> callback) {
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(IStApi.class).getTuyaExpressions(type), callback);

    }

    public static void getTuyaTemplate(IHttpCallback<List<FraffitiBean>> callback) {
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(IStApi.class).getTuyaTemplate(), callback);

    }

    /**
     * The Long sizes may be null, and Retrofit then drops them from the query.
     */
    public static void postTuyaTemplate(String packUrl, Long imageW, Long imageH, int type, IHttpCallback<Object> callback) {

        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(IStApi.class).postTuyaTemplate(packUrl, imageW, imageH, type), callback);

    }



    /**
     * The state argument is sent as the endpoint's "type" query parameter, and ids goes through as
     * one string.
     */
    public static void editTuyaExpressions(String ids, String state, IHttpCallback<Object> callback) {
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(IStApi.class).editTuyaExpressions(ids, state), callback);

    }
}
