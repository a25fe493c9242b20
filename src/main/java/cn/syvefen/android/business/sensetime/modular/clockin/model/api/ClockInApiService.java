/*
 * Static helpers that send clock-in requests through the APIA factory, subscribing the caller's
 * callback to the observable that IClockInApi returns. Each call asks the factory for the Retrofit
 * service again rather than keeping one.
 */
package cn.syvefen.android.business.sensetime.modular.clockin.model.api;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.commonbean.AddUserClockInRecordRequestBody;
import cn.syvefen.android.lib.common.commonbean.ClockInConfigDataItem;
import cn.syvefen.android.net.RingApiFactory;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public  class ClockInApiService {
    public static void addUserClockonRecord(AddUserClockInRecordRequestBody requestBody, SimpleHttpCallback<Object> callback) {
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(IClockInApi.class).addUserClockonRecord(requestBody), callback);
    }

    /**
     * 请求打卡列表接口数据
     */
    public static void queryClockInConfig(SimpleHttpCallback<List<ClockInConfigDataItem>> callback){
        // For a visitor no request is made and the callback is never invoked, so callers get no
        // result at all in that case.
        if (DataCenter.isVisitor()){
            return;
        }
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(IClockInApi.class).getClockInConfig(), callback);
    }

}
