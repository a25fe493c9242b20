/*
 * A card that shows one room search result, or a room owner with their room, and reports every
 * click to analytics. initData stores the result, builds the page parameters, attaches the click
 * handlers and then binds the room view and, unless the tab is "chatroom", the owner's name, room
 * id, avatar and follow, chat and remind buttons. The handlers read the stored
 * searchChatRoomResult when clicked, so the hasFollow and hasRemind flags set by the follow and
 * remind callbacks decide what the next click does. Each tracking helper looks at the activity
 * stack to pick its tab or position value.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_interface.square.ICheckSquareService
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.api.RoomApiService
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.user.api.UserApiService
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.bean.SearchChatRoomResult
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.util.HashMap

/**
 * 搜索房间卡片
 */
class ChatRoomCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Avatar pendant edge in pixels: 54dp enlarged by 1.2 and truncated, so if dpToPx(54f) gives
     * 162 the size is 194.
     */
    private val avatarPendantSize = (ScreenUtils.dpToPx(54f) * 1.2f).toInt()
    /**
     * Stays null until initData accepts a result; tracking before that sends a null page id and
     * params.
     */
    private var pageParams: IPageParams? = null
    /**
     * Source for all binding and tracking; set only by initData when a room model or a user model
     * is present.
     */
    private var searchChatRoomResult: SearchChatRoomResult? = null

    init {
        // Inflates into this view, so the findViewById calls below search the card's own children.
        inflate(context, R.layout.c_vp_layout_chat_room_card, this)
    }

    /**
     * Returns "-1" when the stack is missing or holds one activity or fewer, and when the first
     * entry's Router path is the chat room search page. Otherwise it returns "4" for a square
     * search result and "1" for any other; a missing Router annotation also counts as another
     * page.
     */
    private fun getTopActivity(): String {
        val list: List<Activity>? = AppListenerHelper.getActivityStacks()
        var tabId = "-1"
        if (list != null && list.size > 1) {
            val activity: Activity = list[0]
            val annotation = activity.javaClass.getAnnotation(Router::class.java)
            if (annotation?.path != "/chat/chatRoomSearch") {
                tabId = (searchChatRoomResult?.isSquareSearchChatRoom() == true).select("4", "1")
            }
        }
        return tabId
    }

    private fun setListener() {
        setOnClickListener {
            if (context == null) return@setOnClickListener

            // Entry source passed to the room view: 8 for a square search, 7 otherwise, paired
            // with the matching ext text below.
            val searchChatRoomType = (searchChatRoomResult?.isSquareSearchChatRoom() == true).select(8, 7)
            var type = if(searchChatRoomResult?.isSquareSearchChatRoom() == true) {
                "SQUARE:SEARCH_CHATROOM"
            }else {
                "MAIN_HALL:SEARCH"
            }

            val chatRoomView = findViewById<CommonChatRoomView?>(R.id.chatRoomView)
            // Null when the room view is absent, which skips the result event, but the join event
            // below still fires.
            val result = chatRoomView?.enterChatRoom(searchChatRoomType, ext = type)
            if (result == true) {
                trackClickSearchResultRoom()
            }
            trackClickChatRoomSearchJoin()
        }

        findViewById<RingAvatarView>(R.id.avatarView).setOnClickListener {
            // Opens the owner's home page with the encrypted user id; it is tracked with Act_type
            // "4" and tab value 4.
            RingRouter.instance().build("/user/userHomeActivity")
                .withString("KEY_USER_ID_ECPT",
                    DataCenter.genUserIdEcpt(
                        searchChatRoomResult?.userModel?.userId
                    ))
                .withString("KEY_SOURCE", "chatroom")
                .withString("KEY_MATCH_FROM", "3").navigate()
            trackClickSearchResultRoomOwner(
                searchChatRoomResult?.userModel?.userId ?: "", "4"
            )
            trackClickChatRoomSearchOwnerTab(4)
        }

        findViewById<TextView>(R.id.btnChat).setOnClickListener {
            // Without an owner id the click does nothing and sends no event.
            val userId = searchChatRoomResult?.userModel?.userId ?: return@setOnClickListener
            // Stores match mode "3" for this user before the conversation page is opened.
            MatchModeUtils.putMatchMode(DataCenter.genUserIdEcpt(userId), "3")
            RingRouter.instance().route("/im/conversationActivity").withInt("chatType", 1)
                .withString("userIdEcpt", DataCenter.genUserIdEcpt(userId))
                .withString("source", "chatroom").navigate()
            trackClickSearchResultRoomOwner(
                userId, "3"
            )
            trackClickChatRoomSearchOwnerTab(3)
        }

        findViewById<TextView>(R.id.btnFollow).setOnClickListener {
            val userId = searchChatRoomResult?.userModel?.userId ?: return@setOnClickListener
            // The owner events below fire at once, whatever the request's outcome; only a
            // successful reply changes the buttons.
            UserApiService.followUser(DataCenter.genUserIdEcpt(userId),
                object : SimpleHttpCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        RoomChatEventUtilsV2.trackInfoCardFollow(
                            userId, "1", "${searchChatRoomResult?.roomModel?.recPageId}",
                        )
                        ToastUtils.show(context.resources.getString(R.string.square_follow_suc))
                        this@ChatRoomCardView.findViewById<TextView>(R.id.btnFollow).visibleOrGone(false)
                        this@ChatRoomCardView.findViewById<TextView>(R.id.btnChat).visibleOrGone(true)
                        // Keeps the model in step with the buttons, which now show chat instead of
                        // follow.
                        searchChatRoomResult?.userModel?.hasFollow = true
                    }
                })
            trackClickSearchResultRoomOwner(userId, "2")
            trackClickChatRoomSearchOwnerTab(2)
        }

        findViewById<TextView>(R.id.btnNotify).setOnClickListener {
            var userId = searchChatRoomResult?.userModel?.userId ?: return@setOnClickListener
            // Turning a reminder off needs confirmation when a top activity exists. If that
            // activity is destroyed or finishing, run yields Unit, not null, so nothing happens;
            // only a null top activity turns it off with no dialog.
            val res = searchChatRoomResult?.userModel?.hasRemind == true
            if (res) {
                AppListenerHelper.getTopActivity()?.run {
                    if (!this.isDestroyed && !this.isFinishing) {
                        DialogUtil.showDialog(this,
                            context.getString(R.string.create_room_tip3),
                            context.getString(R.string.create_room_tip4),
                            context.getString(R.string.sure_close),
                            context.getString(R.string.keep_open)
                        ) { which, dialog ->
                            dialog.dismiss()
                            // Only the choice reported as 1 turns the reminder off; any other
                            // choice just closes the dialog.
                            if (which == 1) {
                                toggleRemind(
                                    userId = userId,
                                    openRemind = false,
                                    roomId = searchChatRoomResult?.roomModel?.id
                                )
                            }
                        }
                    }
                } ?: apply {
                    toggleRemind(
                        userId = userId,
                        openRemind = false,
                        roomId = searchChatRoomResult?.roomModel?.id
                    )
                }
            } else {
                toggleRemind(
                    userId = userId,
                    openRemind = true,
                    roomId = searchChatRoomResult?.roomModel?.id
                )
            }
        }
    }

    private fun toggleRemind(userId: String, openRemind: Boolean, roomId: String?) {
        // Both events are sent before the request, with "1" and 1 for opening and "-1" and -1 for
        // closing.
        trackClickSearchResultRoomOwner(userId, openRemind.select("1", "-1"))
        trackClickChatRoomSearchOwnerTab(openRemind.select(1, -1))
        // The server flag is inverted: "0" opens the reminder and "1" closes it.
        RoomApiService.setReminder(roomId, DataCenter.genUserIdEcpt(
            userId),
            if (openRemind) "0" else "1",
            object : SimpleHttpCallback<SetRemindResult?>() {
                override fun onError(errCode: Int, errorMsg: String) {
                    super.onError(errCode, errorMsg)
                    // Shows the server's error text as a toast; the buttons and the model stay as
                    // they were.
                    errorMsg.toast()
                }

                override fun onNext(t: SetRemindResult?) {
                    "${t?.content}".toast()
                    // Flipping hasRemind makes the next btnNotify click take the other branch.
                    searchChatRoomResult?.userModel?.hasRemind = openRemind
                    // Uses the same label, background and colour pairs as initData, so both places
                    // must change together.
                    findViewById<TextView>(R.id.btnNotify).text =
                        openRemind.select("关闭提醒", "派对提醒")
                    findViewById<TextView>(R.id.btnNotify).setBackgroundResource(
                        openRemind.select(
                            R.drawable.c_vp_chatroom_shape_30corner_ededed,
                            R.drawable.shape_rect_blue
                        )
                    )
                    findViewById<TextView>(R.id.btnNotify).setTextColor(
                        resources.getColor(openRemind.select(R.color.color_s_06, R.color.color_s_00)))
                }
            })
    }


    /**
     * Act_type values used are 2 follow, 3 chat, 4 avatar, 1 reminder on and -1 reminder off;
     * host_name is taken from the owner's signature.
     */
    private fun trackClickChatRoomSearchOwnerTab(act_type: Int) {
        val map = HashMap<String, Any?>().apply {
            this["RoomId"] = searchChatRoomResult?.roomModel?.id
            this["Act_type"] = act_type
            this["host_id"] = searchChatRoomResult?.userModel?.userId
            this["SearchWord_ChatRoom"] = searchChatRoomResult?.pSearch
            this["host_name"] = searchChatRoomResult?.userModel?.signature
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_Search_OwnerTab", map)
    }

    /**
     * A missing room id is sent as a fixed text, and a missing searchId or pSearch as "0".
     */
    private fun trackClickSearchResultRoom() {
        val params = mapOf(
            "tab_id" to getTopActivity(),
            "RoomId" to (searchChatRoomResult?.roomModel?.id ?: "派对关闭啦,无RoomId"),
            "searchId" to (searchChatRoomResult?.searchId ?: "0"),
            "pSearch" to (searchChatRoomResult?.pSearch ?: "0"),
        )
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "SearchResult_Room", pageParams?.id(), pageParams?.params(), params)
    }

    /**
     * Sent for avatar, chat, follow and remind clicks, with Act_type "4", "3", "2" and "1" or "-1"
     * respectively.
     */
    private fun trackClickSearchResultRoomOwner(Tuid: String, Act_Type: String) {
        val params = mapOf(
            "tab_id" to getTopActivity(),
            "Tuid" to Tuid,
            "Act_type" to Act_Type,
            "searchId" to (searchChatRoomResult?.searchId ?: "0"),
            "pSearch" to (searchChatRoomResult?.pSearch ?: "0"),
        )
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "SearchResult_RoomOwner", pageParams?.id(), pageParams?.params(), params)
    }

    fun initData(searchChatRoomResult: SearchChatRoomResult?) {
        // A null result, or one with neither a room nor a user model, is ignored and the card
        // keeps its earlier state.
        if (searchChatRoomResult == null) return
        if (searchChatRoomResult.roomModel != null ||
            searchChatRoomResult.userModel != null
        ) {
            this.searchChatRoomResult = searchChatRoomResult
            // id() is evaluated per event: "PostSquare_SearchResult" when the stack has more than
            // one activity and the first one implements ICheckSquareService, otherwise
            // "RoomList_SearchResult". params() sends the owner's roomId as keyword, or an empty
            // string.
            pageParams = object : IPageParams {
                override fun id(): String {
                    val list: List<Activity>? = AppListenerHelper.getActivityStacks()
                    if (list != null && list.size > 1) {
                        val activity: Activity? = list[0]
                        if (activity != null && activity is ICheckSquareService) {
                            return "PostSquare_SearchResult"
                        }
                    }
                    return "RoomList_SearchResult"
                }

                override fun params(): MutableMap<String, Any?> {
                    return mutableMapOf(
                        "keyword" to (this@ChatRoomCardView.searchChatRoomResult?.userModel?.roomId ?: ""),
                    )
                }
            }

            // Listeners must be attached after the result is stored; calling initData again
            // replaces rather than adds them.
            setListener()

            // The owner block is shown only for tab "owner"; the room view below is bound for
            // every tab.
            findViewById<ConstraintLayout>(R.id.layoutUser).visibleOrGone(
                searchChatRoomResult.tab == "owner")
            findViewById<CommonChatRoomView?>(R.id.chatRoomView)?.bindData(
                this.searchChatRoomResult?.roomModel, 0)

            // Results from the "chatroom" tab end here, leaving the owner fields unfilled.
            if (searchChatRoomResult.tab == "chatroom") return

            findViewById<TextView?>(R.id.tvName)?.setText("${this.searchChatRoomResult?.userModel?.signature}")
            findViewById<TextView?>(R.id.tvRoomId)?.setText("${this.searchChatRoomResult?.userModel?.roomId}")
            HeadHelper.setNewAvatar(findViewById<RingAvatarView?>(R.id.avatarView),
                searchChatRoomResult.userModel?.avatarName,
                searchChatRoomResult.userModel?.avatarColor)
            HeadHelper.setAvatarGuardianPendant(searchChatRoomResult.userModel?.commodityUrl,
                findViewById<RingAvatarView?>(R.id.avatarView), avatarPendantSize, avatarPendantSize)
            // Follow is shown only while the owner is not followed, and chat only once they are;
            // the remind button then takes the text, background and colour for the current
            // hasRemind state.
            val res = searchChatRoomResult.userModel?.hasFollow == true
            findViewById<TextView?>(R.id.btnFollow)?.visibleOrGone(!res)
            findViewById<TextView?>(R.id.btnChat)?.visibleOrGone(res)
            res.let {
                val res = searchChatRoomResult.userModel?.hasRemind == true
                findViewById<TextView?>(R.id.btnNotify)?.setText(res.select("关闭提醒", "派对提醒"))
                findViewById<TextView?>(R.id.btnNotify)?.setBackgroundResource(
                    res.select(R.drawable.c_vp_chatroom_shape_30corner_ededed,
                        R.drawable.shape_rect_blue ))
                findViewById<TextView?>(R.id.btnNotify)?.setTextColor(
                    resources.getColor(res.select(R.color.color_s_06, R.color.color_s_00)))
            }
        }
    }

    /**
     * Position_SearchResult stays 3 when the stack is missing or short, or when its first activity
     * implements ICheckSquareService. Otherwise, including a null first entry, it is 1 for tab
     * "chatroom" and 2 for any other tab. The card sends this after every card click, whether or
     * not the room is entered.
     */
    fun trackClickChatRoomSearchJoin() {
        val list: List<Activity>? = AppListenerHelper.getActivityStacks()
        var Position_SearchResult = 3
        if (list != null && list.size > 1) {
            val activity: Activity? = list[0]
            if (activity == null || activity !is ICheckSquareService) {
                Position_SearchResult = (searchChatRoomResult?.tab == "chatroom").select(1, 2)
            }
        }

        val map = HashMap<String, Any?>().apply {
            this["RoomId"] = searchChatRoomResult?.roomModel?.id
            this["room_name"] = searchChatRoomResult?.roomModel?.topic
            this["SearchWord_ChatRoom"] = searchChatRoomResult?.pSearch
            this["Position_SearchResult"] = Position_SearchResult
        }

        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_Search_Join", map)
    }
}
