/*
 * Retrofit interface whose two methods POST their argument as the request body to relative paths
 * on the factory's base URL. Each method returns an Observable of HttpResult.
 */
package cn.syvefen.lib.sensetime.ui.avatar.net;

import cn.syvefen.android.lib.common.bean.Avatar3DModel;
import cn.syvefen.android.lib.common.bean.PurChaseAvatarBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IAvatarApi {

    @POST("edit/video/avatar")
    Observable<HttpResult<Boolean>> save3DAvatar(@Body Avatar3DModel bean);

    @POST("purchase/video/avatar/v2")
    Observable<HttpResult<PurChaseAvatarBean>> purchaseV2Avatar(@Body Avatar3dMo mo);

}
