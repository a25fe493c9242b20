/*
 * Carries out the action picked from a group chat message's long-press menu. handleMenuClick
 * switches on the menu item id and acts on the ImMessage, the adapter's list, or the
 * GroupChatDriver singleton, which receives BizMessage events. Adding an expression is a chain of
 * callbacks: Glide downloads the image to a file, the header picks a suffix, ImageUtil compresses
 * it into a new app file, QiNiuHelper gets an upload token, and ExpressionNet registers it.
 * Audio-to-text runs initAsr, then convertAudioFile, and a RecordListener writes the recognised
 * text into the message's dataMap and asks the driver to refresh that row.
 */
package cn.syvefen.android.component.cg.delegate

import android.text.TextUtils
import android.view.View

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.audiolib.nls.AsrManager
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.chat.bean.WebLinkModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.client.component.middle.platform.utils.Tools
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.bean.ChatMsgLongClickMenu
import cn.syvefen.android.component.cg.getGroupConversation
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.groupInfo
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.view.GroupChatLongClickPopUp
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.SimpleOriginMessage
import cn.syvefen.android.square.net.ExpressionNet
import cn.syvefen.android.square.utils.ImageUtil
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.widget.toast.MateToast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.sinping.iosdialog.dialog.utils.DialogUtils

import java.io.File

/**
 * Has no fields, so each call works only from its arguments and the shared singletons.
 */
class PopMenueDelegate {

    /**
     * Asks for confirmation before resending. Only the sure callback acts: it checks group
     * membership, drops the old row, restamps the message and resends it to the driver's current
     * group.
     */
    private fun showResendDialog(
        adapter: BaseProviderMultiAdapter<ChatMsgEntity>,
        message: ImMessage,
    ) {
        DialogUtils.z(
            AppListenerHelper.getTopActivity(),
            AppListenerHelper.getTopActivity().getString(R.string.c_ct_repeat_send_pic),
            object : DialogUtils.OnBtnClick {
                override fun sure() {
                    val instance = GroupChatDriver.instance
                    val groupInfo = instance?.groupInfo
                    // A missing driver or group info is treated the same as having left the group:
                    // the user sees a failure toast and nothing is resent.
                    if (groupInfo == null || !groupInfo.inGroup) {
                        MateToast.showToast(R.string.send_failed_only)
                        return
                    }
                    // Only the first row whose message has the same msgId is removed. If no row
                    // matches, the list is left unchanged.
                    var deletedIndex = -1
                    val list = adapter.data
                    for ((index, msg) in list.withIndex()) {
                        if (message.msgId == msg.data?.msgId) {
                            deletedIndex = index
                            break
                        }
                    }
                    if (deletedIndex != -1) {
                        adapter.removeAt(deletedIndex)
                    }
                    // Both times are renewed so the resent message is stamped with the resend
                    // moment, not its first attempt.
                    message.localTime = System.currentTimeMillis()
                    message.serverTime = ImManager.getInstance()
                        .serverTime
                    message.msgStatus = 1
                    GroupMsgSender.resendMessage(message, GroupChatDriver.instance?.groupId)
                }

                // Cancel does nothing here.
                override fun cancel() {

                }
            })
    }

