/*
 * Shows reminded chat rooms in a vertical block: a two-column grid capped at four entries, or an
 * empty-state text when there are none. The constructor inflates the layout and runs initViews
 * before initRecyclerView, because the latter configures the RecyclerView that the former looks
 * up. Tapping the header opens the reminder editor, tapping the more text routes to the full
 * reminder list, and tapping a room card tries to enter that room. bindData chooses between the
 * empty text and the list and decides whether the more link appears.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.adapter.FollowChatRoomAdapter
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.view.FollowChatRoomView
import cn.syvefen.cpnt_voiceparty.CreateRoomRemindEditActivity
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PartyRemindView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var ctlRemind: ConstraintLayout? = null
    private var remindRecyclerView: RecyclerView? = null
    private var tvEmpty: TextView? = null

    private var tvRemindMore: TextView? = null
    /**
     * Created lazily on first use in initRecyclerView, so it already exists when bindData fills
     * it.
     */
    private val mAdapter: BaseQuickAdapter<Any, BaseViewHolder> by lazy { FollowChatRoomAdapter<Any>(false, 5) }

    init {
        orientation = LinearLayout.VERTICAL
        View.inflate(context, R.layout.c_vp_layout_party_remind_view, this)
        initViews()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        remindRecyclerView?.apply {
            // No change animations run when setList replaces the rooms, and setHasFixedSize tells
            // the grid its own size does not depend on the adapter contents.
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            adapter = mAdapter
            // Image loading is paused while the grid is dragged or settling and resumed once it is
            // idle; each call first checks that the hosting activity has not finished.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {            //停止滚动，加载图片
                            if (!GlideUtils.isActivityFinished(this@apply.context)) {
                                Glide.with(this@apply.context).resumeRequests()
                            }
                        }
                        //暂停加载图片
                        RecyclerView.SCROLL_STATE_DRAGGING,
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            if (!GlideUtils.isActivityFinished(this@apply.context)) {
                                Glide.with(this@apply.context).pauseRequests()
                            }
                        }
                    }
                }
            })
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.getItem(position) as? RoomModel)?.apply {
                if ((view as? FollowChatRoomView)?.enterChatRoom(
                        "CARD:FOLLOW_ROOM_REMIND",
                        "MAIN_HALL:TAB_FOLLOW:REMINDER"
                    ) == true
                )
                    RoomChatEventUtilsV2.trackClickGroupChatList_RemindEnterRoom(id, classifyCode)
            }
        }
    }

    private fun initViews() {
        ctlRemind = findViewById(R.id.ctlRemind)
        remindRecyclerView = findViewById(R.id.remindRecyclerView)
        tvEmpty = findViewById(R.id.tvEmpty)
        tvRemindMore = findViewById(R.id.tvRemindMore)
        // Opens the reminder edit screen for a result with request code 0, and does nothing when
        // the view's context is not an Activity.
        ctlRemind?.singleClick(500) {
            if (context is Activity) {
                ActivityUtils.jumpForResult(
                    context as Activity,
                    CreateRoomRemindEditActivity::class.java,
                    0
                )
            }
        }

        tvRemindMore?.singleClick(500) {
            RingRouter.instance().build("/chatroom/chatRoomRemindList").navigate()
            RoomChatEventUtilsV2.trackClickGroupChatList_ClickAll()
        }
    }

    fun bindData(chatRoom: ChatRoom?) {
        // A null ChatRoom and a null or empty roomList both show only the empty text, hiding the
        // grid and the more link.
        if (chatRoom == null || chatRoom.roomList.isNullOrEmpty()) {
            remindRecyclerView?.letGone()
            tvRemindMore?.letGone()
            tvEmpty?.letVisible()
        } else {
            remindRecyclerView?.letVisible()
            tvEmpty?.letGone()
            // More than four rooms shows the first four plus the more link; for example, seven
            // rooms become subList(0, 4), indices 0 to 3. Four or fewer rooms are all shown and
            // the link is hidden.
            if ((chatRoom.roomList?.size) ?: 0 > 4) {
                tvRemindMore?.letVisible()
                mAdapter.setList(chatRoom.roomList?.subList(0, 4))
            } else {
                tvRemindMore?.letGone()
                mAdapter.setList(chatRoom.roomList)
            }
        }
    }
}
