/*
 * Retrofit declarations for invitation requests: fetching SMS content options, adding invitations
 * in bulk, and posting an invitation notice with a JSON body. Each call returns an Observable of
 * HttpResult that InvitationService subscribes to.
 */
package cn.syvefen.android.component.setting.contacts.invitation;

import cn.syvefen.android.component.setting.bean.InvitationBean;
import cn.syvefen.android.component.setting.bean.SmsContent;
import cn.syvefen.android.net.HttpResult;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InvitationApi {


    @POST("invitation/querySmsContentList")
    Observable<HttpResult<List<SmsContent>>> querySmsContentList();

    /**
     * 批量邀请好友
     */
    @POST("v2/invitation/add")
    Observable<HttpResult<Object>> addInvitation(@Body InvitationBean invitation);


    @POST("invitation/notice")
    Observable<HttpResult<Object>> invitationNotice(@Body JsonObject jsonObject);
}
