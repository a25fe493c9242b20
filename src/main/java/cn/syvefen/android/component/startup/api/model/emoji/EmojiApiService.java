/*
 * Two static entry points that build IEmojiApi through the APIA helper and subscribe the caller's
 * callback to the request: one fetches the emoji version number, the other the full emoji list.
 */
package cn.syvefen.android.component.startup.api.model.emoji;

import cn.syvefen.android.client.component.middle.platform.bean.EmojiAllDto4UserBean;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

public class EmojiApiService {

    public static void getEmojisVersion(IHttpCallback<Long> httpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IEmojiApi.class).getEmojisVersion(), httpCallback);
    }

    public static void getReflectEmojis(IHttpCallback<EmojiAllDto4UserBean> httpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IEmojiApi.class).getReflectEmojis(), httpCallback);
    }
}
