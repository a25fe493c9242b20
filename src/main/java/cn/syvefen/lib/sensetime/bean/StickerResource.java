package cn.syvefen.lib.sensetime.bean;

import androidx.annotation.Keep;

import java.util.List;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

/**
 * A sticker as a plain resource entry: id and source url (the base), its cover picture and the
 * scenes and types it belongs to.
 */
@Keep
public class StickerResource extends BaseResourcesBody {
    public String imageUrl;
    public List<Integer> sceneList;
    public List<Integer> typeList;
}
