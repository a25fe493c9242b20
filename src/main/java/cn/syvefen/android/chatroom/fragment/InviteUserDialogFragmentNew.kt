/*
 * Shows a bottom dialog whose tabs and ViewPager pages are built from a list of share targets
 * chosen by the invite info's shareSource. newInstance puts the models into the arguments.
 * initParams reads them back and fills shareTabArray, and initViews then hands that same list to
 * InviteUserAdapter and the tab titles, so initParams must run first. From initViews until
 * onDestroyView the fragment is registered with MartianEvent. During that time a
 * ShareDialogCloseEvent dismisses it, and an IMShareStatusEvent is forwarded as JSON to the web
 * view given through setShareStatusCallBack. onDialogStart sizes the window and sends the exposure
 * event.
 */
package cn.syvefen.android.chatroom.fragment

import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class InviteUserDialogFragmentNew : BaseBottomDialogFragment() {
    /**
     * Tab order here is page order. The adapter and createTabView both index into this one list,
     * so its size sets how many pages and tabs exist.
     */
    private val shareTabArray: MutableList<ShareTab> by lazy {
        ArrayList()
    }

    private var inviteUserInfo: InviteUserInfo? = null
    private var postRoomProfileModel: PostRoomProfileModel? = null
    private var shareTabsModel: RingVideoShareTabsModel? = null
    private var mTabLayout: IndicatorTabLayout? = null
    private var mViewPager: ViewPager? = null
    private var inviteUserAdapter: InviteUserAdapter? = null
    /**
     * Set only by setShareStatusCallBack; while null, share status events go nowhere.
     */
    private var mWebView: BridgeWebView? = null
    override fun getLayoutId(): Int {
        return R.layout.layout_invite_user_dialog_fragment
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShareClose(cancleEvent: ShareDialogCloseEvent?) {
        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShareStatusEvent(event: IMShareStatusEvent?) {
        // Only reaches a page if a web view was handed in before the event arrives.
        mWebView?.dispatch("event_game_share_result", GsonTool.entityToJson(event),null)
    }

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        // Each as? cast gives null when the key is absent or holds another type.
        inviteUserInfo = arguments?.getSerializable(KEY_INVITE_USER_INFO) as? InviteUserInfo
        postRoomProfileModel = arguments?.getSerializable(KEY_SHARE_PUBLISH_INFO) as? PostRoomProfileModel
        shareTabsModel = arguments?.getSerializable(KEY_SHARE_TABS_INFO) as? RingVideoShareTabsModel
        // With no invite info or no shareSource, no tab is added, so the adapter gets an empty
        // list.
        val shareSource = inviteUserInfo?.shareSource ?: return
        when (shareSource) {
            // Adds types 1 to 4. If the config value equals "true" in any case, type 5 is inserted
            // at index 1, giving the order 1, 5, 2, 3, 4.
            1 -> {
                val canShareToSquare =
                    RingConfigCenter.getString("room_can_share_to_square", "")
                shareTabArray.add(buildItemTab("站外", 1))
                shareTabArray.add(buildItemTab("密友", 2))
                shareTabArray.add(buildItemTab("最近聊天", 3))
                shareTabArray.add(buildItemTab("群聊", 4))
                if ("true".equals(canShareToSquare, ignoreCase = true)) {
                    shareTabArray.add(1, buildItemTab("我的瞬间", 5))
                }
            }
            8 -> {
                shareTabArray.add(buildItemTab("站外", 1))
                // Type 5 is added second only when the invite info carries a non-empty appId.
                if (!inviteUserInfo?.appId.isNullOrEmpty()) {
                    shareTabArray.add(buildItemTab("我的瞬间", 5))
                }
                shareTabArray.add(buildItemTab("密友", 2))
                shareTabArray.add(buildItemTab("最近聊天", 3))
                shareTabArray.add(buildItemTab("群聊", 4))
            }
            11 -> {
                // 已标签适配为准
                shareTabsModel?.typeList?.forEach {
                    shareTabArray.add(buildItemTab(it.name, it.type))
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

    private fun buildItemTab(tabName: String?, tabType: Int?): ShareTab{
        return ShareTab(tabName, tabType)
    }

    override fun initViews(view: View?) {
        val tvTitle = view?.findViewById<TextView>(R.id.tv_title)
        val caption = inviteUserInfo?.caption
        // Falls back to the fixed title when caption is null or empty.
        tvTitle?.text = if (TextUtils.isEmpty(caption)) "邀请加入房间" else caption
        mViewPager = view?.findViewById(R.id.view_pager)
        (mViewPager?.parent as TouchSlideLinearLayout).setDialogFragment(this)
        // The slide bar drawable follows the night-mode setting.
        view?.findViewById<View>(R.id.slide_bar)?.setBackgroundResource(if (RingSettings.isNightMode())  R.drawable.shape_share_slide_bar_night else R.drawable.shape_share_slide_bar)
        mTabLayout = view?.findViewById(R.id.tab_layout)
        inviteUserAdapter = InviteUserAdapter(
            this.childFragmentManager,
            shareTabArray,
            inviteUserInfo,
            postRoomProfileModel,
            shareTabsModel?.isShowGroupChat ?: true
        )
        mViewPager?.adapter = inviteUserAdapter
        mTabLayout?.setTabAdapter(object : IndicatorTabLayout.TabAdapterWrapper() {
            // color is the unselected text color and selectColor the selected one; both start at
            // these values.
            var color = resources.getColor(R.color.color_s_06)
            val mEvaluator = ArgbEvaluator()
            var selectColor = resources.getColor(R.color.color_s_02)
            override fun createTabView(
                inflater: LayoutInflater,
                parent: ViewGroup?,
                position: Int
            ): View? {
                val tabView =
                    inflater.inflate(R.layout.c_vp_item_text_tab_share, parent, false) as TextView
                tabView.setTextColor(color)
                tabView.textSize = 14F
                tabView.text = shareTabArray[position].name ?: ""
                tabView.typeface = Typeface.DEFAULT_BOLD
                tabView.setPadding(0, 0, 0, 0)
                return tabView
            }

            // As positionOffset goes from 0 to 1, prev fades from selectColor to color and next
            // does the reverse, so at 0.5 both show the ARGB midpoint.
            override fun onViewTabStateChanged(prev: View?, next: View?, positionOffset: Float) {
                if (prev !is TextView || next !is TextView) return
                val prevTab = prev
                val nextTab = next
                prevTab.setTextColor(
                    mEvaluator.evaluate(
                        positionOffset,
                        selectColor,
                        color
                    ) as Int
                )
                nextTab.setTextColor(
                    mEvaluator.evaluate(
                        positionOffset,
                        color,
                        selectColor
                    ) as Int
                )
            }
        })
        // Runs after the adapter is set so the tab layout can read its pages.
        mTabLayout?.setupWithViewPager(mViewPager)
        // Pages within three positions of the current one are kept created.
        mViewPager?.offscreenPageLimit = 3
        mViewPager?.currentItem = 0
        // Registered only after the views exist, so event handlers can act on them; onDestroyView
        // undoes this.
        MartianEvent.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MartianEvent.unregister(this)
    }

    override fun onDialogStart() {
        // Sizing is skipped once mAlreadySetLayout is true, or while the dialog, window, context
        // or view is missing.
        if (dialog != null && !mAlreadySetLayout
            && dialog!!.window != null && context != null && view != null
        ) {
            //设置底部菜单的最大高度
            var height = ScreenUtils.getScreenHeight() / 4 * 3 + getMiSupplementHeight(
                requireContext()
            )
            // Screens up to 1920 px tall get four fifths instead, e.g. 1920/5*4 = 1536, plus the
            // supplement.
            if (ScreenUtils.getScreenHeight() <= 1920) {
                height =
                    ScreenUtils.getScreenHeight() / 5 * 4 + getMiSupplementHeight(requireContext())
            }
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            mAlreadySetLayout = true
        }
        // Sits outside the guard, so it runs on every onDialogStart call.
        shareExpTrack()
    }

    /**
     * 分享曝光数据埋点
     */
    private fun shareExpTrack(){
        // 埋点
        val inviteUserInfo = inviteUserInfo
        // Only shareSource 8 sends the exposure event.
        if (inviteUserInfo != null && inviteUserInfo.shareSource == 8) {
            CommonShareEventUtils.commonShareExpTrack(
                inviteUserInfo.shareSource,
                inviteUserInfo.appId,
                inviteUserInfo.roomId
            )
        }
    }

    fun setShareStatusCallBack(mWebView: BridgeWebView?){
        this.mWebView=mWebView
    }

    companion object {
        const val KEY_INVITE_USER_INFO = "invite_user_info"
        const val KEY_SHARE_PUBLISH_INFO = "share_publish_info"
        const val KEY_SHARE_TABS_INFO = "share_tabs_info"


        const val KEY_SHARE_GROUP_INFO = "share_group_info"
        const val KEY_SHARE_SHARE_FROM_TO = "share_from_to"

        /**
         * The optional models may be null and are stored as null, so initParams then reads null
         * for them.
         */
        fun newInstance(
            inviteUserInfo: InviteUserInfo,
            postRoomProfileModel: PostRoomProfileModel? = null,
            shareTabsInfo: RingVideoShareTabsModel? = null
        ): InviteUserDialogFragmentNew {
            val fragment = InviteUserDialogFragmentNew()
            val bundle = Bundle()
            bundle.putSerializable(KEY_INVITE_USER_INFO, inviteUserInfo)
            bundle.putSerializable(KEY_SHARE_PUBLISH_INFO, postRoomProfileModel)
            bundle.putSerializable(KEY_SHARE_TABS_INFO, shareTabsInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
