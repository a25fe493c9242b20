package cn.syvefen.android.user.service

/**
 * Contract for reacting to the "me" tab; the flag tells implementers whether the previous click
 * was also on the me screen.
 */
interface IMeService {
    /**
     * 点击了我的
     *
     * @param clickMeTab 上次点击的是否是me界面
     */
    fun onMeTabClicked(clickMeTab: Boolean)
}
