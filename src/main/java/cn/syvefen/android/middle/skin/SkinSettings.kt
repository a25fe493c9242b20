/*
 * Decides whether a themed skin is active and which type it is. Skinning needs the locally stored
 * user switch, a skin type above 0 and the current time inside the configured window. The config
 * object is read once, so its type and window stay fixed for the process.
 */
package cn.syvefen.android.middle.skin

import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV

import kotlin.jvm.JvmStatic

object SkinSettings {
    private const val SKIN_KEY = "ring_skin"

    /**
     * 皮肤配置对象
     */
    val skinConfig: SkinConfig? by lazy {
        // The config is fetched on first access and never refreshed, and a null result disables
        // skinning.
        RingConfigCenter.getObj(
            SkinConfig::class.java,
            "ugc_common_activity_time_config"
        )
    }

    /**
     * 是否能改变皮肤
     */
    @JvmStatic
    fun canChangeSkin(): Boolean {
        return changeSkinStatus() && inSkin()
    }

    /**
     * 获取皮肤开关状态
     */
    @JvmStatic
    fun changeSkinStatus(): Boolean {
        // Defaults to true when the user has never set the switch.
        return SKV.single().getBoolean(SKIN_KEY, true)
    }

    /**
     * 获取皮肤类型
     */
    @JvmStatic
    fun getSkinType(): Int {
        return skinConfig?.getSkinType() ?: 0
    }

    /**
     * 是否能切换皮肤
     */
    @JvmStatic
    fun inSkin(): Boolean {
        return getSkinType() > 0 && inSkinTime()
    }

    /**
     * 切换皮肤的时效
     * 注：start和end的时间单位可以是毫秒或秒
     */
    @JvmStatic
    fun inSkinTime(): Boolean {
        val start = skinConfig?.start ?: return false
        val end = skinConfig?.end ?: return false
        val now = System.currentTimeMillis();
        // The window may be in ms or seconds, so both are tested. For example, with start=100 and
        // end=200 in seconds and now=150500 ms, the ms test fails but now/1000=150 passes.
        return (start <= now && now <= end) || (start <= (now / 1000) && (now / 1000) <= end)
    }

    /**
     * 设置皮肤开关
     */
    @JvmStatic
    fun setSkin(status: Boolean) {
        // Skins that BaseSkin has already built keep their old variant, because skin is lazy.
        SKV.single().putBoolean(SKIN_KEY, status)
    }
}
