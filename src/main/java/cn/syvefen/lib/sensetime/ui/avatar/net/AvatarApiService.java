/*
 * Static entry points that build an IAvatarApi Retrofit service from the ApiConstants.USER factory
 * and pass the resulting Observable and callback to toSubscribe. Results therefore arrive through
 * the SimpleHttpCallback, not as return values.
 */
package cn.syvefen.lib.sensetime.ui.avatar.net;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.bean.Avatar3DModel;
import cn.syvefen.android.lib.common.bean.PurChaseAvatarBean;
import cn.syvefen.android.net.RingApiFactory;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class AvatarApiService {
    public static void save3DAvatar(Avatar3DModel bean, SimpleHttpCallback<Boolean> callback){
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IAvatarApi.class).save3DAvatar(bean),callback);
    }

    public static void purchaseV2Avatar(Avatar3dMo mo, SimpleHttpCallback<PurChaseAvatarBean> callback) {
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IAvatarApi.class).purchaseV2Avatar(mo), callback);
    }
}
