/*
 * Serializable payload: an optional gm string plus ExpValue entries keyed by name.
 */
package cn.syvefen.lib.abtest.entities.api

import kotlinx.serialization.Serializable

@Serializable
data class ExpMap(val gm:String?,val exps:Map<String,ExpValue>)
