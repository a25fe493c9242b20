package cn.syvefen.android.component.startup.main

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cn.melvono.lib.ring_entity.EVENT_HEAVEN_RUNNING
import cn.melvono.lib.ring_entity.SchedulerEvent
import cn.brarilio.android.lib.IBrarilioService
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.app.StartupBooster
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.component.startup.tabbarskin.TabBarSkin
import cn.syvefen.android.component.startup.utils.AppUserAnalyze
import cn.syvefen.android.component.startup.view.HeavenViewBox
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen once the user is in ("heaven"): a bottom tab bar over four tab pages, planet
 * (match), square, chat and mine, in the index order that "home_idex" / "tabType" use.
 */
@Router(path = "/main/heavenFragment")
class HeavenFragment : Fragment(), IHeavenView {
    companion object {
        const val TAB_PLANET = 0
        const val TAB_SQUARE = 1
        const val TAB_CHAT = 2
        const val TAB_MINE = 3
        private const val KEY_HAS_AD_CAN_LOAD = "hasADCanLoad"
        private val TAB_TAGS = arrayOf("tab_planet", "tab_square", "tab_chat", "tab_mine")

        /**
         * The tab shown now, kept for the process so a rebuilt heaven opens on it again.
         */
        @JvmStatic
        var currentItem = TAB_PLANET

        private var liveHeavens = 0

        /**
         * True while a heaven is created and not yet destroyed (a rebuilt heaven may be created
         * before the old one is destroyed, so they are counted).
         */
        @JvmStatic
        val mainActivityIsCreated: Boolean
            get() = liveHeavens > 0

        @JvmStatic
        fun newInstance(hasADCanLoad: Boolean): HeavenFragment {
            val fragment = HeavenFragment()
            fragment.arguments = Bundle().apply { putBoolean(KEY_HAS_AD_CAN_LOAD, hasADCanLoad) }
            return fragment
        }
    }

