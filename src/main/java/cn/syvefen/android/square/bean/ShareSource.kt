/*
 * Restricts a share-source int to the eleven companion constants, numbered 1 to 11, so lint flags
 * any other value passed where @ShareSource is applied. Because of SOURCE retention, the
 * annotation is not kept in compiled classes, so the check exists only at build time.
 */
package cn.syvefen.android.square.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    ShareSource.SOURCE_VOICE_PARTY_INVITE,
    ShareSource.SOURCE_USER_HOME,
    ShareSource.SOURCE_MUSIC_STORY,
    ShareSource.SOURCE_SQUARE_TAG,
    ShareSource.SOURCE_MAP_SQUARE_TAG,
    ShareSource.SOURCE_OFFICIAL_SQUARE_TAG,
    ShareSource.SOURCE_ANSWERMAN_SQUARE_TAG,
    ShareSource.SOURCE_WERE_WOLF_TAG,
    ShareSource.SOURCE_TAG_ENTRY,
    ShareSource.SOURCE_GROUP_OFFSITE,
    ShareSource.SOURCE_VIDEO_PARTY
)
annotation class ShareSource {
    companion object {
        const val SOURCE_VOICE_PARTY_INVITE = 1 // 广场的语音派对分享去邀请
        const val SOURCE_USER_HOME = 2 // 用户主页
        const val SOURCE_MUSIC_STORY = 3 // 音乐故事分享
        const val SOURCE_SQUARE_TAG = 4 // 分享 发表时选择热门话题
        const val SOURCE_MAP_SQUARE_TAG = 5 // 分享 广场里的地图，点击话题
        const val SOURCE_OFFICIAL_SQUARE_TAG = 6 // 分享 广场点击官方话题tab
        const val SOURCE_ANSWERMAN_SQUARE_TAG = 7 // 分享 真心话大冒险
        const val SOURCE_WERE_WOLF_TAG = 8 // 分享 我在投票AI狼人
        const val SOURCE_TAG_ENTRY = 9 // 分享 话题分享入口
        const val SOURCE_GROUP_OFFSITE = 10 // 分享 场外群聊跳转页
        const val SOURCE_VIDEO_PARTY = 11 // 分享 语音cp
    }
}
