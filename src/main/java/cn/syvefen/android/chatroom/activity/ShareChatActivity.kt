/*
 * Lets the user pick chat targets, either to share content or, in scene 3, to choose users who are
 * not shown something. initView reads the intent extras into the share info, tracking values and
 * scene, builds the tab titles, and hands them to SharePagerAdapter. Taps on the adapter's pages
 * come back through OnItemSelectedListener into the shared selectedUser map and typeList. Tab
 * changes push tracking params into the selected BaseShareFragment, and search text is routed to
 * the current page. In scene 3 the right button posts the selection and closes; back press posts a
 * result of false.
 */
package cn.syvefen.android.chatroom.activity

import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.SharePagerAdapter
import cn.syvefen.android.chatroom.bean.ShareTabMo
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.chatroom.event.RefreshSelectUserEvent
import cn.syvefen.android.chatroom.event.ShareUserEvent
import cn.syvefen.android.chatroom.fragment.BaseShareFragment
import cn.syvefen.android.chatroom.fragment.CloseFriendFragment
import cn.syvefen.android.chatroom.fragment.GroupChatFragment
import cn.syvefen.android.chatroom.fragment.RecentChatFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.post.bean.ShareUserMo
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import java.util.HashMap
import kotlinx.android.synthetic.main.layout_share_chat_activity.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

// 分享到聊天列表
@Router(path = "/message/shareChatActivity")
class ShareChatActivity: BaseTitleBarActivity(), IPageParams {
    /**
     * Set from the parcelable extra, then replaced by the JSON extra when that is non-empty, and
     * turned into a link share by initExternallink.
     */
    private var chatShareInfo: ChatShareInfo? = null
    private var inviteUserInfo: InviteUserInfo? = null
    // 用于统计的值
    private var trackType: String? = null
    private var mSource: String? = null
    /**
     * Read from "share_pId", defaulting to 0; passed with trackType and mSource to each
     * BaseShareFragment on tab selection.
     */
    private var postId: Long = 0
    /**
     * 分享来源
     */
    private var mShareSource: Int = 0

    private var sharePagerAdapter: SharePagerAdapter? = null

    /**
     * When the "is_post" extra is present it overrides scene: true gives 1, false gives 2.
     */
    @Deprecated("使用type替代")
    private var isPost: Boolean? = null

    override fun configDividerLine(): Boolean {
        return false
    }

    /**
     * Defaults to 2; 3 gives four follow-related tabs plus a Done button, while any other value
     * gives the three share tabs.
     */
    private var scene: Int = 2 // 3=选择不给Ta看的用户

    /**
     * List order defines pager positions; each ShareTabMo pairs a tab title with a type number,
     * and the adapter receives the list.
     */
    private var titles = ArrayList<ShareTabMo>()

    /**
     * Keyed by userId, so a second tap on the same user removes it; can be seeded from the
     * KEY_SELECTED_USER extra.
     */
    private var selectedUser = HashMap<String, ShareUserMo>()

