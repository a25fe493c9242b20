package cn.syvefen.android.miniprogram.api.model

/** Boxes the copyright type read from JSON for Java code, which cannot build an inline class. */
internal object CopyRightTypes {
    @JvmStatic
    fun of(type: Int): Any = CopyRightType(type)
}
