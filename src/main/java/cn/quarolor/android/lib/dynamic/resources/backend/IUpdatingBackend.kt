/*
 * Single-method contract. updateResources reports whether a refresh succeeded.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

fun interface IUpdatingBackend {
    fun updateResources(): Boolean
}
