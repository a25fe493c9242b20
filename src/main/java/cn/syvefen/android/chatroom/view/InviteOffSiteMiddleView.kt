/*
 * Fills an off-site invite card from an InviteUserInfo. bindData sets the room name when one is
 * present, then hands the info to handleParty, which picks what to show from shareSource. Source 1
 * reads room and owner data from joinRoomBean, source 8 shows the sharer and the share text, and
 * source 11 loads the avatar from a URL. Every non-null info also loads shareBg into the
 * background. Room counts go through lightShow, which colors each place the count appears inside
 * the formatted sentence.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ViewTools
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform
import java.util.regex.Pattern

/**
 * 站外邀请卡片的中间视图
 */
class InviteOffSiteMiddleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Child views are looked up once by initViews. Every use goes through ?., so if an id is
     * missing from the layout, that part of the binding is skipped.
     */
    private var roomBg: ImageView? = null
    private var avatarView: RingAvatarView? = null
    private var roomType: TextView? = null
    private var userName: TextView? = null
    private var roomName: TextView? = null
    private var roomNum: TextView? = null

    init {
        // Inflation must come before initViews, because the lookups search the children added
        // here.
        inflate(context, R.layout.layout_invite_offsite_middle_view, this)
        initViews()
    }

    /**
     * 处理不同的分享模块
     */
    private fun handleParty(info: InviteUserInfo?) {
        // A null info changes nothing, so the views keep whatever an earlier bind put there.
        info?.let {
            // The type label is hidden for sources 8 and 11, and the user name only for 11. Any
            // other value, including an unknown one, shows both.
            roomType?.visibleOrGone(info.shareSource != 8 && info.shareSource != 11)
            userName?.visibleOrGone(info.shareSource != 11)
            when (info.shareSource) {
                // 房间分享
                1 -> {
                    info.joinRoomBean?.let {
                        // The cast assumes joinRoomBean holds a JoinRoomBean whenever the source
                        // is 1.
                        val bean = it as JoinRoomBean
                        roomType?.text = bean.chatRoomModel?.classifyName
                        bean.ownerModel?.let { model ->
                            HeadHelper.setNewAvatar(
                                avatarView,
                                model.avatarName, model.avatarColor
                            )
                            userName?.text = model.signature
                        }
                        // The count goes into the resource sentence as a string. For example,
                        // roomNum 12 is formatted in as "12", and lightShow then colors that same
                        // "12".
                        val text = resources.getString(R.string.c_vp_chat_room_chatting_nums).format(info.roomNum.toString())
                        lightShow(text, info.roomNum.toString(), roomNum)
                    }
                }
                8 -> {
                    HeadHelper.setNewAvatar(avatarView, info.userAvatar, info.userAvatarColor)
                    userName?.text = info.userName
                    roomNum?.text = info.shareContent
                }
                11 -> {
                    // Glide cannot start a load for a finished activity, so the avatar is skipped
                    // in that case. Here the avatar is loaded straight from a URL instead of
                    // through HeadHelper.
                    if (!GlideUtils.isActivityFinished(context)) {
                        avatarView?.let {
                            Glide.with(context)
                                .load(info.userAvatar)
                                .into(it)
                        }
                    }
                    val text = resources.getString(R.string.c_vp_chat_room_chatting_nums).format(info.roomNum.toString())
                    lightShow(text, info.roomNum.toString(), roomNum)
                }
            }
            // Runs for every non-null info whatever its source, so the background loads even when
            // the when matched no branch.
            if (!GlideUtils.isActivityFinished(context)) {
                roomBg?.let {
                    Glide.with(context)
                        .load(info.shareBg)
                        .transform(GlideRoundTransform(8, true, true, false, false))
                        .into(it)
                }
            }
        }
    }

    private fun initViews() {
        roomBg = findViewById(R.id.roomBg)
        roomType = findViewById(R.id.room_type)
        avatarView = findViewById(R.id.avatarView)
        userName = findViewById(R.id.user_name)
        roomName = findViewById(R.id.tv_room_name)
        roomNum = findViewById(R.id.roomNum)
    }

    /**
     * 将专用色写入String
     *
     * @param tvAllText 全部文本内容
     * @param tvLightTextArr 需要高亮的内容
     * @param textView 控件
     */
    private fun lightShow(tvAllText: String, tvLightTextArr: String, textView: TextView?) {
        textView?.let { tvShow ->
            val builder = SpannableString(tvAllText)
            // The highlight text is compiled as a regex; a count made only of digits matches
            // literally. Each match gets its own span, so with count 5 and a sentence that also
            // contains another 5, both are colored.
            val matcher = Pattern.compile(tvLightTextArr).matcher(tvAllText)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val span = ForegroundColorSpan(ViewTools.getResourceColor(R.color.color_25D4D0))
                builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvShow.text = builder
        }
    }

    /**
     * 渲染UI
     */
    fun bindData(info: InviteUserInfo?) {
        // A null or empty name leaves the earlier text in place rather than clearing it.
        val showRoomName = !info?.roomName.isNullOrEmpty()
        if (showRoomName) roomName?.text = info?.roomName

        handleParty(info)
    }
}
