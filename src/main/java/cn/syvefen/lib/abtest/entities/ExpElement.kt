/*
 * One experiment entry holding a key, a string value, an optional area and description, and a
 * deleted flag that defaults to false.
 */
package cn.syvefen.lib.abtest.entities

data class ExpElement(val key: String, val value: String, val area: String? = null, val des: String? = null, val isDeleted: Boolean = false)
