package cn.syvefen.android.square.complaint;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.complaint.bean.Complaint;

import io.reactivex.e_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Package-private; only ComplaintService in this package can reach it.
 */
interface IComplaintApi {
    @POST("complaints/new")
    e_2<HttpResult<Object>> add(@Body Complaint complaint);
}
