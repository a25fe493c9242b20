/*
 * Binds the header every video party chat row shares: the avatar, an optional rank badge, the
 * nickname and the medal strip, all read from the message's extMap. Each subclass calls
 * super.convert first and then reads the protected message field to fill in its own content. The
 * view fields are looked up again on every bind, so they point at the row being bound only for the
 * length of that convert call. Nickname watchers are kept in a view tag, so a recycled row keeps
 * using the watcher it already has.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.text.method.LinkMovementMethod
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

abstract class RingVideoPartyMsgProvider : BaseItemProvider<RingVideoPartyMsgEntity>() {
    /**
     * Assigned at the start of each convert and read by subclasses after super.convert returns.
     */
    protected var message: CommonMessage? = null
    protected var tvNickname: EmojiTextView? = null
    protected var ivAvatar: RingAvatarView? = null
    protected var ivRankTop: ImageView? = null
    protected var metalContainer: MedalContainerView? = null
    /**
     * Holds the watcher of the most recently bound nickname view, whether it was just created or
     * taken from the view's tag.
     */
    protected var nicknameWatcher: EmojiTextWatcher? = null
    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        // When data is not a CommonMessage, the function returns before this assignment, so
        // message keeps the value from the previous bind.
        message = item.data as? CommonMessage ?: return
        ivAvatar = helper.getViewOrNull(R.id.ivAvatar)
        ivRankTop = helper.getViewOrNull(R.id.ivRankTop)
        tvNickname = helper.getViewOrNull(R.id.tvNickname)
        metalContainer = helper.getViewOrNull(R.id.medalContainer)
        // A missing key becomes an empty string, so the code below never handles null for these
        // values.
        val avatar = message?.extMap?.get("avatar") ?: ""
        val bgColor = message?.extMap?.get("bgColor") ?: ""
        val onlineRank = message?.extMap?.get("online_rank") ?: ""
        //头像
        ivAvatar?.let { HeadHelper.setNewAvatar(it, avatar, bgColor) }

        //名称
        var length = 13
        // A rank lowers the nickname limit from 13 to 9. For example, online_rank "2" shows the
        // top2 badge and passes 9 to handleLongStr.
        if (onlineRank.isNotEmpty()) {
            ivRankTop?.letVisible()
            length = 9
            when (onlineRank) {
                "1" -> {
                    ivRankTop?.setImageResource(R.drawable.c_vp_rank_top1)
                }
                "2" -> {
                    ivRankTop?.setImageResource(R.drawable.c_vp_rank_top2)
                }
                "3" -> {
                    ivRankTop?.setImageResource(R.drawable.c_vp_rank_top3)
                }
                else -> {
                    // A rank other than "1" to "3" hides the badge, but the limit stays at 9.
                    ivRankTop?.letGone()
                }
            }
        } else {
            ivRankTop?.letGone()
        }

        val value = message?.extMap?.get("nickName") ?: ""
        val name = CommonUtil.handleLongStr(value, length)
        tvNickname?.let {
            // Each nickname view gets its own watcher, created and attached on its first bind.
            val boundWatcher = it.getTag(R.id.tvNickname) as? EmojiTextWatcher
            // Storing the watcher in the tag lets a recycled view reuse it, instead of getting one
            // more listener on every rebind.
            if (boundWatcher == null) {
                val maxLengthZh = 255
                nicknameWatcher = EmojiTextWatcher(it, ScreenUtils.dpToPx(1F).toInt(), maxLengthZh)
                it.setTag(R.id.tvNickname, nicknameWatcher)
                it.addTextChangedListener(nicknameWatcher)
            } else {
                nicknameWatcher = boundWatcher
            }
            // Set before the text so that clickable spans in the nickname react to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = name
        }
        //勋章
        message?.extMap?.get("medalInfo").run {
            // Missing or empty medalInfo gives a null list. Otherwise it is parsed as a JSON array
            // of Ints, such as "[3,7]", and then passed to MedalHelper.
            val medals: List<Int>? = if (this.isNullOrEmpty()) {
                null
            } else {
                GsonUtils.jsonToArrayEntity(this, Int::class.java)
            }
            metalContainer?.let { container ->
                val medalList = MedalHelper.getVideoPartyMedalModelsFromIds(medals)
                // The container is hidden when MedalHelper returns no models. Otherwise it is
                // shown and filled.
                if (medalList.isEmpty()) {
                    container.letGone()
                } else {
                    container.letVisible()
                    container.setVideoPartyMedalList(medalList)
                }
                // The userId is passed to setUserId as the raw string from extMap, and only when
                // the key is present.
                message?.extMap?.get("userId")?.let {
                    it.toLongOrNull()
                    container.setUserId(it)
                }
            }
        }
    }
}
