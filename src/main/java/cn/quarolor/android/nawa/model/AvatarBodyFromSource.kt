package cn.quarolor.android.nawa.model

/**
 * Only a holder for source constants; it has no state.
 */
class AvatarBodyFromSource {
    companion object {
        /**默认年轻项目数据*/
        const val DEFAULT_META = 0 //默认年轻项目数据
        const val HEAD_DIALOG_3D = 1  //捏脸弹窗
        const val SHARE_H5 = 2  //h5 分享

    }
}
