package cn.syvefen.android.component.startup.api.model.emoji;

import cn.syvefen.android.client.component.middle.platform.bean.EmojiAllDto4UserBean;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

public class EmojiApiService {

    /**
     * Has no body, so the callback is never called.
     */
    public static void getEmojisVersion(IHttpCallback<Long> httpCallback) {

    }

    /**
     * Has no body either, so no emoji data is delivered.
     */
    public static void getReflectEmojis(IHttpCallback<EmojiAllDto4UserBean> httpCallback) {
    }
}
