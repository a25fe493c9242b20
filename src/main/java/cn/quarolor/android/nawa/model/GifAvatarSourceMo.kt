package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * 动态行头数据源ViewData
 */
class GifAvatarSourceMo(var requiredList: List<GifMustSelectMo>? = null,
                        var optionalList: List<GifNotMustSelectMo>? = null) : Serializable
