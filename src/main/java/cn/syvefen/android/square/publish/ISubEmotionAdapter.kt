/*
 * A contract for an emotion adapter that takes untyped data and lets callers toggle its enabled,
 * music-story and mutual-follow states.
 */
package cn.syvefen.android.square.publish

interface ISubEmotionAdapter<T> {

    fun setData(data: List<*>)

    fun setEnable(enable: Boolean)

    /**
     * 当且条件允许时候，设置adapter is enable
     */
    fun trySetEnable(canAddAction: Boolean)

    /**
     * 设置是否为音乐表情模式
     */
    fun trySetMusicStoryMode(isMusicStoryMode: Boolean)

    /**
     * 互相关注
     */
    fun setMutualFollow(isMutualFollow: Boolean)


}
