/*
 * Each public method builds a call from IEditStickerApi on the APIA factory and hands it, with the
 * caller's callback, to the factory's toSubscribe. The class holds no state: factory() and api()
 * are called again for every request.
 */
package cn.syvefen.android.business.sensetime.sticker;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.StickerVersion;
import cn.syvefen.android.net.RingApiFactory;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.List;

/**
 * Entry points for the edit-sticker types, the stickers of a type and the sticker version, through
 * the APIA factory.
 */
public class EditStickerApiService {

    private static RingApiFactory factory() {
        return ApiConstants.APIA;
    }

    private static IEditStickerApi api() {
        return factory().service(IEditStickerApi.class);
    }

    public static void stickerType(IHttpCallback<List<EditStickerType>> listener) {
        factory().toSubscribe(api().stickerType(), listener);
    }

    /**
     * type goes out as the "type" query parameter.
     */
    public static void stickerList(int type, IHttpCallback<List<EditSticker>> listener) {
        factory().toSubscribe(api().stickerList(type), listener);
    }

    public static void stickerVersion(IHttpCallback<StickerVersion> listener) {
        factory().toSubscribe(api().stickerVersion(), listener);
    }
}
