/*
 * Renders one group party-room card and opens that room when tapped. The host calls bindData,
 * which routes to updateUI. updateUI sets the room type label, the animated icon, the topic, a
 * single avatar, the online line and the owner badge. It then installs a throttled click handler
 * that calls enterChatRoom and records a click event. Each bind also reapplies the night-mode
 * background and records an exposure event, so both run again every time a card is rebound.
 */
package cn.syvefen.android.component.cg.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.chatroom.utils.CommonUtil
import cn.syvefen.android.chatroom.view.RingAvatarContainView
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupUserPartyCard
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView

class GroupChatRoomView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ivBg: ImageView? = null
    private var llState: LinearLayout? = null
    private var lottieView: LottieAnimationView? = null
    private var gifView: View? = null
    private var tvClimate: TextView? = null
    private var avatarLayout: RingAvatarContainView? = null
    private var tvOnline: TextView? = null
    private var ivSign: ImageView? = null
    private var tvTitle: TextView? = null
    /**
     * Lazily creates an empty list; nothing in this class reads it or adds to it.
     */
    private val avatarList: List<RingAvatarModel> by lazy {
        mutableListOf()
    }
    /**
     * Holds the most recently bound card; it is overwritten on each updateUI call.
     */
    private var data: GroupUserPartyCard? = null


    /**
     * The layout must be inflated into this view before initViews runs, because findViewById only
     * finds children that already exist.
     */
    init {
        inflate(context, R.layout.c_ct_layout_group_chatroom_view, this)

        initViews()
    }

    private fun initViews() {
        ivBg = findViewById(R.id.ivBg)
        llState = findViewById(R.id.llState)
        lottieView = findViewById(R.id.lottieView)
        gifView = findViewById(R.id.gifView)
        tvClimate = findViewById(R.id.tvClimate)
        avatarLayout = findViewById(R.id.avatarLayout)
        tvOnline = findViewById(R.id.tvOnline)
        ivSign = findViewById(R.id.ivSign)
        tvTitle = findViewById(R.id.tvTitle)
        // Configures the avatar strip for 22dp avatars with a 16dp left margin and a count of 4,
        // although updateUI binds only one avatar.
        avatarLayout?.apply {
            avatarSize = dp(22)
            avatarCount = 4
            avatarLeftMargin = dp(16)
        }
    }

    /**
     * Only acts when the night-mode preference is true: it replaces the background with a
     * top-right to bottom-left dark gradient rounded to 16dp. In day mode the existing background
     * is left as it is.
     */
    private fun setNightMode(){
        if (SPUtils.getBoolean(R.string.sp_night_mode)) {
            ivBg?.background = GradientDrawable(
                    GradientDrawable.Orientation.TR_BL,
                    intArrayOf(Color.parseColor("#212529"), Color.parseColor("#222F48"))
            ).apply {
                cornerRadius = dp(16).toFloat()
            }
        }
    }

    fun bindData(item: GroupUserPartyCard, ) {
        updateUI(item)
    }


    private fun updateUI(item: GroupUserPartyCard) {
        data = item
        // Type 1 and any unknown type show the Lottie view, while type 2 swaps it for the gif
        // view; each branch also sets its own label.
        when (item.partyType) {
            1 -> {
                tvClimate?.text = "群聊派对"
                lottieView?.letVisible()
                gifView?.letGone()
            }
            2 -> {
                tvClimate?.text = "Ring狼人"
                lottieView?.letGone()
                gifView?.letVisible()
            }
            else -> {
                tvClimate?.text = "闲聊"
                lottieView?.letVisible()
                gifView?.letGone()
            }
        }
        tvTitle?.text = item.roomTopic
        // Builds a one-element list from the card's own avatar name and color, so only one avatar
        // is shown.
        val list = ArrayList<RingAvatarModel>()
        list.add(
                RingAvatarModel().apply {
                    this.avatarName = item.avatarName
                    this.avatarColor = item.avatarColor
                }
        )
        avatarLayout?.bindAvatars(list)
        val signature = CommonUtil.handleLongStr(item.signature, 4)
        // A null roomSize counts as 0. For example, roomSize 5 gives the signature followed by
        // "等5人在线", while 0, 1 or null gives only the signature followed by "在线".
        tvOnline?.text = if ((item.roomSize ?: 0L) > 1)
            "${signature}等${item.roomSize}人在线"
        else
            "${signature}在线"

        if (item.textGroupOwner)
            ivSign.letVisible()
        else
            ivSign.letGone()

        // Replaces any listener left from an earlier bind, so the click always uses the latest
        // item. Taps within 500 ms of the last accepted tap are dropped, which means one tap
        // cannot navigate twice.
        setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - lastClickTime > 500) {
                lastClickTime = time
                enterChatRoom(item)
                GroupChatEventUtils.trackChatGroup_Statuses_List_Clk(item)
            }
        }
        setNightMode()
        GroupChatEventUtils.trackChatGroup_Statuses_List_Exp(item)
    }

    /**
     * Returns false without navigating when VoiceRtcEngine reports checkInChatOnly; otherwise it
     * navigates and returns true. The click handler ignores this result.
     */
    private fun enterChatRoom(item: GroupUserPartyCard): Boolean {
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
            return false
        }
        // Werewolf game rooms open as a mini program
        if (item.partyType == 2){
            RingRouter.instance()
                    .build(Uri.parse("sampleapp://ul.sampleapp.example/smp?appId=13&roomId=${item.roomId}"))
                    .navigate()
            return true
        }
        // Every partyType other than 2 opens the chat room detail page, passing roomId as a
        // string, joinType 45 and a fixed join code.
        RingRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", item.roomId.toString())
                .withInt("joinType", 45)
                .withString("joinCode", "CHATGROUP:TOP_STATE")
                .navigate()
        return true
    }

    fun viewRecycled() {
    }
}
