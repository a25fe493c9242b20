package cn.syvefen.android;

import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.net.HttpResult;

import com.quarolor.component.componentlib.service.user.bean.User;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 游客接口
 */
public interface IUserGuestApi {

    // 更新用户头像
    @FormUrlEncoded
    @POST("guest/update/avatar")
    Observable<HttpResult<UpdateResponse>> updateAvatar(@FieldMap Map<String, String> map);

    //获取svg源码并解析得到最终的Url
    @FormUrlEncoded
    @POST("guest/avatar/composite")
    Observable<HttpResult<String>> avatarComposite(@Field("avatarSvg") String avatarSvg);

    // 获取用户信息
    @GET("guest/others/info")
    Observable<HttpResult<User>> getUserInfo(@Query("userIdEcpt") String userIdEcpt);

}
