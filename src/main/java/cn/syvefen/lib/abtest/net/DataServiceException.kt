/*
 * A failure carrying a message; ErrorFunction shows its msg as the toast text.
 */
package cn.syvefen.lib.abtest.net

data class DataServiceException(val msg: String) : Exception(msg)
