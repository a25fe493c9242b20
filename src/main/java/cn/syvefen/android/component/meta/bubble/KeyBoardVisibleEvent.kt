/*
 * Serializable flag that tells whether the keyboard is shown, hidden by default.
 */
package cn.syvefen.android.component.meta.bubble

import java.io.Serializable

data class KeyBoardVisibleEvent(var keyBoardShow:Boolean = false):Serializable{
}