    private lateinit var presenter: HeavenPresenter
    private var viewBox: HeavenViewBox? = null
    private val fragments = ArrayList<Fragment>()
    private var imUnreadCount = 0
    private var noticeUnreadCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveHeavens++
        presenter = HeavenPresenter(this)
        AppUserAnalyze.analyzeHeavenFragment(arguments?.getBoolean(KEY_HAS_AD_CAN_LOAD) ?: false)
        MartianEvent.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The box built ahead of time is taken when it is there and not yet in use.
        val prepared = StartupBooster.get("HeavenViewBox") as? HeavenViewBox
        val box = if (prepared != null && prepared.parent == null) prepared else HeavenViewBox(inflater.context, null)
        viewBox = box
        return box
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val box = viewBox ?: return
        fragments.clear()
        fragments.add(childFragmentManager.findFragmentByTag(TAB_TAGS[TAB_PLANET]) ?: MatchFragment())
        fragments.add(childFragmentManager.findFragmentByTag(TAB_TAGS[TAB_SQUARE]) ?: SquareFragment())
        fragments.add(childFragmentManager.findFragmentByTag(TAB_TAGS[TAB_CHAT]) ?: FlutterChatFragment())
        fragments.add(childFragmentManager.findFragmentByTag(TAB_TAGS[TAB_MINE]) ?: MineFragment())
        box.tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { selectTab(index) }
        }
        box.chatHint.visibility = View.INVISIBLE
        selectTab(currentItem)
        activity?.intent?.let { handleIntent(it, true) }

        presenter.create()
        presenter.countBellUnread()
        presenter.idleProcess()
        // The heaven is in place: the scheduler moves on to the running stage.
        MartianEvent.post(SchedulerEvent(EVENT_HEAVEN_RUNNING))
    }

    override fun onResume() {
        super.onResume()
        // Each time the main screen shows, the match side gets to run its checks (teenage mode,
        // global config).
        RingRouter.instance().service(IBrarilioService::class.java)?.onHeavenShow()
    }

    /**
     * Shows the page of the given tab and hides the others; pages are added the first time they
     * are shown.
     */
    private fun selectTab(index: Int) {
        val box = viewBox ?: return
        if (index !in fragments.indices || childFragmentManager.isStateSaved) return
        val transaction = childFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                if (fragment.isAdded) transaction.show(fragment)
                else transaction.add(box.contentContainer.id, fragment, TAB_TAGS[i])
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNowAllowingStateLoss()
        if (currentItem != index) {
            AppUserAnalyze.analyzeTabFragment(index)
        }
        currentItem = index
        applySkin(box)
    }

    /**
     * Colours and backgrounds of the tab bar from the current tab bar skin.
     */
    private fun applySkin(box: HeavenViewBox) {
        val skin: TabBarSkin = presenter.tabBarSkinHelper.skin
        val context = box.context
        skin.tabBg?.let { bg ->
            if (bg.res > 0) box.tabBar.setBackgroundResource(bg.res)
            bg.tint?.let { ViewCompat.setBackgroundTintList(box.tabBar, ColorStateList.valueOf(Color.parseColor(it))) }
        }
        box.tabs.forEachIndexed { i, tab -> tab.isSelected = i == currentItem }
        box.tabIcons.forEachIndexed { i, icon -> icon.isSelected = i == currentItem }
        box.tabTitles.forEachIndexed { i, title ->
            val colorRes = if (i == currentItem) skin.textColorSelected else skin.textColor
            if (colorRes != 0) title.setTextColor(ContextCompat.getColor(context, colorRes))
        }
        if (skin.unReadColor != 0) box.chatHint.setTextColor(ContextCompat.getColor(context, skin.unReadColor))
        if (skin.unReadBackground != 0) box.chatHint.setBackgroundResource(skin.unReadBackground)
    }

    /**
     * Opens the tab an intent asks for, by "home_idex" or "tabType" (a number, or a number in a
     * string).
     */
    fun handleIntent(intent: Intent, fromCreate: Boolean) {
        val extras = intent.extras ?: return
        val raw = when {
            extras.containsKey("home_idex") -> extras.get("home_idex")
            extras.containsKey("tabType") -> extras.get("tabType")
            else -> return
        }
        val tab = (raw as? Number)?.toInt() ?: (raw as? String)?.trim()?.toIntOrNull() ?: return
        if (tab in fragments.indices && (tab != currentItem || fromCreate)) {
            selectTab(tab)
        }
    }

    fun getFragments(): ArrayList<Fragment> {
        return fragments
    }

    fun onBackPressed() {
        presenter.backPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragments.getOrNull(currentItem)?.takeIf { it.isAdded }?.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: EventMessage) {
        when (event.action) {
            EventAction.ACTION_NOTICE_NUM -> {
                noticeUnreadCount = (event.obj as? Int) ?: 0
                presenter.updateMsgRedPointCount(viewBox?.chatHint, imUnreadCount + noticeUnreadCount)
            }
            EventAction.ACTION_HIDE_BOTTOM_BAR -> viewBox?.tabBar?.visibility = View.GONE
            EventAction.ACTION_SHOW_BOTTOM_BAR -> viewBox?.tabBar?.visibility = View.VISIBLE
        }
    }

    override fun getHeavenChildFragmentManager(): FragmentManager {
        return childFragmentManager
    }

    override fun refreshImMsgUnreadMsgCount(unReadCnt: Int) {
        imUnreadCount = unReadCnt
        presenter.updateMsgRedPointCount(viewBox?.chatHint, imUnreadCount + noticeUnreadCount)
    }

    override fun isShowing(): Boolean {
        return isResumed && isVisible
    }

    override fun getHostActivity(): Activity? {
        return activity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBox = null
    }

    override fun onDestroy() {
        super.onDestroy()
        MartianEvent.unregister(this)
        presenter.destroy()
        presenter.onDestroy()
        liveHeavens--
    }
}