    /**
     * Menu ids that match no branch fall through silently. Several branches end with a bare return
     * when a lookup fails.
     */
    fun handleMenuClick(
        msgAdapter: BaseProviderMultiAdapter<ChatMsgEntity>,
        message: ImMessage,
        menuItem: GroupChatLongClickPopUp.MenuItem,
    ) {
        when (menuItem.id) {
            ChatMsgLongClickMenu.COPY.menu.id -> {
                // Type 18 messages keep a JSON "webLink" entry in dataMap, so the copied text is
                // that entity's externalLink, or empty when it has none. Every other type copies
                // groupMsg.text.
                val content = if (message.groupMsg.type == 18) {
                    val msg = message.groupMsg?.dataMap ?: mapOf()
                    val webLink = msg["webLink"] ?: ""
                    val entity = GsonUtils.jsonToEntity(webLink, WebLinkModel::class.java)
                    entity.externalLink ?: ""
                } else {
                    message.groupMsg.text
                }

                Tools.copyToClipboard(content, msgAdapter.recyclerView.context)
            }
            ChatMsgLongClickMenu.DELETE.menu.id -> {
                // The message is removed from the conversation store first. The driver is only
                // told to drop the list row when the adapter holds an entry whose data equals this
                // message; otherwise the branch returns after the store removal.
                val imConversation = message.getGroupConversation()
                imConversation?.removeMessage(message.msgId)
                val msg = msgAdapter.data.firstOrNull { it.data == message }
                    ?: return
                GroupChatDriver.instance?.sendMessage(BizMessage.DELETE_CONVERSATION_LIST, mutableListOf(msg.data?.msgId))

            }

            ChatMsgLongClickMenu.REPORT.menu.id -> {
                // Only type 1 messages pass their text as report content; all other types report
                // an empty string.
                groupUserReport(
                    message.groupMsg.groupId,
                    DataCenter.genUserIdEcpt(message.from),
                    if (message.groupMsg.type == 1) message.groupMsg.text else "",
                    message.msgId
                );
            }

            ChatMsgLongClickMenu.ADD_EXPRESSION.menu.id -> {
                try {
                    val mapping = message.groupMsg.dataMap
                    val imageUrl = mapping["url"]

                    Glide.with(CornerStone.getContext()).asFile().load(imageUrl).into(object : SimpleTarget<File>() {
                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            val defaultImageHeaderParser = DefaultImageHeaderParser()
                            // The downloaded file's header decides the suffix. Only GIF keeps
                            // ".gif"; every other detected type becomes ".jpeg".
                            val imageType = resource.inputStream().use { defaultImageHeaderParser.getType(it) }
                            var suffix = ".gif"
                            if (imageType != ImageHeaderParser.ImageType.GIF) {
                                suffix = ".jpeg"
                            }
                            // The name is the current millis plus suffix. For example, 1234 with a
                            // GIF becomes "1234.gif" before FileHelper turns it into an image file
                            // name.
                            val name = FileHelper.getImageFileName(System.currentTimeMillis().toString() + suffix)
                            val file = FileHelper.createAppFile(CornerStone.getContext(), name);
                            val path = file!!.absolutePath;
                            // The callback's path and size come from the compressed copy, and
                            // those values flow into uploadFile and then addExpression.
                            ImageUtil.compileImageByMaxHeight(resource.path, path) { imagePath, width, height ->
                                uploadFile(imagePath, width, height)
                            }
                        }
                    })
                } catch (e: Exception) {
                    ToastUtils.show(CornerStone.getContext().getString(R.string.c_ct_square_add_failed))
                }
            }

            ChatMsgLongClickMenu.AUDIO_TO_TXT.menu.id -> {
                // position stays -1 when no row has this msgId. RecordListener uses -1 to skip row
                // refreshes. The cast assumes every row's data is an ImMessage.
                var position = -1
                for ((index, entity) in msgAdapter.data.withIndex()) {
                    val msg = entity.data as ImMessage
                    if (msg.msgId == message.msgId) {
                        position = index
                        break
                    }
                }
                // Recognition starts only when the message has neither a "word" nor an
                // "is_convert" entry. Otherwise the stored transcript is just flagged for display.
                if (TextUtils.isEmpty(message.groupMsg.dataMap["word"]) &&
                    TextUtils.isEmpty(message.groupMsg.dataMap["is_convert"])
                ) {
                    initAsr(message, position)
                } else {
                    message.putExt("AUDIO_TO_TXT", true)
                }
                // The message is added to the driver's translateMessages in both cases.
                // RecordListener.onError removes it again.
                GroupChatDriver.instance?.translateMessages?.add(message)
                message.isAck = 1
            }

            ChatMsgLongClickMenu.RECEIVER_PLAY.menu.id, ChatMsgLongClickMenu.SPEAKER_PLAY.menu.id -> {
                // RECEIVER_PLAY stores 1 under "SPEAKER" and SPEAKER_PLAY stores 0. Playback then
                // reuses the row's own click handling.
                if (menuItem.id == ChatMsgLongClickMenu.RECEIVER_PLAY.menu.id) {
                    SPFUtil.putNotifyOpenState("SPEAKER", 1)
                } else {
                    SPFUtil.putNotifyOpenState("SPEAKER", 0)
                }
                val list = msgAdapter.data
                var position = -1
                for ((index, msg) in list.withIndex()) {
                    if (message.msgId == (msg.data as ImMessage).msgId) {
                        position = index
                        break
                    }
                }
                if (position != -1) {
                    // findViewHolderForAdapterPosition returns null for rows not currently laid
                    // out, so an off-screen message is not clicked and nothing plays.
                    val container = msgAdapter.recyclerView.findViewHolderForAdapterPosition(position)
                        ?.itemView
                        ?.findViewById<View>(R.id.container)
                    container?.performClick()
                }
            }

            ChatMsgLongClickMenu.RESEND.menu.id -> {
                showResendDialog(msgAdapter, message)
            }

            ChatMsgLongClickMenu.COPY_TXT.menu.id -> {
                // A null conversion ends the branch without copying; otherwise the audio message's
                // recognised word is copied.
                val msg = GroupBizUtil.converAudioMsgByImMessage(message)
                    ?: return
                Tools.copyToClipboard(msg.word, msgAdapter.recyclerView.context)
            }

            ChatMsgLongClickMenu.REPLY.menu.id -> {
                val msg = message.groupMsg
                msg?.let {
                    // The shown name is the signature, then the nickname when the signature is
                    // empty, then "". For example, an empty signature and nickname "Ann" give
                    // atName "@Ann " with a trailing space.
                    val memberName = msg.userInfoMap["signature"];
                    var desc = if (TextUtils.isEmpty(memberName)) {
                        msg.userInfoMap["nickname"]
                    } else {
                        memberName;
                    };
                    if (desc == null) {
                        desc = "";
                    }
                    //发送@的消息
                    val info = ChatGroupAtInfo()
                    info.atName = "@${desc} "
                    info.userId = NumberUtils.string2Long(message.from)
                    info.userIdEcpt = DataCenter.genUserIdEcpt(message.from)
                    info.signature = desc
                    GroupChatDriver.instance?.sendMessage(BizMessage.AT_MESSAGE, info)
                    // The @ mention is sent before the keyboard opens and before the reply
                    // preview, which gets this message's id, text, sender id and the same name.
                    KeyboardHelper.showKeyboard(AppListenerHelper.getTopActivity(), true)
                    // 显示名称-消息回复
                    val originMessage = SimpleOriginMessage().apply {
                        this.msgId = message.msgId
                        this.content = msg.text
                        this.userId = msg.userId
                        this.nickname = desc
                    }
                    GroupChatDriver.instance?.sendMessage(BizMessage.SHOW_REPLY_CONTENT, originMessage)
                }
            }
            // Only a local recall event goes to the driver; this branch does nothing else.
            ChatMsgLongClickMenu.WITHDRAW.menu.id -> {
                //撤回消息
                GroupChatDriver.instance?.sendMessage(BizMessage.RECALL_MSG_LOCAL, message)
            }
        }
    }

    private fun groupUserReport(
        channelId: String?,
        targetUserIdEcpt: String,
        targetContent: String,
        targetChatId: String,
    ) {
        // channelId.toString() on a null id yields the text "null" rather than failing. The source
        // value "501" is fixed for every group report.
        val paramsMapping = hashMapOf(
            "roomId" to channelId.toString(),
            "targetUserIdEcpt" to targetUserIdEcpt,
            "source" to "501",
            "content" to targetContent,
            "targetChatId" to targetChatId
        )
        // Opens the report page in the H5 activity with the parameters encoded into the URL and
        // sharing turned off.
        RingRouter.instance().route("/H5/H5Activity")
            .withString("url", H5Helper.buildUrl(Const.H5URL.REPORT_H5, paramsMapping))
            .withBoolean("isShare", false)
            .navigate()
    }

    /**
     * 初始化语音识别
     */
    private fun initAsr(message: ImMessage, position: Int?) {
        // The recogniser is initialised again on every conversion request before the file is
        // handed over.
        AsrManager.getInstance().init(CornerStone.getContext())
        convertAudioFile(message, position)
    }

    /**
     * 语音文字转
     */
    private fun convertAudioFile(message: ImMessage, position: Int?) {
        // Each request gets its own RecordListener bound to this message and row position, with a
        // fresh throttle timestamp.
        val url = message.groupMsg.dataMap["url"]
        AsrManager.getInstance().convertFile(url, RecordListener(message, position))
    }

    /**
     * 上传文件
     */
    private fun uploadFile(path: String, width: Int, height: Int) {
        // The first callback value is a success flag. On success the key is passed on as the
        // expression URL; on failure errMsg is shown.
        QiNiuHelper.getImageUploadToken(path) { token, key, errMsg ->
            if (token) {
                addExpression(key, width, height)
            } else {
                MateToast.showToast(errMsg)
            }
        }
    }

    /**
     * 添加表情
     */
    private fun addExpression(url: String, width: Int, height: Int) {
        // On success only the first returned result is added to the local expression list, and the
        // driver is asked to update expression views.
        ExpressionNet().addUserExpression(url, width, height) { isSuccess, results ->
            if (isSuccess) {
                ToastUtils.show("添加成功")
                ExpressionNet.addMyExpression(results[0])
                GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_EXPRESSION_MSG)

            } else {
                ToastUtils.show("添加失败")
            }
        }
    }

    /**
     * 语音文字转
     */
    class RecordListener(
        var message: ImMessage,
        var position: Int?,
        var lastTime: LongArray = longArrayOf(0L),
    ) : AsrManager.OnRecogListener {
        /**
         * lastTime is a one-element array so the throttle time can change while the field itself
         * stays fixed. onStop and onSpeaking do nothing.
         */
        override fun onStop() {
        }

        override fun onSpeaking(str: String?) {
        }

        override fun onRecognizedResultChanged(text: String?) {
            val currentTimeMillis = System.currentTimeMillis()
            // Partial results are applied at most once per 1000 ms. lastTime starts at 0, so the
            // first always passes. A second one 400 ms later is dropped, and one 1200 ms after the
            // first is applied. Dropped partials are simply lost until onResult writes the final
            // text.
            if (currentTimeMillis - lastTime[0] > 1000) {
                lastTime[0] = System.currentTimeMillis()
                message.putExt("AUDIO_TO_TXT", true)
                val dataMap = message.groupMsg.dataMap
                dataMap["word"] = text
                // The row is refreshed only when it was found. Because position is nullable, a
                // null position also passes this check.
                if (position != -1) {
                    GroupChatDriver.instance?.sendMessage(BizMessage.REFRESH_ONE_GROUP_MSG, message)
                }
            }
        }

        override fun onResult(path: String?) {
            val groupMap = message.groupMsg.dataMap
            // The final text, passed in as path, replaces "word". Setting "is_convert" makes a
            // later AUDIO_TO_TXT skip recognition.
            groupMap["word"] = path
            groupMap["is_convert"] = "convert"
            if (position != -1) {
                GroupChatDriver.instance?.sendMessage(BizMessage.REFRESH_ONE_GROUP_MSG, message)
            }
        }

        override fun onError(msg: String?, errClass: Int) {
            // Only the translateMessages entry is undone. "word" and "is_convert" stay as they
            // were, so a retry runs recognition again if both are still empty.
            GroupChatDriver.instance?.translateMessages?.remove(message)
            if (position != -1) {
                GroupChatDriver.instance?.sendMessage(BizMessage.REFRESH_ONE_GROUP_MSG, message)
            }
        }

    }
}
