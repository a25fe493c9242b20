package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

interface BtnClickListener {
    /**
     * 处理播放按钮点击事件
     */
    fun playBtnClick(go: Boolean)

    /**
     * 处理暂停按钮点击事件
     */
    fun pauseBtnClick()

    /**
     * 按钮选择歌曲点击事件
     *
     * 当用户点击选择歌曲按钮时，应调用此方法处理相关逻辑
     */
    fun chooseSongBtnClick()

    //下一首
    fun nextSongBtnClick()

    /**
     * 音量变化回调方法
     *
     * @param volume 当前音量值
     */
    fun onVolumeChange(volume: Int)
}
