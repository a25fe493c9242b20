package cn.syvefen.cpnt_voiceparty.widget.ktv

/**
 * Callbacks from the KTV panel to its host for sound, song list, paging, choosing songs, playback
 * and reporting.
 */
interface KtvOperateListener {
    /** 调整音效 */
    fun onAdjustSound()

    /** 切换列表 */
    fun switchSongList()

    /** 加载更多推荐 */
    fun loadKtvRecommendNextPage()

    /** 点歌 */
    fun onChooseSong()

    /** 伴奏播放 */
    fun onAccompanyPlay()

    /** 举报 */
    fun onReport()
}
