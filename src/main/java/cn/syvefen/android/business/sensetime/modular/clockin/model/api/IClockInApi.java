/*
 * Retrofit interface for the two clock-in POST endpoints, each returning an RxJava Observable of
 * HttpResult.
 */
package cn.syvefen.android.business.sensetime.modular.clockin.model.api;

import cn.syvefen.android.lib.common.commonbean.AddUserClockInRecordRequestBody;
import cn.syvefen.android.lib.common.commonbean.ClockInConfigDataItem;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The record call sends its argument as the request body, while the list query posts with no body.
 */
public interface IClockInApi {

    /**
     * 添加用户打卡记录
     */
    @POST("clockon/addUserClockonRecord")
    Observable<HttpResult<Object>> addUserClockonRecord(@Body AddUserClockInRecordRequestBody addUserClockInRecordRequestBody);


    /**
     * 查询打卡列表
     */
    @POST("clockon/queryClockonListV2")
    Observable<HttpResult<List<ClockInConfigDataItem>>> getClockInConfig();
}
