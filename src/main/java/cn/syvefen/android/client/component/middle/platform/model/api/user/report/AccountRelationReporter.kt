/*
 * Sends account-relation reports as IM command messages, covering either the main user with the
 * sub-users that hold a token or lists of deleted main and sub account ids. Each report builds a
 * RelationReportMsg, wraps it in a ReportCmdMsg and sends it through ChatManager under a freshly
 * generated message id. The sent message is then kept in msgMap under that id so that retry can
 * resend it. Every shown function is synchronized on the object, and msgMap is emptied only by
 * removeAllMemoryCaches.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.report

import android.text.TextUtils
import android.util.ArrayMap

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.report.RelationReportMsg
import cn.syvefen.imlib.msg.report.ReportCmdMsg
import cn.syvefen.imlib.utils.DataUtils

import kotlin.jvm.JvmStatic

/**
 * @Description 上报用户主副账号关系服务
 */
object AccountRelationReporter {

    /**
     * Gains one entry per report sent; entries are removed only by removeAllMemoryCaches, never
     * per id.
     */
    @JvmStatic
    var msgMap: ArrayMap<String, ImMessage?>? = ArrayMap()

    /**
     * 上报主账号与已有token的副账号的关系
     */
    @JvmStatic
    @Synchronized
    fun reportRelation() {
        // With no stored accounts there is nothing to relate, so no message is sent.
        if (AccountDbHelper.isAccountEmpty()) {
            return
        }
        val masterId = AccountDbHelper.getMainUser()?.getUserId()
        val relationReportMsg = RelationReportMsg()
        // Sub users whose token is null or empty are left out; masterId may still be null if no
        // main user is stored.
        val viceIds = AccountDbHelper.getAllSubUsers().filter { !TextUtils.isEmpty(DataCenter.getToken(it.userIdEcpt)) }
        val reportViceIds = viceIds.map { it.getUserId() }
        relationReportMsg.masterId = masterId
        relationReportMsg.viceId = reportViceIds
        val reportCmdMsg = ReportCmdMsg(3)
        reportCmdMsg.setMsgContent(relationReportMsg)
        // This id is both the IM message id and the msgMap key that a later retry looks up.
        val messageId = DataUtils.generateMsgId()
        val sendMsg = ImMessage.createReportSendMsg(reportCmdMsg, messageId)
        ChatManager.getInstance().sendCmdMessage(sendMsg)
        SLogApi.dOnlyPrint("devlog","上报主副关系---》  masterId  "+masterId +"  \n viceIds ->"+reportViceIds)
        // The message is stored after the send call, so a retry resends exactly what was first
        // sent.
        msgMap?.put(messageId, sendMsg)
    }

    /**
     * 上报被删除的账号
     *
     * @param isMainUser true 主账号，false 副账号
     * @param deleteUserIds 被删除的用户id集合
     */
    @JvmStatic
    @Synchronized
    fun reportUserDeleted(isMainUser: Boolean, deleteUserIds: List<String>) {
        val relationReportMsg = RelationReportMsg()
        // Deletion reports carry an empty masterId and fill only the list chosen by isMainUser.
        relationReportMsg.masterId = ""
        if (isMainUser) {
            relationReportMsg.deleteMasterId = deleteUserIds
        } else {
            relationReportMsg.deleteViceId = deleteUserIds
        }
        val reportCmdMsg = ReportCmdMsg(3)
        reportCmdMsg.setMsgContent(relationReportMsg)
        val messageId = DataUtils.generateMsgId()
        val sendMsg = ImMessage.createReportSendMsg(reportCmdMsg, messageId)
        ChatManager.getInstance().sendCmdMessage(sendMsg)
        SLogApi.dOnlyPrint("devlog    reportUserDeleted0---->\n", "deleteMasterId ==>  ${relationReportMsg.deleteMasterId}\n deleteViceId--->${relationReportMsg.deleteViceId}\n msgId---> $messageId")
        msgMap?.put(messageId, sendMsg)
    }

    @JvmStatic
    @Synchronized
    fun retry(msgId: String?) {
        // A null or unknown id finds nothing and does nothing; a hit resends the same message
        // object with its original id.
        val sendMsg = msgMap?.get(msgId)
        if (sendMsg != null) {
            ChatManager.getInstance().sendCmdMessage(sendMsg)
        }
    }

    /**
     * 上报被删除的主账号和副账号
     *
     * @param deleteMainUserIds 被删除的主账号id集合
     * @param deleteUserIds     被删除的副账号id集合
     */
    @JvmStatic
    @Synchronized
    fun reportUserDeleted(deleteMainUserIds: List<String>, deleteUserIds: List<String>) {
        val relationReportMsg = RelationReportMsg()
        relationReportMsg.masterId = ""
        relationReportMsg.deleteMasterId = deleteMainUserIds
        // Unlike the overload above, this one sets both deletion lists, and either list may be
        // empty.
        relationReportMsg.deleteViceId = deleteUserIds
        val reportCmdMsg = ReportCmdMsg(3)
        reportCmdMsg.setMsgContent(relationReportMsg)
        val messageId = DataUtils.generateMsgId()
        val sendMsg = ImMessage.createReportSendMsg(reportCmdMsg, messageId)
        ChatManager.getInstance().sendCmdMessage(sendMsg)
        SLogApi.dOnlyPrint("devlog    reportUserDeleted1---->\n", "deleteMasterId ==>  ${relationReportMsg.deleteMasterId}\n deleteViceId--->${relationReportMsg.deleteViceId}\n msgId---> $messageId")
        msgMap?.put(messageId, sendMsg)
    }

    @JvmStatic
    @Synchronized
    fun removeAllMemoryCaches() {
        // Once cleared, retry can no longer resend any earlier report.
        msgMap?.clear()
    }

}
