package cn.syvefen.android.component.startup.api.model.push;

import cn.syvefen.android.component.startup.api.PushPolicyBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.e_2;

import retrofit2.http.GET;

public interface IPushApi {

    /**
     * Takes no parameters; the server decides the policy and returns it as a PushPolicyBean.
     */
    @GET("pushPolicy/validatePushPolicy")
    e_2<HttpResult<PushPolicyBean>> validatePushPolicy();

}
