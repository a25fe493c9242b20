/*
 * Serializable holder for three mutable medal lists, each nullable and defaulting to null.
 */
package com.quarolor.component.componentlib.service.voiceparty

import java.io.Serializable

data class GroupMedalListModel(
    var groupMedalModelList: MutableList<GroupMedalModel>? = null,
    var noLightUp: MutableList<GroupMedalModel>? = null,
    var lightUp: MutableList<GroupMedalModel>? = null
) : Serializable
