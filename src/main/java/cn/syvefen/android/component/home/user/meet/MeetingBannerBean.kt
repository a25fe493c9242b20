/*
 * Serializable banner model holding SceneResult fields, the typed biz data and the original
 * SceneResult.
 */
package cn.syvefen.android.component.home.user.meet

import cn.syvefen.android.middle.scene.SceneResult

import java.io.Serializable

data class MeetingBannerBean(
    val id: Int?,
    val positionDetailCode:String?,
    val sceneCode: String?,
    val showImage: String?,
    val bizData: MeetingBannerBizBean?,
    val sceneResult: SceneResult?
) : Serializable
