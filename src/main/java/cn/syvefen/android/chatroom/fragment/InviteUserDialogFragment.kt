/*
 * Shows a bottom dialog of share tabs, each tab paired with one ViewPager page, for inviting users
 * to a room. newInstance packs the arguments. initParams reads them and fills shareTabArray
 * according to the invite's shareSource. initViews then passes that same list to InviteUserAdapter
 * and to the tab views, so initParams must have filled it first. While the view exists, the
 * fragment listens on the event bus: a close event dismisses it, and share status events are sent
 * as JSON to the web view given through setShareStatusCallBack.
 */
package cn.syvefen.android.chatroom.fragment

import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.InviteUserAdapter
import cn.syvefen.android.chatroom.bean.RingVideoShareTabsModel
import cn.syvefen.android.chatroom.bean.ShareTab
import cn.syvefen.android.chatroom.event.IMShareStatusEvent
import cn.syvefen.android.chatroom.event.ShareDialogCloseEvent
import cn.syvefen.android.chatroom.utils.CommonShareEventUtils
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import com.talnodor.jsbridge.BridgeWebView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteUserDialogFragment : BaseBottomDialogFragment() {
    /**
     * Ordered tab list: a tab's position here is both its page index in the adapter and its tab
     * index in createTabView. The adapter holds this same list object.
     */
    private val shareTabArray: MutableList<ShareTab> by lazy { ArrayList<ShareTab>() }

    private var mViewPager: ViewPager? = null
    private var inviteUserInfo: InviteUserInfo? = null
    private var mWebView: BridgeWebView? = null
    private var postRoomProfileModel: PostRoomProfileModel? = null
    private var mTabLayout: IndicatorTabLayout? = null
    private var inviteUserAdapter: InviteUserAdapter? = null
    /**
     * Supplies the tab list when shareSource is 11, and the group chat flag passed to the adapter.
     */
    private var shareTabsModel: RingVideoShareTabsModel? = null

    companion object {
        const val KEY_INVITE_USER_INFO: String = "invite_user_info"
        const val KEY_SHARE_PUBLISH_INFO: String = "share_publish_info"
        const val KEY_SHARE_GROUP_INFO: String = "share_group_info"
        const val KEY_SHARE_TABS_INFO: String = "share_tabs_info"
        const val KEY_SHARE_SHARE_FROM_TO = "share_from_to"

        /**
         * Optional values are stored as null when absent, so initParams gets null back for them
         * through its safe casts.
         */
        fun newInstance(
            inviteUserInfo: InviteUserInfo,
            postRoomProfileModel: PostRoomProfileModel? = null,
            shareTabsInfo: RingVideoShareTabsModel? = null
        ): InviteUserDialogFragment {
            val fragment = InviteUserDialogFragment()
            val bundle = Bundle().apply {
                putSerializable(KEY_INVITE_USER_INFO, inviteUserInfo)
                putSerializable(KEY_SHARE_PUBLISH_INFO, postRoomProfileModel)
                putSerializable(KEY_SHARE_TABS_INFO, shareTabsInfo)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShareClose(closeEvent: ShareDialogCloseEvent?) {
        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShareStatusEvent(imShareStatusEvent: IMShareStatusEvent?) {
        // The event, which may be null, is serialized with GsonTool and dispatched under a fixed
        // name. Nothing happens if no web view was set.
        mWebView?.dispatch("event_game_share_result", GsonTool.entityToJson(imShareStatusEvent), null)
    }

    override fun getLayoutId(): Int  = R.layout.layout_invite_user_dialog_fragment

    override fun initViews(view: View?) {
        view?.findViewById<TextView>(R.id.tv_title)?.text =
            if (inviteUserInfo?.caption.isNullOrEmpty()) "邀请加入房间" else inviteUserInfo?.caption
        mViewPager = view?.findViewById(R.id.view_pager)
        (mViewPager?.parent as TouchSlideLinearLayout).setDialogFragment(this)
        view?.findViewById<View>(R.id.slide_bar)?.setBackgroundResource(if (RingSettings.isNightMode()) R.drawable.shape_share_slide_bar_night else R.drawable.shape_share_slide_bar)
        mTabLayout = view?.findViewById(R.id.tab_layout)
        inviteUserAdapter = InviteUserAdapter(
            childFragmentManager, shareTabArray, inviteUserInfo,
            postRoomProfileModel, shareTabsModel?.isShowGroupChat ?: true
        )
        mViewPager?.adapter = inviteUserAdapter
        mTabLayout?.let { tabLayout ->
            tabLayout.setTabAdapter(object : IndicatorTabLayout.TabAdapterWrapper() {
                // Both colors are read once, when the wrapper is created, and reused for every
                // tab.
                var color: Int = resources.getColor(R.color.color_s_06)
                var selectColor: Int = resources.getColor(R.color.color_s_02)
                val mEvaluator: ArgbEvaluator = ArgbEvaluator()

                override fun createTabView(inflater: LayoutInflater, parent: ViewGroup?,
                                           tabIndex: Int): View? {
                    val tabView: TextView = inflater.inflate(R.layout.c_vp_item_text_tab_share, parent, false) as TextView
                    tabView.setTextColor(color)
                    tabView.textSize = 14f
                    // Looks up the name by tabIndex in shareTabArray, so tab order matches page
                    // order. A null name shows as empty text.
                    tabView.text = shareTabArray.get(tabIndex)?.name ?: ""
                    tabView.typeface = Typeface.DEFAULT_BOLD
                    tabView.setPadding(0, 0, 0, 0)
                    return tabView
                }

                override fun onViewTabStateChanged(tabView: View?, nextTabView: View?, progress: Float) {
                    if (tabView is TextView && nextTabView is TextView) {
                        // Cross-fades the two labels. At progress 0 the current tab has
                        // selectColor and the next tab has color; at progress 1 the colors have
                        // swapped.
                        tabView.setTextColor(mEvaluator.evaluate(progress, selectColor, color) as Int)
                        nextTabView.setTextColor(mEvaluator.evaluate(progress, color, selectColor) as Int)
                    }
                }
            })
            tabLayout.setupWithViewPager(mViewPager)
        }
        // ViewPager keeps up to three pages on each side of the current one alive instead of
        // recreating them.
        mViewPager?.offscreenPageLimit = 3
        mViewPager?.currentItem = 0
        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while its view exists.
        MartianEvent.register(this)
    }

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        // The safe cast yields null when a key is missing or holds another type.
        inviteUserInfo = arguments?.getSerializable(KEY_INVITE_USER_INFO) as? InviteUserInfo
        postRoomProfileModel = arguments?.getSerializable(KEY_SHARE_PUBLISH_INFO) as? PostRoomProfileModel
        shareTabsModel = arguments?.getSerializable(KEY_SHARE_TABS_INFO) as? RingVideoShareTabsModel

        // Tab types: 1 external, 2 close friends, 3 recent chats, 4 group chats, 5 my moments
        inviteUserInfo?.also { info ->
            when (info.shareSource) {
                8 -> {
                    shareTabArray.add(buildItemTab("站外", 1))
                    if (!info.appId.isNullOrEmpty()) {
                        shareTabArray.add(buildItemTab("我的瞬间", 5))
                    }
                    shareTabArray.add(buildItemTab("密友", 2))
                    shareTabArray.add(buildItemTab("最近聊天", 3))
                    shareTabArray.add(buildItemTab("群聊", 4))
                }
                1 -> {
                    // Only the string "true", in any letter case, enables the extra tab. The empty
                    // default and any other value leave it out.
                    val minIGameJoinCanShare = RingConfigCenter.getString("room_can_share_to_square", "")
                    shareTabArray.add(buildItemTab("站外", 1))
                    shareTabArray.add(buildItemTab("密友", 2))
                    shareTabArray.add(buildItemTab("最近聊天", 3))
                    shareTabArray.add(buildItemTab("群聊", 4))
                    if ("true".equals(minIGameJoinCanShare, ignoreCase = true)) {
                        // Inserted at index 1, so the order becomes types 1, 5, 2, 3, 4.
                        shareTabArray.add(1, buildItemTab("我的瞬间", 5))
                    }
                }
                11 -> {
                    // Tabs are supplied by the caller's model
                    shareTabsModel?.typeList?.forEach {
                        shareTabArray.add(buildItemTab(it.name,it.type))
                    }
                }
                else -> {
                    shareTabArray.add(buildItemTab("站外", 1))
                    shareTabArray.add(buildItemTab("密友", 2))
                    shareTabArray.add(buildItemTab("最近聊天", 3))
                    shareTabArray.add(buildItemTab("群聊", 4))
                }
            }
        }
    }

    private fun buildItemTab(name:String?,type:Int?) : ShareTab {
        return ShareTab(name,type)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MartianEvent.unregister(this)
    }

    override fun onDialogStart() {
        dialog?.run {
            val fragmentContext = this@InviteUserDialogFragment.context
            if (!mAlreadySetLayout && window != null && fragmentContext != null && view != null) {
                // Integer division gives the base height. For example, a 2400 px screen gives
                // 2400/4*3 = 1800, plus the extra height from getMiSupplementHeight.
                var height = ScreenUtils.getScreenHeight() / 4 * 3 + getMiSupplementHeight(fragmentContext)
                if (ScreenUtils.getScreenHeight() <= 1920) {
                    // Screens of 1920 px or less get four fifths of the screen instead. For
                    // example, 1920/5*4 = 1536, plus the same extra height.
                    height = ScreenUtils.getScreenHeight() / 5 * 4 + getMiSupplementHeight(fragmentContext)
                }
                window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
                // Setting this flag stops later starts from resizing the window again.
                mAlreadySetLayout = true
            }
        }
        // Runs on every dialog start, not only on the first one that sets the layout.
        shareExpTrack()
    }

    private fun shareExpTrack() {
        inviteUserInfo?.let { info ->
            if(info.shareSource == 8) {
                // An exposure is recorded only when shareSource is 8, together with that invite's
                // appId and roomId.
                CommonShareEventUtils.commonShareExpTrack(info.shareSource, info.appId, info.roomId)
            }
        }
    }

    fun setShareStatusCallBack(mWebView: BridgeWebView?) {
        // The web view given here is the only target of share status events, and it is kept until
        // it is replaced.
        this.mWebView = mWebView
    }
}
