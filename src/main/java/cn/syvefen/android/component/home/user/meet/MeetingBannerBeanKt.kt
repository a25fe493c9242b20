/*
 * Converts between the three models: a SceneResult becomes a MeetingBannerBean, and a banner
 * becomes MeetPopInfo for the pop-up view.
 */
@file:JvmName("MeetingBannerBeanKt")

package cn.syvefen.android.component.home.user.meet

import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.middle.scene.SceneResult

/**
 * MeetingBannerBean转换成邂逅弹窗对象
 */
fun MeetingBannerBean.toMeetPopInfo(): MeetPopInfo {
    // Avatars are comma-separated: "a,b,c" yields a and b, and "a" yields a and null. Missing biz
    // data yields two nulls, count 0 and superVip false.
    val avatars = this.bizData?.avatarValue?.split(",") ?: emptyList()
    return MeetPopInfo(
        avatars.getOrNull(0),
        avatars.getOrNull(1),
        this.bizData?.text,
        this.bizData?.count ?: 0,
        this.bizData?.superVip ?: false,
        this.showImage,
        this.sceneResult
    )
}

fun SceneResult.toMeetingBanner(): MeetingBannerBean {
    // bizData is serialized to JSON and parsed back, which turns it into a MeetingBannerBizBean;
    // the SceneResult is kept for tracking.
    return MeetingBannerBean(
        this.id,
        this.positionDetailCode,
        this.sceneCode,
        this.showImage,
        GsonTool.jsonToEntity(GsonTool.entityToJson(this.bizData), MeetingBannerBizBean::class.java),
        this
    )
}
