/*
 * Maps numeric share-type codes to event-name strings, and checks the clipboard for a pasted room
 * link. The check runs on an IO thread. It skips clips labelled "ringHouseLabel" and text missing
 * the expected prefix or marker. Matching text goes to LiveApi.passphrase. On a successful reply
 * while the app is in the foreground, it clears the clipboard and shows a closed-room or open-room
 * dialog on the top activity, depending on which field of the PassPhraseBean is set.
 */
package cn.syvefen.android.chatroom.utils

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.chatroom.api.LiveApi
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.chatroom.dialog.ShareLinkRingHouseCloseDialog
import cn.syvefen.android.chatroom.dialog.ShareLinkRingHouseDialog
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.lib.basic.utils.ClipboardUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.talnodor.rxretrofit.HttpSubscriber

class RingHouseShareUtil {
    companion object {
        private const val WE_CHAT = "wechat"
        private const val MOMENTS = "moments"
        private const val RINGER = "ringer"
        private const val SQUARE = "square"
        private const val MORE = "more"
        private const val FLOW_CARD = "flowcard"
        private const val GROUP = "group"
        private const val JUMP_CODE = "jumpcode"

        /**
         * Codes not listed fall to the else branch and yield an empty string; for example 4 gives
         * "wechat", 2 gives "moments" and 5 gives "".
         */
        fun getShareEventType(shareType: Int): String {
            return when (shareType) {
                2 -> MOMENTS //微信朋友圈
                4 -> WE_CHAT //微信
                6 -> RINGER
                13 -> JUMP_CODE//跳转码
                7 -> MORE//更多
                16 -> SQUARE//广场
                17 -> FLOW_CARD//流量卡
                18 -> GROUP//群聊
                else -> ""
            }
        }

        @JvmStatic
        fun checkClipBoard(){
            // Reading the clipboard and starting the request happen on LightExecutor's IO pool, so
            // callers on the main thread are not blocked.
            LightExecutor.executeIO(object : MateRunnable("ringHouseLink") {
                @SuppressLint("CheckResult")
                override fun execute() {
                    try {
                        val clipboard: ClipboardManager? =
                            CornerStone.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        val label = clipboard?.primaryClip?.description?.label
                        // A clip carrying this label ends the check before any text is read or
                        // request made.
                        if ("ringHouseLabel" == label) {
                            return
                        }
                        val content = ClipboardUtil.getText(CornerStone.getContext(), 0)
                        if (content.isNullOrEmpty()) {
                            return
                        }
                        //判断是不是邀请码
                        if (!content.startsWith("9C") || !content.contains("P:/")) {
                            // Both tests must pass: text such as "9Cabc" with no "P:/" stops here
                            // without calling the API.
                            return
                        }
                        LiveApi.passphrase(content)
                            .subscribeWith(object : HttpSubscriber<PassPhraseBean>() {
                                override fun success(bean: PassPhraseBean?) {
                                    // The reply arrives asynchronously; if the app has gone to the
                                    // background by then, no dialog is shown and the clipboard is
                                    // left as it was.
                                    if (AppListenerHelper.isRunInBackground) {
                                        return
                                    }
                                    if (bean != null) {
                                        //清空剪切板
                                        ClipboardUtil.copyToClipboard(CornerStone.getContext(), "")
                                        // roomClose wins when both fields are set; if neither is
                                        // set, nothing is shown even though the clipboard was
                                        // already overwritten.
                                        if (bean.roomClose != null) {
                                            val dialog = ShareLinkRingHouseCloseDialog(bean.roomClose!!)
                                            (AppListenerHelper.getTopActivity()
                                                    as? FragmentActivity
                                            )?.supportFragmentManager?.let {
                                                // The dialog is shown only when the top activity is
                                                // a FragmentActivity with a fragment manager;
                                                // otherwise it is dropped. Its class name serves as
                                                // the fragment tag.
                                                dialog.show(
                                                    it,
                                                    ShareLinkRingHouseCloseDialog::class.java.simpleName
                                                )
                                            }
                                        } else if (bean.roomOpen != null) {
                                            // Only the chatRoomModel of roomOpen is passed on to
                                            // the dialog.
                                            val dialog = ShareLinkRingHouseDialog(bean.roomOpen!!.chatRoomModel)
                                            (AppListenerHelper.getTopActivity()
                                                    as? FragmentActivity
                                            )?.supportFragmentManager?.let {
                                                dialog.show(
                                                    it,
                                                    ShareLinkRingHouseDialog::class.java.simpleName
                                                )
                                            }
                                        }
                                    }
                                }

                                override fun error(code: Int, message: String) {
                                }

                            })
                    } catch (e: Exception) {
                    }
                }
            })

        }
    }

}
