/*
 * Integer constants that name the edit functions. NONE is -1, and the others run from 1 to 7.
 */
package cn.syvefen.android.mediaedit.utils

import kotlin.annotation.AnnotationRetention

/**
 * SOURCE retention drops the annotation at compile time, so nothing checks these values at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class EditFuncType {

    companion object{
        const val EDIT_FUNC_TYPE_NONE = -1
        const val EDIT_FUNC_TYPE_BEAUTY = 1
        const val EDIT_FUNC_TYPE_CUT = 2
        const val EDIT_FUNC_TYPE_PAINT = 3
        const val EDIT_FUNC_TYPE_WORD = 4
        const val EDIT_FUNC_TYPE_STICKER = 5
        const val EDIT_FUNC_TYPE_FILTER = 6
        const val EDIT_FUNC_TYPE_TEMPLATE = 7
    }
}