    /**
     * 解析外链
     */
    private fun initExternallink(){
        if (intent != null) {
            val url = intent.getStringExtra("share_link_url")
            // A non-empty share_link_url wins over any other share content: it forces shareType 5
            // and a share source of 12, replacing the source read from inviteUserInfo.
            if (url != null && !TextUtils.isEmpty(url)) {
                if (chatShareInfo == null) {
                    chatShareInfo = ChatShareInfo()
                }
                chatShareInfo!!.shareType = 5
                chatShareInfo!!.linkUrl = url
                mShareSource = 12
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.layout_share_chat_activity
    }

    override fun initView() {
        super.initView()

        chatShareInfo = intent?.getParcelableExtra("chat_share_info")
        inviteUserInfo = intent?.getSerializableExtra("invite_user_info") as? InviteUserInfo
        // Falls back to 0 when no invite info is passed; initExternallink may still overwrite it.
        mShareSource = inviteUserInfo?.shareSource ?: 0
        val chatShareInfoJson = intent?.getStringExtra("chat_share_info_json")
        if (!TextUtils.isEmpty(chatShareInfoJson)) {
            chatShareInfo = GsonUtils.jsonToEntity(chatShareInfoJson, ChatShareInfo::class.java)
        }
        trackType = intent?.getStringExtra("share_type")
        mSource = intent?.getStringExtra("share_source")
        postId = intent?.getLongExtra("share_pId", 0) ?: 0
        if (intent?.hasExtra("is_post")==true) isPost = intent?.getBooleanExtra("is_post",false)
        scene = intent?.getIntExtra("scene", 2) ?: 2
        // Example: extras scene=3 and is_post=false end with scene 2, so the deprecated flag beats
        // the scene extra.
        if (isPost != null) scene = if (isPost == true) 1 else 2

        if (scene == 3) {
            titles.add(ShareTabMo("最近聊天", 0))
            titles.add(ShareTabMo("密友", 2))
            titles.add(ShareTabMo("我关注的", 1))
            titles.add(ShareTabMo("关注我的", 3))
        }else {
            titles.add(ShareTabMo("最近聊天", 0))
            titles.add(ShareTabMo("密友", 2))
            titles.add(ShareTabMo("群组", 4))
        }

        // A null extra falls back to an empty map, so selectedUser is never null.
        if (intent?.hasExtra(KEY_SELECTED_USER)==true)selectedUser = intent?.getSerializableExtra(KEY_SELECTED_USER) as HashMap<String, ShareUserMo>? ?: HashMap()

        // Must run after the extras above and before the adapter is built, so the adapter sees the
        // link share and source 12.
        initExternallink()

        if (scene == 3) {
            setMainTitle("不给Ta看")
            mRightBtnView.text = "完成"
            mRightBtnView.setTextColor(ContextCompat.getColor(this, R.color.color_s_01))
            mRightBtnView.isClickable = true
            // Logs the distinct tab types of the picks, for example typeList [0, 2, 0] gives
            // "0,2", skips logging when nothing was picked, then posts the whole selection and
            // finishes.
            mRightBtnView.setOnClickListener {
                if (typeList.isNotEmpty()) {
                    val params = HashMap<String,Any>()
                    params["BlockUsersTab"] = typeList.distinct().joinToString(",") { it.toString() }
                    RingAnalyticsV2.getInstance().onEvent("clk", "BlockUsersGroup", params)
                }
                EventBus.getDefault().post(ShareUserEvent(selectedUser))
                finish()
            }
        }else {
            setMainTitle("分享到...")
        }


        sharePagerAdapter = SharePagerAdapter(mShareSource, supportFragmentManager, titles, chatShareInfo, inviteUserInfo, scene)
        sharePagerAdapter?.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun hasSelected(userId: String): Boolean {
                return selectedUser.containsKey(userId)
            }

            // Toggles the user: removal drops one matching type value from typeList, so several
            // users from the same tab still leave entries behind. RefreshSelectUserEvent is posted
            // after each toggle.
            override fun onSelected(userId: String, name: String, type: Int) {
                if (selectedUser.containsKey(userId)) {
                    selectedUser.remove(userId)
                    typeList.remove(type)
                }else {
                    selectedUser[userId] = ShareUserMo(userId, name)
                    typeList.add(type)
                }

                EventBus.getDefault().post(RefreshSelectUserEvent())
            }
        })
        view_pager.adapter = sharePagerAdapter
        tab_layout.setTabAdapter(object : IndicatorTabLayout.TabAdapterWrapper() {

            var color = ContextCompat.getColor(this@ShareChatActivity, R.color.color_s_06)
            var selectColor = ContextCompat.getColor(this@ShareChatActivity, R.color.color_s_02)
            val mEvaluator: ArgbEvaluator = ArgbEvaluator()

            override fun createTabView(inflater: LayoutInflater, container: ViewGroup?, position: Int): View? {
                val textTab = inflater.inflate(R.layout.c_vp_item_text_tab_share, container, false) as TextView
                textTab.setTextColor(color)
                textTab.textSize = 16f
                textTab.text = titles[position].title
                textTab.typeface = Typeface.DEFAULT_BOLD
                textTab.setPadding(0, 0, 0, 0)
                return textTab
            }

            // positionOffset runs from 0 to 1; tabView fades from selectColor to color while
            // indicatorView does the reverse, so at 0.5 both are midway. At 0 the search box is
            // cleared, and if the keyboard is showing the box is refocused and showKeyboard is
            // called with false.
            override fun onViewTabStateChanged(tabView: View?, indicatorView: View?, positionOffset: Float) {
                if (tabView is TextView && indicatorView is TextView) {
                    tabView.setTextColor(mEvaluator.evaluate(positionOffset, selectColor, color) as Int)
                    indicatorView.setTextColor(mEvaluator.evaluate(positionOffset, color, selectColor) as Int)
                    if (positionOffset == 0f) {
                        if (!TextUtils.isEmpty(tv_search.text)) {
                            tv_search.setText("")
                        }
                        if (KeyboardHelper.isSoftShowing(this@ShareChatActivity)) {
                            tv_search.requestFocus()
                            KeyboardHelper.showKeyboard(this@ShareChatActivity, false)
                        }
                    }
                }

            }

            override fun onTabSelected(position: Int) {
                super.onTabSelected(position)
                // Each time a tab is selected, its page gets the tracking values so that its own
                // events carry them.
                val fragment = sharePagerAdapter?.getItem(position)
                if (fragment is BaseShareFragment) {
                    fragment.setTrackParams(trackType, mSource, postId)
                }
            }

        })
        tab_layout.setupWithViewPager(view_pager)
        // With at most four tabs, this limit keeps every created page alive while swiping.
        view_pager.offscreenPageLimit = 4

        // Posted to the pager's message queue so the first page also gets the tracking values once
        // the pager has been set up.
        view_pager.post {
            val fragment = sharePagerAdapter?.getItem(0)
            if (fragment is BaseShareFragment) {
                fragment.setTrackParams(trackType, mSource, postId)
            }
        }

        tv_search.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val fragment = sharePagerAdapter?.getItem(view_pager.currentItem)
                // Blank or whitespace-only text restores the full list; otherwise the untrimmed
                // text is searched. Pages that are not yet added, or of other types, are ignored.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    if (fragment != null && fragment.isAdded) {
                        if (fragment is CloseFriendFragment) {
                            fragment.doSearch(s.toString())
                        }else if (fragment is RecentChatFragment){
                            fragment.doSearch(s.toString())
                        }else if (fragment is GroupChatFragment) {
                            fragment.doSearch(s.toString())
                        }
                    }
                } else {
                    if (fragment != null && fragment.isAdded) {
                        if (fragment is CloseFriendFragment) {
                            fragment.restoreList()
                        }else if (fragment is RecentChatFragment){
                            fragment.restoreList()
                        } else if (fragment is GroupChatFragment){
                            fragment.restoreList()
                        }
                    }
                }

            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, posts an action_share_to_ringer result of false on
        // EventBus.
        val jsonObject = JSONObject()
        jsonObject.put("action","action_share_to_ringer")
        jsonObject.put("result",false)
        EventBus.getDefault().post(jsonObject)
    }

    override fun onResume() {
        super.onResume()

        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * Holds one tab type per selected user, updated alongside selectedUser in onSelected and read
     * only for the scene 3 analytics.
     */
    private val typeList = ArrayList<Int>()

    /**
     * Page id that RingAnalyticsV2 records from onPageStart in onResume.
     */
    override fun id(): String {
        return "GroupChat_ShareChatlist"
    }

    override fun params(): HashMap<String, Any?> {
        val params = HashMap<String,Any?>()
        params["room_id"] = inviteUserInfo?.roomId
        // "1" when the room owner is the current user; with no invite info the null ownerId is
        // compared against the user id.
        params["is_host"] = if (inviteUserInfo?.ownerId==DataCenter.getUserId()) "1" else "0"
        return params
    }

    companion object {
        /**
         * Intent key for the HashMap of preselected users, keyed by userId.
         */
        const val KEY_SELECTED_USER = "key_selected_user"
    }
}
