/*
 * Draws the common header of a chat-room message row from a CommonMessage: avatar and nickname
 * from its extMap, and a medal strip built from JSON strings in the same map. Subclasses give the
 * view type and layout, call super.convert first, then read the protected message that this class
 * has just set. The message and the views are kept in provider fields, not in the holder, so they
 * refer to whichever row was bound most recently. One nickname watcher is shared by all rows and
 * is taken off a nickname view when its holder leaves the window.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.text.method.LinkMovementMethod
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BizExtFieldModel
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

/**
 * 基类
 */
abstract class MsgProvider(
    private val dataBus: DataBus
): BaseItemProvider<RoomMsgEntity>() {
    //公共
    protected var message: CommonMessage? = null
    protected var ivAvatar : RingAvatarView? = null
    protected var tvNickname : EmojiTextView?= null
    protected var metalContainer: MedalContainerView? = null
    /**
     * Built lazily on the first bind that finds a nickname view, then reused for every later
     * nickname view.
     */
    protected var nicknameWatcher: EmojiTextWatcher?= null

    /**
     * Returns a suffix only when the owner is the current user, the owner differs from userId and
     * sourceId is nonzero. For example, ownerId = current user, userId = someone else and sourceId
     * = 2 gives the party-reminder text, and sourceId = 1 gives the traffic-card text. A sourceId
     * of 0 or a matching userId gives an empty string.
     */
    fun getSourceContent(ownerId: String?, userId: String?, sourceId: Int): String {
        return if (ownerId == DataCenter.getUserId() && ownerId != userId && sourceId != 0) {
            if (sourceId != 1) " 来自派对提醒" else " 来自流量卡"
        } else {
            ""
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Looks the nickname view up from the detaching holder so the watcher is removed from that
        // view, not from the last one bound.
        tvNickname = holder.getViewOrNull(R.id.tvNickname)
        tvNickname?.removeTextChangedListener(nicknameWatcher)
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        // When the row's data is not a CommonMessage, the method returns here before any view is
        // touched.
        message = item.data as? CommonMessage ?: return
        val consumeLevel = DataConvertUtil.stringToInt(message?.extMap?.get("consumeLevel"))
        // Each value tries its primary key, then an alternate key, then falls back to an empty
        // string, so a missing name or avatar never passes null on.
        val nickname = message?.extMap?.get("nickName") ?: message?.extMap?.get("signature") ?: ""
        val avatar = message?.extMap?.get("avatar") ?: message?.extMap?.get("avatarName") ?: ""
        val avatarColor = message?.extMap?.get("bgColor") ?: message?.extMap?.get("avatarColor") ?: ""

        //调用直接使用avatarColor和avatarName方法
        ivAvatar = helper.getViewOrNull(R.id.ivAvatar)
        ivAvatar?.let {
            HeadHelper.setNewAvatar(
                it,
                avatar,
                avatarColor
            )
        }

        tvNickname = helper.getViewOrNull(R.id.tvNickname)
        tvNickname?.apply {
            if (nicknameWatcher == null) {
                nicknameWatcher = EmojiTextWatcher(this,ScreenUtils.dpToPx(1f).toInt(), 255)
            }
            // The same watcher is removed before it is added on each bind, so a view holds it
            // once; it is also removed when the view detaches.
            removeTextChangedListener(nicknameWatcher)
            addTextChangedListener(nicknameWatcher)
            movementMethod = LinkMovementMethod.getInstance()
            text = nickname
        }

        var medalInfoStr: String? = message?.extMap?.get("medalInfo")
        // medalInfo is expected to be a JSON array of ints. An empty or absent string skips
        // parsing and leaves the list null.
        var medalList: List<Int>? = if (medalInfoStr.isNullOrEmpty()) null else {
            GsonUtils.jsonToArrayEntity(medalInfoStr, Int::class.java)
        }
        // The error is logged only when a non-empty string parsed to null or to an empty list, so
        // "[]" is logged too.
        if (!medalInfoStr.isNullOrEmpty() && medalList.isNullOrEmpty()) {
            // 解析出异常
            SLogApi.e("MedalHelper", "个人勋章数据解析异常:$medalInfoStr")
        }
        val customMedalJson = message?.extMap?.get("customMedal")
        // 自定义勋章
        val customMedal = if (customMedalJson.isNullOrEmpty()) null else {
            GsonUtils.jsonToArrayEntity(customMedalJson, CustomMedal::class.java)
        }

      val bizExtFieldStr = message?.extMap?.get("bizExtField")
        //组队勋章
        val teamMedalIds = if(bizExtFieldStr.isNullOrEmpty()) null else {
            // Only iconIds from the parsed bizExtField are used below, as the team medal input.
            GsonUtils.jsonToEntity(bizExtFieldStr, BizExtFieldModel::class.java)
        }
        metalContainer = helper.getViewOrNull(R.id.medalContainer)
        metalContainer?.let {
            val medalModels = MedalHelper.getMedalModelsForImX(medalList, customMedal, teamMedalIds?.iconIds)
            // The strip is hidden when MedalHelper finds no medal from any of the three sources.
            if (medalModels.isEmpty()) {
                it.letGone()
            } else {
                it.letVisible()
                it.setMedalList(dataBus, medalModels)
            }

            // The container is given a user id only when extMap has one; otherwise it keeps
            // whatever it was last given.
            message?.extMap?.let { map ->
                map["userId"]?.let { userId ->
                    it.setUserId(userId)
                }
            }
        }
    }
}
