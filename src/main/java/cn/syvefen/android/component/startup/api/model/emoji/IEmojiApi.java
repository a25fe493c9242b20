/*
 * Retrofit GET declarations for the emoji list and a Long version value, each wrapped in
 * HttpResult and returned as an Observable.
 */
package cn.syvefen.android.component.startup.api.model.emoji;

import cn.syvefen.android.client.component.middle.platform.bean.EmojiAllDto4UserBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface IEmojiApi {
    @GET("emoji/v2/list")
    Observable<HttpResult<EmojiAllDto4UserBean>> getReflectEmojis();

    @GET("emoji/v2/version")
    Observable<HttpResult<Long>> getEmojisVersion();
}
