/*
 * Static wrappers that subscribe WhiteListApi calls through ApiConstants.APIA and report results
 * to the caller's IHttpCallback.
 */
package cn.syvefen.android.component.setting.contacts.whitelist;

import cn.syvefen.android.component.setting.bean.WhiteListBean;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

public class WhiteListService {

    /**
     * 上传通讯录(上传手机号)
     */
    public static void addWhiteList(WhiteListBean contactYouLike, IHttpCallback<Object> httpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(WhiteListApi.class).addWhiteList(contactYouLike), httpCallback, false);
    }



    /**
     * 通讯录开关
     */
    public static void toggleWhiteList(boolean isOpen, IHttpCallback<Object> httpCallback) {
        // The boolean is sent as the form field type, OPEN for true and CLOSE for false.
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(WhiteListApi.class).toggleWhiteList(isOpen ? "OPEN" : "CLOSE"), httpCallback);
    }

    
}
