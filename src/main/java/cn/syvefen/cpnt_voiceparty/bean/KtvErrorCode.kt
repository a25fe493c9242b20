/*
 * Integer result codes for KTV song actions, kept as compile-time constants; 0 means success.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

object KtvErrorCode  : Serializable {

    const val SUCCESS = 0//成功的
    const val NEXT_SONG_EMPTY = 12//下一曲没有
    const val DELETE_SONG_NEED_AGREE = 38//删掉歌要申请
    const val NEXT_SONG_NEED_AGREE = 39//下一曲要申请
    const val PAY_KTV_SONG_LACK = 45//唱歌不付钱
}
