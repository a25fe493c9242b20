/*
 * Reads experiment values through Exp and turns them into booleans, mostly by comparing a string
 * value with one of the letter constants below. Callers pass an experiment key, and a key counts
 * as on only when its value equals the letter they expect.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils

object ABConsts {

    const val AB_D = "d"

    const val AB_C = "c"

    const val AB_B = "b"

    const val AB_A = "a"

    /**
     * 是否使用新版图片编辑
     */
    fun inNewImageEdit(): Boolean {
        // True only when this experiment's Char value is 'a'. Any other value, including the
        // ExpUtils default, gives false.
        return Exp.getValue("211422", Char::class, ExpUtils.default_(Char::class), false) == 'a'
    }

    fun showCameraBeautyEdit(): Boolean {
        return false
    }

    @JvmStatic
    fun getStringValue(key: String, default: String): String {
        return Exp.getValue(key, String::class, default, false)
    }

    @JvmStatic
    fun getBooleanValueA(key: String): Boolean {
        return Exp.getValue(key, Boolean::class, ExpUtils.default_(Boolean::class), true)
    }

    @JvmStatic
    fun getBooleanValueB(key: String): Boolean {
        return getBooleanValue(key, AB_B)
    }

    @JvmStatic
    fun getBooleanValueC(key: String): Boolean {
        return getBooleanValue(key, AB_C)
    }

    @JvmStatic
    fun getBooleanValue(key: String, expectValue: String): Boolean {
        // The expected letter is compared with the fetched value. For example, a value of "b" with
        // AB_B gives true, and a value of "c" gives false.
        return expectValue == Exp.getValue(key, String::class, ExpUtils.default_(String::class), true)
    }
}
