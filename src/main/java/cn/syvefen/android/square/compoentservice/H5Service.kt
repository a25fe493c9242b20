/*
 * Component service contract for web page flows: launch a URL with a gift-request flag, pass a
 * target user and an invite message, and clear the pay function.
 */
package cn.syvefen.android.square.compoentservice

import android.app.Activity
import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.imlib.msg.ImMessage

interface H5Service : IComponentService {
    fun launch(url: String?, requestgift: Boolean)
    fun setToUser(user: ImUserBean?)
    fun setInviteMsg(msg: ImMessage?)
    fun handleIsInWolfGame(activity: Activity)
    fun clearPayFuntion()
}
