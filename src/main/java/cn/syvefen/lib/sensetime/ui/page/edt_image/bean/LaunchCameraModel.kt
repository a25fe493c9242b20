/*
 * Holds the settings for opening the camera as one mutable Serializable object; only path, the
 * sticker, filter and avatar choices and tags may be null. Serializing it succeeds only if each
 * non-null field's type is itself serializable.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.bean

import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.android.lib.common.bean.MaterialsInfo
import cn.syvefen.lib.sensetime.bean.FilterParams
import cn.syvefen.lib.sensetime.bean.StickerParams
import java.io.Serializable

class LaunchCameraModel(
    var path: String?,
    var type: String,
    var source: Int,
    var fromChat: Boolean,
    var fromGroupChat: Boolean,
    var isRingCamera: Boolean,
    var isApplyBeauty: Boolean,
    var stickerParams: StickerParams?,
    var filterParams: FilterParams?,
    var avatarMo: NawaAvatarMo?,
    var tags: ArrayList<String>?,
    var materialInfos: ArrayList<MaterialsInfo>,
) : Serializable
