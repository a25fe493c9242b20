/*
 * Builds and shows a dialog from a ChatSceneReachBean, and reports how a chat with a user came
 * about. The dialog fragment is created first, and every button listener closes over it so a click
 * can dismiss the dialog. The image, title, content, buttons and close control are each added only
 * when the bean carries them. A button click either starts the free-gift claim or opens the
 * button's jumpUrl. uploadSource sends either an explicit source or one derived from the user's
 * stored and profile fields.
 */
package cn.syvefen.android.component.chat.utils

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.gift.api.KneadFaceUseApi
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.base.ClosePos
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.bean.ChatSceneReachBean
import cn.syvefen.android.component.chat.bean.SceneReachButtonBean
import cn.syvefen.android.user.api.bean.ComeFrom
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import giftevent.FoolishGiftRefreshEvent
import giftevent.GiftBagRefreshEvent

@Suppress("NOTHING_TO_INLINE")
object ChatSceneReachUtils {

    /**
     * Branches are checked top to bottom and the first match wins. A stored value for this user's
     * id gives 1 before anything else. A mutually followed user with comeFrom MATCHING gets 70,
     * not 20, because mutualFollow is tested first.
     */
    private fun getSource(user: ImUserBean) = when {
        !TextUtils.isEmpty(SPUtils.getString(DataBaseName.DbChatComeFrom + user.userIdEcpt)) -> 1
        user.comeFrom.isNullOrEmpty() -> 0
        user.mutualFollow -> 70
        ComeFrom.MATCHING.name == user.comeFrom -> 20
        ComeFrom.LOVEBELL.name == user.comeFrom -> 30
        ComeFrom.VIDEOMATCH.name == user.comeFrom -> 40
        ComeFrom.VOICESTAR.name == user.comeFrom -> 50
        ComeFrom.MASKMATCH.name == user.comeFrom || ComeFrom.MASKMATCH_OPEN.name == user.comeFrom -> 61
        ComeFrom.NAWA_POP.name == user.comeFrom -> 120
        else -> 80
    }

    /**
     * The route opens only when jumpUrl is non-empty, but the action still runs without a URL, so
     * the dialog is dismissed either way.
     */
    private fun SceneReachButtonBean.listenerByButton(action: (() -> Unit)?) = View.OnClickListener {
        if (!TextUtils.isEmpty(jumpUrl)) {
            RingRouter.instance().build(jumpUrl).navigate()
        }
        action?.invoke()
    }

    /**
     * The action runs right after the request starts, so the dialog closes without waiting for the
     * gift response.
     */
    private fun ChatSceneReachBean.listenerNewFreeGift(action: (() -> Unit)?) = View.OnClickListener {
        RoomChatEventUtilsV2.trackClickNewUserGifts_GetButton("0")
        this.receiveFreeGift()
        action?.invoke()
    }

    /**
     * Only a non-null response shows the toast, stores the received flag under the current user's
     * id and posts both gift refresh events; a null response changes nothing.
     */
    private fun ChatSceneReachBean.receiveFreeGift() = KneadFaceUseApi.receiveFreeGift(this.vocationalParams, object : SimpleHttpCallback<Any?>() {
        override fun onNext(data: Any?) {
            data?.let {
                ToastUtils.show("礼包领取成功，已经放入礼物-背包")
                SPUtils.put("freeGiftReceived" + DataCenter.getUserIdEcpt(), true)
                MartianEvent.post(GiftBagRefreshEvent())
                MartianEvent.post(FoolishGiftRefreshEvent())
            }
        }

    })

    @JvmStatic
    fun showDialogByChatSceneReachBean(chatSceneReachBean: ChatSceneReachBean, activity: FragmentActivity) {
        // Nothing is built or shown when GlideUtils reports the activity as finished.
        if(GlideUtils.isActivityFinished(activity)){
            return
        }
        val dialogConfig = RingDialogConfig()
        // The fragment exists before any buttons are added so that their dismiss callbacks can
        // capture it.
        val fragment = RingDialogFragment.newInstance(dialogConfig)
        chatSceneReachBean.showImage?.run {
            // The image is sized to 295 by 168 dp and loaded with Glide using a rounded transform.
            dialogConfig.resizeImageUrl(Dp2pxUtils.dip2px(295f), Dp2pxUtils.dip2px(168f)) {
                Glide.with(it).load(this)
                        .transform(GlideRoundTransform(12, true, true, false, false))
                        .into(it)
            }
        }
        chatSceneReachBean.title?.run {
            dialogConfig.title(this)
            dialogConfig.verticalMargin(16, 0)
        }
        chatSceneReachBean.content?.run {
            dialogConfig.text(this)
            dialogConfig.verticalMargin(12, 24)
        }
        chatSceneReachBean.buttonList?.takeIf { it.isNotEmpty() }?.apply {
            // The lambda returns its element on the first call, so only the first button is
            // handled here. That button's buttonMessage must be non-null, because the !! throws
            // otherwise. When vocationalParams is present, the first button claims the free gift;
            // otherwise it uses its jumpUrl listener.
            val firstNotNullOfOrNull = this.firstNotNullOfOrNull {
                if (chatSceneReachBean.vocationalParams != null && dialogConfig.button(
                        true,
                        it.buttonMessage!!,
                        R.style.Yes_Button_1,
                        chatSceneReachBean.listenerNewFreeGift {
                            fragment.dismiss()
                        }) != null
                ) {
                    return@firstNotNullOfOrNull it
                }
                dialogConfig.button(
                    true,
                    it.buttonMessage!!,
                    R.style.Yes_Button_1,
                    it.listenerByButton {
                        fragment.dismiss()
                    })
                return@firstNotNullOfOrNull it
            }
            // The first button is handled above; the remaining ones follow in order
            firstNotNullOfOrNull?.run {
                // Buttons after the first are kept in order, those with a null or empty message
                // are skipped, and each is preceded by a 12 margin.
                this@apply.drop(1).filter {
                    it.buttonMessage.isNullOrEmpty().not()
                }.forEach {
                    dialogConfig.verticalMargin(0, 12)
                    dialogConfig.button(
                        true,
                        it.buttonMessage!!,
                        R.style.Yes_Button_1,
                        it.listenerByButton {
                            fragment.dismiss()
                        })
                }
            }
            // Adds bottom spacing once after the whole button group.
            dialogConfig.verticalMargin(0, 24)
        }
        // Only the value 1 adds a close control, which is placed at the bottom.
        if (chatSceneReachBean.closeButton == 1) {
            dialogConfig.close(ClosePos.BOTTOM)
        }
        fragment.show(activity.supportFragmentManager, "showDialogByChatSceneReachBean")
    }

    /**
     * Uploads the chat source for the given user; without an explicit source it is derived
     * from how the chat with the user came about.
     */
    @JvmStatic
    @JvmOverloads
    fun uploadSource(user: ImUserBean?, source: Int? = null) {
        // The upload needs a non-null user with a non-empty encrypted id. An explicit source
        // overrides the derived one, and either is sent as a string.
        if (user != null && user.userIdEcpt?.isNotEmpty() == true)
            ChatUserService.uploadSource(user.userIdEcpt, (source ?: getSource(user)).toString())
    }
}
