/*
 * Turns router requests for the chat room detail paths into a direct room join and passes every
 * other path on unchanged. First it checks for a media conflict with the chat room, love bell and
 * audio holders, and interrupts the route if one remains. Otherwise it reads the bundle extras
 * through getBundleInt and getBundleBoolean, which accept either a string or a typed value.
 * Depending on which ids are present, it has ChatRoomRouter join by plain roomId, by decrypted
 * roomIdEcpt or by the userId extra, and passes each user id through encryptUserId.
 */
package cn.syvefen.cpnt_voiceparty.interceptor

import android.text.TextUtils

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.encrypt.UserIdDESUtils
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.imlib.encryption.EncryptUtils

@Interceptor(name = "chat_room",  priority = 2)
class ChatRoomInterceptor : IInterceptor() {

    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        // Kotlin == on strings compares content exactly, so case matters; a null node has a null
        // path and falls through to onContinue.
        if ("/chat/chatRoomDetail" == node?.path || "/chatroom/ChatRoomActivity" == node?.path) {
            // A true result means a conflict with one of the three holders is left, so the route
            // stops here before any extra is read.
            if (MediaUtil.checkAllConflictAndTryClose(
                    true,
                    HolderType.ChatRoom,
                    HolderType.LoveBell,
                    HolderType.Audio
                )
            ) {
                callback?.onInterrupt(RouterException("chatRoomDetail interrupt for media conflict"))
                return
            }
            val roomId = node?.mBundle?.getString("roomId", "") ?: ""
            val roomIdEcpt = node?.mBundle?.getString("roomIdEcpt")
            val handpickSubType = getBundleInt(node, "joinType")
            val sourceType = getBundleInt(node, "sourceType")
            val sourceUid = node?.mBundle?.getString("userId", "") ?: ""
            val sourceCode =
                node?.mBundle?.getString("sourceCode", "-100") ?: "-100"
            val algExt = node?.mBundle?.getString("algExt") ?: ""
            val roomSource = getBundleInt(node, "roomSource")
            val isSlideRoom =
                getBundleBoolean(node, "isSlideRoom", false)
            val fromRecommend =
                getBundleBoolean(node, "fromRecommend", false)
            // A joinMode of 0, which is also what a missing key yields, becomes 1; for example "3"
            // gives 3 and an absent key gives 1.
            val joinMode =
                if (getBundleInt(node, "joinMode") == 0) 1 else getBundleInt(
                    node,
                    "joinMode"
                )
            val jumpUrl = node?.mBundle?.getString("jumpUrl") ?: ""
            var ownerId = node?.mBundle?.getString("ownerId") ?: ""
            val scene = node?.mBundle?.getString("scene") ?: ""
            val ext = node?.mBundle?.getString("ext")
            val openGiftBoard =
                getBundleBoolean(node, "openGiftBoard", false)
            val joinCode = node?.mBundle?.getString("joinCode")
            // A value that parses as a Long is kept as is; anything else, including the empty
            // string, which also fails toLong, is treated as encrypted and replaced by
            // DataCenter.genUserIdFromEcpt.
            try {
                ownerId.toLong()
            } catch (e: Exception) {
                ownerId = DataCenter.genUserIdFromEcpt(ownerId)
            }
            // Only when neither roomIdEcpt nor ownerId is present does the plain roomId path
            // apply; otherwise the else branch decrypts roomIdEcpt and falls back to roomId.
            if (roomIdEcpt.isNullOrEmpty() && TextUtils.isEmpty(ownerId)) {
                if (roomId.isNotEmpty() || !TextUtils.isEmpty(ownerId)) {
                    ChatRoomRouter.joinRoom(
                        roomId,
                        handpickSubType,
                        sourceCode,
                        sourceType,
                        algExt,
                        isSlideRoom,
                        fromRecommend,
                        joinMode,
                        jumpUrl,
                        roomSource,
                        encryptUserId(ownerId),
                        scene,
                        ext,
                        openGiftBoard,
                        joinCode
                    )
                } else {
                    // With no room id and no userId extra, nothing is joined.
                    if (sourceUid.isNotEmpty()) {
                        ChatRoomRouter.joinRoomByUid(
                            encryptUserId(sourceUid),
                            handpickSubType,
                            sourceCode
                        )
                    }
                }
            } else {
                // If roomIdEcpt is null, as it can be when only ownerId is present, decryptRoomId
                // returns null and the plain roomId is used.
                val decryptedRoomId = decryptRoomId(roomIdEcpt)
                ChatRoomRouter.joinRoom(
                    decryptedRoomId ?: roomId,
                    handpickSubType,
                    sourceCode,
                    sourceType,
                    algExt,
                    isSlideRoom,
                    fromRecommend,
                    joinMode,
                    jumpUrl,
                    roomSource,
                    encryptUserId(ownerId),
                    scene,
                    ext,
                    openGiftBoard,
                    joinCode
                )
            }
        } else {
            callback?.onContinue(node)
        }
    }

    /**
     * A string value wins: "true" in any case gives true and every other string gives false.
     * Without a string, Bundle.getBoolean returns false for a missing key, so defaultValue only
     * applies when node or bundle is null.
     */
    private fun getBundleBoolean(
        node: RouterNode?,
        key: String,
        defaultValue: Boolean = false
    ): Boolean {
        var result = defaultValue
        val strBoolean = node?.mBundle?.getString(key)
        if (null != strBoolean) {
            try {
                result = strBoolean.toBoolean()
            } catch (e: Throwable) {
                vpLogE("ChatRoomInterceptor", e.message)
            }
        } else {
            result = node?.mBundle?.getBoolean(key) ?: defaultValue
        }
        return result
    }

    /**
     * A string value is parsed with toInt, so "12" gives 12, while "abc" is logged and leaves
     * defaultValue, which is 0 here. Without a string, Bundle.getInt returns 0 for a missing key.
     */
    private fun getBundleInt(node: RouterNode?, key: String, defaultValue: Int = 0): Int {
        var roomSource = defaultValue
        val strRoomSource = node?.mBundle?.getString(key)
        if (null != strRoomSource) {
            try {
                roomSource = strRoomSource.toInt()
            } catch (e: Throwable) {
                vpLogE("ChatRoomInterceptor", e.message)
            }
        } else {
            roomSource = node?.mBundle?.getInt(key) ?: defaultValue
        }
        return roomSource
    }

    /**
     * check decrypt roomId
     */
    private fun decryptRoomId(roomId: String?): String? {
        // Null or empty input comes back unchanged, and a numeric string such as "123" is returned
        // as is. Any string that fails toLong, including digits beyond the Long range, is
        // decrypted with UserIdDESUtils using the key EncryptUtils gives for the app context.
        var mRoomId = roomId
        try {
            if (mRoomId.isNullOrEmpty()) {
                return mRoomId
            }
            mRoomId?.toLong()
        } catch (e: NumberFormatException) {
            mRoomId = UserIdDESUtils.decryption(
                mRoomId,
                EncryptUtils.getUserIdKey(CornerStone.getContext())
            )
        }
        return mRoomId
    }

    /**
     * check encrypt userId
     */
    private fun encryptUserId(userId: String?): String? {
        // Null or empty ids come back unchanged, and an id DataCenter already reports as encrypted
        // is not encrypted again, so either form of an id may be passed in.
        if (userId.isNullOrEmpty()) {
            return userId
        }
        return if (DataCenter.isUserIdEncrypted(userId)) {
            userId
        } else {
            DataCenter.genUserIdEcpt(userId)
        }
    }
}
