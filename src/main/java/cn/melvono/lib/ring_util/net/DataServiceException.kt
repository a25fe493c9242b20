/*
 * Exception whose msg ErrorFunction shows directly as the user-facing text.
 */
package cn.melvono.lib.ring_util.net

data class DataServiceException(val msg: String) : Exception(msg)
