/*
 * Immutable pair of a description and an entity, covariant in both.
 */
package cn.syvefen.android.lib.common.bean

data class BeanWrapper<out D,out E>(
        val desc:D,
        val entity:E
)
