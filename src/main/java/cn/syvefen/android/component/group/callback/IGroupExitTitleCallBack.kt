package cn.syvefen.android.component.group.callback

/**
 * aliasNames may be empty when the group has no managers.
 */
interface IGroupExitTitleCallBack {
    /**
     * 通知显示群退出确认的弹框
     * @param aliasNames 管理员的昵称集合
     * @param nickName 用户的群昵称
     */
    fun showExitSureDialog(aliasNames: ArrayList<String>, nickName: String)
}
