/*
 * Source-retained annotation grouping the integer states for creating a video party room; the
 * annotation is dropped from compiled classes.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import kotlin.annotation.AnnotationRetention

/**
 * 热恋派对建房状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RingVideoPartyCreateState {
    companion object {
        const val VIDEO_PARTY_STATE_NO_PERMISSION = 1   //没有权限
        const val VIDEO_PARTY_STATE_VIDEO = 2   //视频上麦聊天房
        const val VIDEO_PARTY_STATE_VOICE = 3   //视频听聊天房
    }
}
