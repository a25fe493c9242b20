/*
 * Runs a composed IM text message through sensitive-word checks, then sends it, blocks it, or asks
 * the user to confirm before sending. The caller supplies the prebuilt message and the callbacks:
 * sendMessageCallback does the actual send, onSend reports a completed send, onBlocked reports a
 * refused one, and onContentChanged receives the text to keep or an empty string. Mutual followers
 * skip every check except the warn-word marking.
 */
package cn.syvefen.android.component.chat.utils

import android.app.Activity
import cn.syvefen.android.chat.utils.IllegalWordFilter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.TextMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib_input.view.IMediaKeyBoard
import com.sinping.iosdialog.dialog.utils.DialogUtils

object IllegalContentFilter {
    /**
     * 特殊场景的敏感词过滤
     */
    @JvmStatic
    fun sendImTextMessage(activity: Activity?, lastTextMessageContent: String, content: String,
                          toChatUserId: String?, inputMenu: IMediaKeyBoard?, imUser: ImUserBean?,
                          message: ImMessage, sendMessageCallback: ((ImMessage) -> Unit)?,
                          onSend: ((ImMessage, ImUserBean?) -> Unit)?,
                          onBlocked: ((ImMessage) -> Unit)?, onContentChanged: ((String) -> Unit)?) {
        // Checks run on the previous text joined with the new one, with all whitespace removed, so
        // a word split across two messages or spaced out is still matched.
        val temp = (lastTextMessageContent + content)
        val text = temp.replace("\\s*".toRegex(), "")

        onContentChanged?.invoke(content)
        // A warn word does not stop sending; it only sets the TextMsg type to 1, and the cast
        // requires msgContent to be a TextMsg.
        if (IllegalWordFilter.isWarnWord(text)) {
            (message.chatMessage.msgContent as TextMsg).type = 1

            onContentChanged?.invoke("")
        }
        if (imUser?.mutualFollow == true) {
            inputMenu?.clearInputContent()
            sendMessageCallback?.invoke(message)

            onSend?.invoke(message, imUser)
            return
        }

        // Severe words are checked only when the local word list is switched on; a hit is tracked
        // with level "2" and the message is refused.
        if (ChatABTestUtils.isUseLocalIllegalWords()) {
            val severeWord = IllegalWordFilter.isSevereWord(text)
            if (!StringUtils.isEmpty(severeWord)) {
                AppEventUtilsV2.trackClickIM_SensitiveWord(severeWord, "2", text,
                        DataCenter.genUserIdEcpt(toChatUserId))

                inputMenu?.clearInputContent()
                onBlocked?.invoke(message)
                return
            } else {
                onContentChanged?.invoke("")
            }
        }

        val word = IllegalWordFilter.isMildWord(text)
        if (!StringUtils.isEmpty(word)) {
            AppEventUtilsV2.trackClickIM_SensitiveWord(word, "1", text,
                    DataCenter.genUserIdEcpt(toChatUserId))

            onContentChanged?.invoke("")

            // The == true test also proves imUser is non-null, which lets the next line read
            // isTeenager without a safe call.
            if (imUser?.complaintSensitive == true) {
                inputMenu?.clearInputContent()
                onBlocked?.invoke(message)

                if (imUser.isTeenager) {
                    SensitiveHelper.checkTeenageSensitive(toChatUserId)
                }
                return
            } else {
                // Otherwise a warning dialog decides: confirming sends with type 2, cancelling
                // does nothing, and with no activity the message is neither sent nor reported.
                activity?.also {
                    DialogUtils.A(it, CornerStone.getContext().resources.getString(R.string.c_ct_send_msg_warn1),
                            object : DialogUtils.OnBtnClick {
                                override fun sure() {
                                    inputMenu?.clearInputContent()
                                    (message.chatMessage.msgContent as TextMsg).type = 2
                                    sendMessageCallback?.invoke(message)

                                    if (imUser?.isTeenager == true) {
                                        SensitiveHelper.checkTeenageSensitive(toChatUserId)
                                    }

                                    onSend?.invoke(message, imUser)
                                }

                                override fun cancel() {}
                            })
                }
                return
            }
        }

        // No sensitive word matched: clear the input, send, then report.
        inputMenu?.clearInputContent()
        sendMessageCallback?.invoke(message)

        onSend?.invoke(message, imUser)
    }


}
