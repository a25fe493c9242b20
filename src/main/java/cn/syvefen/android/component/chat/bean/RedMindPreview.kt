/*
 * Serializable wrapper around one Boolean flag, showRed, with data-class equality and copying.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class RedMindPreview (val showRed:Boolean): Serializable
