/*
 * Stores an optional lookup set by initAb. getAb returns null until a lookup is set or after it is
 * cleared with null.
 */
package cn.quarolor.android.widget.image

import kotlin.jvm.JvmStatic

object MateImgABGetter {
    @JvmStatic
    internal var abGetter: ((String) -> String)? = null

    @JvmStatic
    fun initAb(abGetter: ((String) -> String)?) {
        MateImgABGetter.abGetter = abGetter
    }

    internal fun getAb(key: String): String? {
        return abGetter?.invoke(key)
    }
}
