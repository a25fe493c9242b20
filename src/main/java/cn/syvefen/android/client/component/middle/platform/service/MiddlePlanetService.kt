/*
 * Declares a component service that takes video-match, love-bell, gift, call and admin-exit
 * messages from IM or push, and shows two dialogs. Each dialog is placed on a FragmentManager that
 * the caller supplies.
 */
package cn.syvefen.android.client.component.middle.platform.service

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.push.PushMsg

interface MiddlePlanetService : IComponentService {
    fun showVideoMatchH5JumpNotifyDialog(fmg: FragmentManager, url: String)
    /**
     * Each message handler here that takes an argument accepts null, so callers may pass null and
     * implementations have to cope with it.
     */
    fun handleVideoMatchMsg(msg: String?)
    fun isVideoMatchAlive(): Boolean
    /**
     * Both result and listener may be null; the listener type is the dismiss listener of
     * BaseDialogFragment.
     */
    fun showFlowBackUserDialog(result: SceneResult?, fmg: FragmentManager, listener: BaseDialogFragment.OnDismissListener?)
    fun handleVideoChatWarn(msg: PushMsg?)
    fun handleVideoMatchTransMsg(data: ImMessage?, anchor: String?)
    fun handleLoveBellMatchSuccessMsg(data: ImMessage?)
    fun handleLoveBellExpSpeedMatchFailMsg(data: ImMessage?)
    fun handleOnVideoStart()
    fun handleNewBagGift(data: PushMsg?)
    fun handleOnlineCallPublic(msg: ImMessage?)
    fun handleAdminVideomatchExit(pushMsg: PushMsg?)

    fun sendVoiceCallNotify(userId: String?)

}
