/*
 * Chooses one skin variant per instance and caches it. The first read of skin calls exactly one of
 * the Skin factory methods, using SkinSettings and the night-mode flag, and later reads return
 * that same object.
 */
package cn.syvefen.android.middle.skin

import cn.syvefen.android.lib.common.utils.settings.RingSettings

abstract class BaseSkin<T : Any> : Skin<T> {
    val skin: T by lazy {
        if (SkinSettings.canChangeSkin()) {
            // Type 1 picks red or red-night by night mode, and type 2 picks grey whatever the
            // mode. Any other type falls back to the normal day or night pair, the same as when
            // skinning is off.
            when (SkinSettings.getSkinType()) {
                1 -> if (RingSettings.isNightMode()) {
                    createRedNightSkin()
                } else {
                    createRedSkin()
                }
                2 -> createGreySkin()
                else -> {
                    if (RingSettings.isNightMode()) {
                        createNightSkin()
                    } else {
                        createDaySkin()
                    }
                }
            }
        } else {
            if (RingSettings.isNightMode()) {
                createNightSkin()
            } else {
                createDaySkin()
            }
        }
    }
}
