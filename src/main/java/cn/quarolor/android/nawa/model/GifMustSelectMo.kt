package cn.quarolor.android.nawa.model

/**
 * 必选形象ViewData
 */
class GifMustSelectMo(
        // 剩余可用天数
        var availableDays: Int = 0) : GifSelectMo()
