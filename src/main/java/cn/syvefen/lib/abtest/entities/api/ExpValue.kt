/*
 * Serializable wrapper for one raw string value inside ExpMap's exps.
 */
package cn.syvefen.lib.abtest.entities.api

import kotlinx.serialization.Serializable

@Serializable
data class ExpValue(val value: String)
