/*
 * Package-private Retrofit endpoint that posts a Complaint as the body of complaints/new;
 * ComplaintService is its caller.
 */
package cn.syvefen.android.square.complaint;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.complaint.bean.Complaint;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

interface IComplaintApi {
    @POST("complaints/new")
    Observable<HttpResult<Object>> add(@Body Complaint complaint);
}
