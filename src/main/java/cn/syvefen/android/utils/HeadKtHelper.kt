/*
 * Kotlin entry point that forwards pendant loading to HeadHelper, turning one optional width into
 * a square size and supplying a default load listener.
 */
package cn.syvefen.android.utils

import android.util.Size
import cn.melvono.lib.ring_view.userheader.RingAvatarView

object HeadKtHelper {
    /**
     * @param url 装扮资源
     * @param avatar 头像View
     * @param width 装扮宽度
     */
    @Deprecated("不想让新业务使用，只给cdn裁剪改造用")
    @JvmStatic
    fun loadAvatarPendant(
        url: String?,
        avatar: RingAvatarView?,
        width: Int? = null,
        pendantLoadListener: HeadHelper.OnPendantLoadListener? = null,
    ) {
        // A null width becomes Size(0, 0). Width 120 becomes Size(120, 120). With no listener
        // given, the loaded pendant is set as the avatar's guardian pendant, and nothing is set if
        // the avatar is null.
        HeadHelper.loadAvatarPendant(url, avatar, Size(width ?: 0, width ?: 0),
            pendantLoadListener ?: HeadHelper.OnPendantLoadListener { avatar?.setGuardianPendant(it) }
        )
    }
}
