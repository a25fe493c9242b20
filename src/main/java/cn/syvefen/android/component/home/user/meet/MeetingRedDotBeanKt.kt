@file:JvmName("MeetingRedDotBeanKt")

package cn.syvefen.android.component.home.user.meet

import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.middle.scene.SceneResult

/**
 * A null bizData gives a null payload; fields Gson cannot match are dropped.
 */
fun SceneResult.toMeetingRedDot(): MeetingRedDotBean =
    MeetingRedDotBean(
        id,
        positionDetailCode,
        sceneCode,
        // Convert the generic biz payload into the typed bean via a JSON round trip
        GsonTool.jsonToEntity(
            GsonTool.entityToJson(bizData),
            MeetingRedDotBizBean::class.java
        )
    )
