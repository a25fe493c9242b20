package app.gift.api;

import cn.syvefen.android.lib.common.api.ApiConstants;

import com.syvefen.ringgift.api.GiftsApi;
import com.syvefen.ringgift.bean.AvatarCard;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

/** Callback form of the avatar (knead-face) card calls of GiftsApi. */
public class AvatarCardApi {

    /** 头像卡片列表: the avatar cards one can give. */
    public static void getAvatarCards(SimpleHttpCallback<List<AvatarCard>> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(GiftsApi.class).kneadCardList(), callback);
    }
}
