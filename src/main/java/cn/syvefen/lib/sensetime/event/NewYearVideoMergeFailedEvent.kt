package cn.syvefen.lib.sensetime.event

import java.io.Serializable

/**
 *@Description :视频生成失败
 */
class NewYearVideoMergeFailedEvent : Serializable
