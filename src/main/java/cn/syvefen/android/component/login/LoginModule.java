/*
 * Web-view bridge module registered under the name "event", with two methods that H5 pages call to
 * reach native login screens.
 */
package cn.syvefen.android.component.login;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.login.util.WxLoginHelper;
import cn.syvefen.lib.basic.utils.ParamUtils;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;

import java.util.Map;

import app.jsbridge.BridgeModule;

@JSMoudle(name = "event")
public class LoginModule extends BridgeModule {


    /**
     * 跳向手机号绑定页
     */
    @JSMethod(alias = "toBindPhone")
    public void toBindPhone(BridgeWebView view, Map<String, Object> data, IDispatchCallBack callBack) {
        // View.post queues the work on the main thread, so routing and the login helper run there
        // no matter which thread delivered the bridge call.
        view.post(() -> {
            RingRouter.instance().route("/login/bindphone").navigate();
        });
    }

    /**
     * h5跳向授权页
     */
    @JSMethod(alias = "toThirdAuth")
    public void toThirdAuth(BridgeWebView view, Map<String, Object> data, IDispatchCallBack callBack) {
        view.post(() -> {
            // Only type 1 does anything; it hands the callback to WxLoginHelper, which is the only
            // path here that can answer the page. Type 0, a missing value and any other number
            // leave the callback unanswered.
            int type = ParamUtils.parseInt(data, "type");
            switch (type) {
                case 0 :
                    break;
                case 1:
                    WxLoginHelper.INSTANCE.wxBindGetInfo(callBack);
                    break;
                default:
                    break;
            }
        });
    }
}
