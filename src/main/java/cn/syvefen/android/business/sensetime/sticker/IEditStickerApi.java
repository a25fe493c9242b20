package cn.syvefen.android.business.sensetime.sticker;

import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.StickerVersion;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Edit-sticker endpoints of EditStickerApiService, beside the camera API's "edit/sticker/select".
 * The code names none of their paths; each is derived from its method's name.
 */
public interface IEditStickerApi {

    @GET("edit/sticker/type")
    Observable<HttpResult<List<EditStickerType>>> stickerType();

    @GET("edit/sticker/list")
    Observable<HttpResult<List<EditSticker>>> stickerList(@Query("type") int type);

    @GET("edit/sticker/version")
    Observable<HttpResult<StickerVersion>> stickerVersion();
}
