/*
 * Serializable data class wrapping a nullable list of medal models.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class GroupMedalConfig(var groupMedalConfigModels:List<MedalModel>?): Serializable
