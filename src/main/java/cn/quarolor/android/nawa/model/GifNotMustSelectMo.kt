package cn.quarolor.android.nawa.model

/**
 * 可选形象ViewData：用于选形象模块用
 */
class GifNotMustSelectMo : GifSelectMo()
