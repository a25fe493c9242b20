package cn.syvefen.android.component.bell.config

/**
 * 场景类型枚举
 */
enum class SceneType(
        val sceneCode: String,
        val positionDetailCode: String,
        val jumpType: Int, val desc: String
) {

    /**
     * 打开通知引导弹窗
     */
    OPEN_NOTICE_POPUPWINDOW("64", "OPEN_NOTICE_POPUPWINDOW", -1, "打开通知引导弹窗")


}
