/*
 * generateNotificationText filters a TRANS_CMD message, copies its params into a PushDetailEntity
 * and, when the target is a local sub-account, adds one to that account's stored unread count and
 * returns the push text. sendSubUserNotification takes that entity and text and posts a
 * notification whose tap broadcasts the entity to SubUserNotifierClickReceiver.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.push

import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper
import cn.syvefen.android.client.component.middle.platform.utils.im.Notifier
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.imlib.msg.ImMessage

import com.google.gson.JsonObject
import com.syvefen.android.client.component.middle.platform.R

/**
 * Pushes for another local account, which arrive as TRANS_CMD messages of type VICE_PUSH,
 * VICE_GROUP_PUSH or VICE_PUSH_BATCH while a different account is signed in: reads them into a
 * PushDetailEntity and its text, counts them as unread for that account, and shows the
 * notification whose tap SubUserNotifierClickReceiver handles.
 */
class AccountSubUserOnLinePushNotificationHelper {

    /**
     * The push and its text; both null when the message is no push for a local sub-account.
     */
    fun generateNotificationText(cmdMessage: ImMessage): Pair<PushDetailEntity?, String?> {
        // No transCmd, a type outside VICE_TYPES or no params yields (null, null) and changes no
        // count.
        val transCmd = cmdMessage.transCmd ?: return Pair(null, null)
        if (transCmd.messageType !in VICE_TYPES) return Pair(null, null)
        val params: JsonObject = transCmd.params ?: return Pair(null, null)
        val entity = PushDetailEntity().apply {
            messageType = transCmd.messageType
            toViceId = params.string("toViceId")
            fromUserId = params.string("fromUserId")
            groupId = params.string("groupId")
            // Every param is copied into extMap: primitives as their string value, objects and
            // arrays as JSON text, and a JSON null as the text "null".
            params.entrySet().forEach { (key, value) ->
                extMap[key] = if (value.isJsonPrimitive) value.asString else value.toString()
            }
        }
        val toUserIdEcpt = DataCenter.genUserIdEcpt(entity.toViceId)
        // When toViceId is empty or names no sub-account, the entity comes back without text and
        // nothing is counted.
        if (entity.toViceId.isNullOrEmpty() || !AccountDbHelper.isSubUser(toUserIdEcpt)) {
            return Pair(entity, null)
        }
        // content takes precedence over text; when both are absent the count still rises and
        // unReadMessage becomes null.
        val text = params.string("content") ?: params.string("text")
        val unRead = AccountDbHelper.getUnReadCountPushEntity(toUserIdEcpt) ?: PushUnReadCountEntity().apply {
            userIdEcpt = toUserIdEcpt
        }
        // Example: a stored count of 2 becomes 3 and the message is replaced by this push's text;
        // an account with no entry gets a new one first.
        unRead.unReadCount += 1
        unRead.unReadMessage = text
        AccountDbHelper.putUnReadCountPushEntity(unRead)
        return Pair(entity, text)
    }

    fun sendSubUserNotification(cmdMessage: ImMessage, entity: PushDetailEntity?, pushText: String?) {
        val context = CornerStone.getContext()
        val intent = Intent(context, SubUserNotifierClickReceiver::class.java)
            .putExtra("pushDetailEntity", entity)
        // FLAG_IMMUTABLE exists from API 23, and PendingIntents on API 31 and later must state
        // their mutability.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The message's hashCode serves as both request code and notification id, so each other
        // message gets its own PendingIntent and notification, while an equal hash replaces the
        // earlier one and FLAG_UPDATE_CURRENT swaps in the new extras.
        val id = cmdMessage.hashCode()
        val pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags)
        // The !! throws if getChannelId returns null, before anything is posted.
        val notification = NotificationCompat.Builder(context, NotificationChannelHelper.getChannelId(5)!!)
            .setContentTitle(context.getString(R.string.ring_app_name))
            .setContentText(pushText)
            .setTicker(pushText)
            .setSmallIcon(R.drawable.notify_small_icon)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        Notifier.getManager().notify(id, notification.build())
    }

    private fun JsonObject.string(key: String): String? {
        val value = get(key) ?: return null
        return if (value.isJsonNull) null else value.asString
    }

    companion object {
        private val VICE_TYPES = setOf("VICE_PUSH", "VICE_GROUP_PUSH", "VICE_PUSH_BATCH")
    }
}
