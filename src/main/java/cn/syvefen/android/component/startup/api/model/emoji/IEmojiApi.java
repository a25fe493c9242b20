package cn.syvefen.android.component.startup.api.model.emoji;

import cn.syvefen.android.client.component.middle.platform.bean.EmojiAllDto4UserBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.e_2;

import retrofit2.http.GET;

public interface IEmojiApi {
    /**
     * Returns the full emoji set; the version endpoint below is much smaller and returns only a
     * number.
     */
    @GET("emoji/v2/list")
    e_2<HttpResult<EmojiAllDto4UserBean>> getReflectEmojis();

    @GET("emoji/v2/version")
    e_2<HttpResult<Long>> getEmojisVersion();
}
