/*
 * Pairs each music action with a label and an integer code; skip and delete have negative codes.
 */
package cn.syvefen.cpnt_voiceparty.bean

enum class MusicAction(val actionName: String, val actionType: Int) {
    MUSIC_LOP("单曲循环", 5),
    ADD_MUSIC("添加歌曲", 3),
    PLAY_MUSIC("主动播放", 2),
    PLAY_MUSIC_OVER("听完", 1),
    SKIP_MUSIC("跳过", -1),
    DEL_MUSIC("删除", -5);
}
