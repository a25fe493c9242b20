/*
 * Singleton action that sets key_meta_show_avatar_dress to true in SKV, removes
 * key_meta_avatar_icon_url and logs the exp analytics event Meta_Guide_Quick_ptoa with no
 * parameters.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import kotlin.jvm.internal.Lambda

internal object ShowAvatarDressGuideAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        SKV.single().putBoolean("key_meta_show_avatar_dress", true)
        SKV.single().remove("key_meta_avatar_icon_url")
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "Meta_Guide_Quick_ptoa",
            linkedMapOf()
        )
    }
}
