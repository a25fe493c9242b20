/*
 * Lets the user pick one or more friends from two pager pages or a search overlay, shows the picks
 * as a horizontal strip of chips, and returns them as a JSON list through setResult. Intent extras
 * read in getDataFromIntent choose the mode. sourceType 1 or 2 shows a next button that checks the
 * receiver with ChatPayService first. Otherwise the confirm button may open a ConfirmBuyDialog,
 * chosen by the alertConfig map or by the price. Every pick, from the page fragments, the search
 * overlay or the chips, goes through updateSelectDatas. It edits friendListAdapter.dataList,
 * resizes the strip, refreshes the buttons and pushes the change back to both page fragments. init
 * must call setContentView, getDataFromIntent, initView and initListener in that order.
 */
package cn.syvefen.android.component.chat

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.component.chat.api.ChatPayService
import cn.syvefen.android.component.chat.dialog.ConfirmBuyDialog
import cn.syvefen.android.component.chat.fragment.ChatSelectFriendSearchFragment
import cn.syvefen.android.component.chat.fragment.IntimateFriendFragment
import cn.syvefen.android.component.chat.fragment.RecentChatSelectFriendFragment
import cn.syvefen.android.component.group.adapter.FriendListAdapter
import cn.syvefen.android.component.group.adapter.SelectFriendsMemberAdapter
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.interfaces.SelectItemClick
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.google.android.material.tabs.TabLayout
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import java.util.HashMap

/**
 * friendListAdapter.dataList is the one list of current picks. Only its first entry is used for
 * gender checks. In every update path, type 0 adds a user and any other type removes one.
 */
@Router(path = "/message/chatSelectFriend")
class ChatSelectFriendsActivity : BaseActivity<Presenter>(), IPageParams {

    /**
     * SELECT_TYPE, SELECT_SIZE, SELECT_GENDER and MODEL_STRICTGENDER are the intent extra keys
     * read in getDataFromIntent.
     */
    companion object {
        const val SELECT_SIZE = "maxSize"
        const val SELECT_TYPE = "select_type"
        const val SELECT_GENDER = "genderType"
        const val H5_MODE = 0
        const val MODEL_STRICTGENDER = "strictGender"
    }

    /**
     * This is kept per instance of this screen. It is set when the instance reads its intent.
     */
    private var selectType = 0

    /**
     * Created in initViewPage and set to null in finish.
     */
    var adapter: PagerAdapter? = null
    /**
     * Created in initHeadSelectView. Listeners in initListener use ?. on it, so they do nothing
     * when it is missing.
     */
    var friendListAdapter: FriendListAdapter? = null
    /**
     * These two references are overwritten each time PagerAdapter.getItem builds a page, so they
     * always point at the latest instance.
     */
    private var recentChatSelectFriendFragment: RecentChatSelectFriendFragment? = null
    private var intimateFriendFragment: IntimateFriendFragment? = null
    /**
     * A new instance is made each time the search box gains focus.
     */
    private var searchFragment: ChatSelectFriendSearchFragment? = null
    /**
     * Defaults to 1 when the extra is absent. With maxSize 1 and one pick already made, a new pick
     * replaces the old one instead of being added.
     */
    private var maxSize = 0
    /**
     * Animates the strip width. It is cancelled before a new one starts, and again in finish.
     */
    private var valueAnimator: ValueAnimator? = null
    /**
     * This is the strip's own LayoutParams object. animatorListener writes each animated width
     * into it and reassigns it to trigger a layout.
     */
    private var mSelectRecyclerViewParams: ConstraintLayout.LayoutParams? = null
    private var animatorListener: ValueAnimator.AnimatorUpdateListener? = null
    /**
     * The strip width is the chip count times itemWidth, capped at maxWidth, which is three
     * quarters of the screen width.
     */
    private var maxWidth = 0
    private var itemWidth = 0
    /**
     * Holds the last non-empty search text. searchItemClick resets it to an empty string.
     */
    private var keyword: String? = null
    private var title: String? = null
    private var ruleTips: String? = null
    private var nftName: String? = null//选中的nft物品名字
    /**
     * 1 or 2 selects next-button mode (see showBottomNextBtn). 2 also sends name with the result
     * and uses the transfer receiver check.
     */
    internal var sourceType = 0
    internal var nftType = 0//物品大类型
    internal var nftGenderType = 0//nft永久物品赠送时性別控制
    private var name: String? = null
    /**
     * Flipped once by each removal and once by each delayed resize runnable. This lets overlapping
     * removals resize the strip only once (see updateSelectDatas).
     */
    private var runAnim = true
    /**
     * Passed unchanged to both page fragments when they are created.
     */
    private var strictGender = false
    internal var genderType = 0
    /**
     * Kept in sync by the page change listener. The search overlay is seeded with the recent list
     * only while this is 0.
     */
    var currentItem = 0
    private var titles : Array<String>? = null
    /**
     * Stays -1.0 when the extra is missing. Any value of 0 or more sends the confirm click to
     * showSendDialog.
     */
    internal var price = -1.0
    /**
     * Parsed from the alertConfig JSON extra. When this map is non-empty, the confirm click uses
     * the config dialog path and never reaches the price or direct paths.
     */
    private var alertConfigMapper: HashMap<String, String>? =null

    /**
     * Page identifier reported through IPageParams for analytics.
     */
    override fun id(): String {
        return "ChatGroupDetail_Choose"
    }

    /**
     * The page fragments call this with the tapped user and a type, 0 to add and anything else to
     * remove. PagerAdapter routes both into updateSelectDatas.
     */
    interface ResultCallBack<T>{
        fun onReceiveResult(result :T,type :Int)
    }

    /**
     * This hides the search overlay, the keyboard, focus and the text, and removes the search
     * fragment.
     */
    fun removeSearchFrag() = if (searchFragment != null) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(searchFragment!!)
        transaction.commit()
        findViewById<View>(R.id.flSearch).visibility = View.GONE
        KeyboardHelper.showKeyboard(this, findViewById(R.id.edt_search), false)
        findViewById<EditText>(R.id.edt_search).clearFocus()
        // Setting empty text fires afterTextChanged, which calls showSearchList(null, false) on
        // the search fragment.
        findViewById<EditText>(R.id.edt_search).setText("")
    } else {
        Unit
    }

    /**
     * Receives the chip click's type, or 1 from the delete-key handler in initListener.
     */
    private fun deleteFriendList(userBean: UserBean, type: Int) {
        updateSelectDatas(userBean, type)
    }

    override fun bindEvent() {
    }

    /**
     * Touches views, so it must run after setContentView. The extras also choose which bottom
     * button is shown, and its title and initial state.
     */
    private fun getDataFromIntent() {
        selectType = intent.getIntExtra(SELECT_TYPE, 0)
        maxSize = intent.getIntExtra(SELECT_SIZE, 1)
        genderType = intent.getIntExtra(SELECT_GENDER, 0)
        title = intent.getStringExtra("title")
        ruleTips = intent.getStringExtra("ruleTips")
        nftName = intent.getStringExtra("nftName")

        sourceType = intent.getIntExtra("sourceType",0)
        nftType = intent.getIntExtra("nftType",0)
        price = intent.getDoubleExtra("price",-1.0)
        nftGenderType = intent.getIntExtra("nftGenderType",0)
        name = intent.getStringExtra("name")

        val alertConfig = intent.getStringExtra("alertConfig")

        strictGender = intent.getBooleanExtra(MODEL_STRICTGENDER, false)

        // Any exception here leaves alertConfigMapper null, which turns off the config dialog path
        // in the confirm click.
        try {
            alertConfigMapper = JSON.parseObject(alertConfig, object :
                TypeReference<HashMap<String, String>>() {

            })

        } catch (e:Exception) {
        }

        // Next-button mode: hides tv_confirm and shows flNext. The title falls back to the default
        // string when no title extra is given.
        if(showBottomNextBtn()){
            findViewById<TextView>(R.id.text_msg_title).text = title?:getString(R.string.c_ct_send_ta_str)
            findViewById<TextView>(R.id.tv_confirm).letGone()
            if(!ruleTips.isNullOrEmpty()){
                findViewById<TextView>(R.id.tvRuleTip).letVisible()
                findViewById<TextView>(R.id.tvRuleTip).text = ruleTips
                findViewById<TextView>(R.id.tvRuleTip).isSelected = true
            }
            findViewById<FrameLayout>(R.id.flNext).letVisible()
            findViewById<TextView>(R.id.tvNext).apply {
                setOnClickListener {
                    //防止重复点击
                    val currentTime = System.currentTimeMillis()
                    // Debounce: a click within 500 ms of lastClickTime is dropped. For example,
                    // clicks at 1000 ms and 1400 ms: the second is ignored, and one at 1600 ms
                    // passes.
                    if (currentTime - lastClickTime <= 500) {
                        return@setOnClickListener
                    }
                    lastClickTime = currentTime
                    val friendAdapter = friendListAdapter
                    if (friendAdapter != null && friendAdapter.dataList.isNotEmpty()) {
                        //判断当前赠送性别与对方性别是否匹配
                        val bean: UserBean? = friendAdapter.dataList[0]
                        // Only for nftType 1. The pairs (nftGenderType 1, gender 1) and
                        // (nftGenderType 2, gender 0) open a confirmation dialog, and its confirm
                        // button continues to checkReceiver. Any other pair goes straight to
                        // checkReceiver below.
                        if(showBottomNextBtn() && nftType == 1){
                            if(nftGenderType == 1 && bean?.gender == 1){
                                showGiftGenderTipDialog(friendAdapter.dataList, "该头像为男生头像，对方可以接受转赠，但仅能在展馆中展示，不可佩戴，确认转赠吗？", bean?.userIdEcpt)
                                return@setOnClickListener
                            }
                            if(nftGenderType == 2 && bean?.gender == 0){
                                showGiftGenderTipDialog(friendAdapter.dataList, "该头像为女生头像，对方可以接受转赠，但仅能在展馆中展示，不可佩戴，确认转赠吗？", bean?.userIdEcpt)
                                return@setOnClickListener
                            }
                        }
                        // The result is only returned after the server check succeeds (see
                        // checkReceiver).
                        checkReceiver(friendAdapter.dataList,bean?.userIdEcpt)

                    }
                }
            }
        }else{
            // Other selectType values keep the layout's own title and confirm button state.
            if (selectType == 0) {
                findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_send_ta_str)
                findViewById<TextView>(R.id.tv_confirm).apply {
                    isEnabled = false
                    text = getString(R.string.planet_confirm)
                }
            }
        }
    }

    /**
     * Example: a 1080 px wide screen gives maxWidth 810. At 3x density itemWidth is 150, so five
     * chips need 750 px and six are capped at 810.
     */
    private fun initHeadSelectView() {
        maxWidth = ScreenUtils.getScreenWidth() * 3 / 4
        itemWidth = ScreenUtils.dpToPx(50f).toInt()
        mSelectRecyclerViewParams = findViewById<RecyclerView>(R.id.rv_selected_member).layoutParams as ConstraintLayout.LayoutParams
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_selected_member).layoutManager = linearLayoutManager
        // This adapter must exist before initListener runs, since initListener attaches its chip
        // click handler.
        friendListAdapter = FriendListAdapter(context, 0)
        findViewById<RecyclerView>(R.id.rv_selected_member).adapter = friendListAdapter
    }

    /**
     * getDataFromIntent and initView both look up views, so they must follow setContentView.
     * initListener needs the adapter made in initView.
     */
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_select_friend_pro)
        getDataFromIntent()
        initView()
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_confirm).apply {
            setOnClickListener {
                //防止重复点击
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime <= 500) {
                    return@setOnClickListener
                }
                lastClickTime = currentTime
                var tips = ""
                // With a non-empty config map, this path always ends the click, even with no
                // picks. The dialog still only returns a result when at least one user is picked.
                if (alertConfigMapper != null && alertConfigMapper?.size?:0 > 0) {

                    // checkGender "0" blanks subTitle before the dialog is built.
                    if (alertConfigMapper!!.containsKey("checkGender") && alertConfigMapper!!["checkGender"] == "0"){
                        if(alertConfigMapper!!.containsKey("subTitle")){
                            alertConfigMapper!!.put("subTitle", "")
                        }
                    }
                    val friendAdapter = friendListAdapter
                    if (friendAdapter != null) {
                        if (friendAdapter.dataList.isNotEmpty()) {
                            //判断当前赠送性別与对方性别是否匹配
                            val bean: UserBean? = friendAdapter.dataList[0]

                            // checkGender "1" with no subTitle builds a tip from genderType and
                            // the first pick's gender. Only the pairs (1,1) and (2,0) produce
                            // text.
                            if (alertConfigMapper!!["checkGender"] == "1" && alertConfigMapper!!["subTitle"].isNullOrEmpty()){
                                tips = if(genderType == 1 && bean?.gender == 1){
                                    "该头像为男生头像，兑换后她不能佩戴"
                                } else if(genderType == 2 && bean?.gender == 0){
                                    "该头像为女生头像，兑换后他不能佩戴"
                                } else {
                                    ""
                                }
                            }else if (alertConfigMapper!!["checkGender"] == "1" && alertConfigMapper!!["subTitle"]!!.isNotEmpty()) {
                                //存在性别差异
                                if ((genderType == 1 && bean?.gender == 0) || (genderType == 2 && bean?.gender == 1)){
                                    alertConfigMapper!!.put("subTitle", "")
                                }
                            }


                            if (alertConfigMapper!!["checkGender"] == "0"
                                && alertConfigMapper!!.containsKey("subTitle")){
                                alertConfigMapper!!.put("subTitle", "")
                            }
                        }


                        // These edits change the stored map itself. A subTitle blanked on one
                        // click stays blank on later clicks.
                        showConfigDialog(tips,alertConfigMapper)
                    }
                    return@setOnClickListener
                }

                // Without a config map: a price of 0 or more asks for confirmation, and otherwise
                // the picks are returned directly.
                if (price >= 0) {
                    showSendDialog()
                    return@setOnClickListener
                }

                val friendAdapter = friendListAdapter
                if (friendAdapter != null && friendAdapter.dataList != null && friendAdapter.dataList.size > 0) {
                    handleNext(friendAdapter.dataList)
                }
            }
        }
        findViewById<ImageView>(R.id.fans_back).apply {
            setOnClickListener {
                //防止重复点击
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime <= 500) {
                    return@setOnClickListener
                }
                lastClickTime = currentTime
                // While the search overlay is showing, back only closes the overlay instead of
                // leaving the screen.
                if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
                    removeSearchFrag()
                } else {
                    onBackPressed()
                }
            }
        }
        friendListAdapter?.setSelectItemClick(object : SelectItemClick<UserBean> {
            override fun onItemClick(t: UserBean?, size: Int, type: Int) {
                // The chip passes its own type, so tapping a chip removes that user through
                // updateSelectDatas.
                deleteFriendList(t!!, type)
            }
        })
        // Each animation frame writes the current Int width into the strip's LayoutParams.
        animatorListener = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            if (findViewById<RecyclerView>(R.id.rv_selected_member) != null && mSelectRecyclerViewParams != null) {
                mSelectRecyclerViewParams!!.width = valueAnimator!!.animatedValue as Int
                findViewById<RecyclerView>(R.id.rv_selected_member).layoutParams = mSelectRecyclerViewParams
            }
        }
        // Backspace with the cursor at position 0 works in two steps. The first press marks the
        // last chip (deleteStatus 1) and redraws it with a payload. The second press removes it.
        // Only ACTION_DOWN counts, and returning false lets the EditText handle the key as usual.
        findViewById<EditText>(R.id.edt_search).setOnKeyListener(View.OnKeyListener { _, _, event ->
            if (findViewById<EditText>(R.id.edt_search).selectionStart <= 0){
                if (friendListAdapter?.dataList?.size!! > 0) {
                    if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                        if (friendListAdapter != null) {
                            if (friendListAdapter!!.deleteStatus == 1) {
                                friendListAdapter!!.deleteStatus = 0
                                deleteFriendList(friendListAdapter!!.dataList[friendListAdapter!!.itemCount - 1], 1)
                            } else {
                                friendListAdapter!!.deleteStatus = 1
                                friendListAdapter!!.notifyItemChanged(
                                    friendListAdapter!!.itemCount - 1,
                                    friendListAdapter!!.dataList[friendListAdapter!!.itemCount - 1])
                            }
                        }
                    }
                }
            }
            return@OnKeyListener false
        })
        findViewById<FrameLayout>(R.id.flSearch).apply {
            // Tapping the overlay background drops focus. This runs the focus listener's
            // lost-focus branch, which hides the overlay.
            setOnClickListener {
                //防止重复点击
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime <= 500) {
                    return@setOnClickListener
                }
                lastClickTime = currentTime
                findViewById<EditText>(R.id.edt_search).clearFocus() //取消焦点
                KeyboardHelper.showKeyboard(this@ChatSelectFriendsActivity, findViewById(R.id.edt_search), false)
            }
        }
        findViewById<EditText>(R.id.edt_search).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // Gaining focus builds a fresh search fragment and replaces whatever was in
                // flSearch. On page 0 it is seeded with the recent list, and on page 1 it gets no
                // list.
                if (hasFocus) {
                    findViewById<FrameLayout>(R.id.flSearch).visibility = View.VISIBLE
                    searchFragment = ChatSelectFriendSearchFragment.newInstance(selectType, maxSize, genderType)
                    if (currentItem == 0 && searchFragment != null) {
                        searchFragment!!.searchList = recentChatSelectFriendFragment?.getDataList()
                    }
                    if (searchFragment != null) {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.flSearch, searchFragment!!)
                        transaction.commit()
                    }
                } else {
                    // Losing focus hides the overlay and clears a pending backspace mark on the
                    // last chip, so the next backspace only marks it again.
                    findViewById<FrameLayout>(R.id.flSearch).visibility = View.GONE
                    if (friendListAdapter == null){
                        return
                    }
                    if (friendListAdapter!!.deleteStatus == 1){
                        friendListAdapter!!.deleteStatus = 0
                        friendListAdapter!!.notifyItemChanged(friendListAdapter!!.itemCount - 1)
                    }
                }
            }

        }
        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Non-empty text starts a search. Empty text clears the results shown.
                if (!TextUtils.isEmpty(s.toString())) {
                    keyword = s.toString()
                    if (searchFragment != null) {
                        searchFragment!!.searchUserList(keyword!!)
                    }
                } else {
                    if (searchFragment != null) {
                        searchFragment!!.showSearchList(null, false)
                    }
                }
            }
        })
    }

    private fun initView() {
        initHeadSelectView()
        initViewPage()
    }

    private fun initViewPage() {
        // The number of titles sets the number of pages. getItem gives position 0 the recent
        // fragment and every other position the intimate fragment.
        titles = resources.getStringArray(R.array.c_ct_select_friend_tab_title)
        adapter = PagerAdapter(titles, supportFragmentManager)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // With only two pages, a limit of 2 keeps both fragments alive, so updateFragmentData can
        // reach both.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.viewPager))
        setViewPageView()
    }

    /**
     * Each tab gets a custom view. Tab 0 starts selected: selected text, bold text and a visible
     * line. The listener below switches these three on the selected tab and off the unselected
     * one.
     */
    private fun setViewPageView() {
        val count = adapter!!.count
        for (i in 0 until count) {
            val tabAt = findViewById<TabLayout?>(R.id.tab_layout)!!.getTabAt(i)
            tabAt?.setCustomView(R.layout.c_ct_view_tab_textview_friend)
            val view = findViewById<com.google.android.material.tabs.TabLayout?>(R.id.tab_layout)?.getTabAt(i)?.customView
            val tv_tab = view!!.findViewById<TextView>(R.id.tv_tab)
            tv_tab.isSelected = i == 0
            tv_tab.text = adapter!!.getPageTitle(tabAt!!.position)
            val vLine = tabAt.customView!!.findViewById<View>(R.id.viewLine)
            vLine.visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
            val tabTextPaint = tv_tab.paint
            tabTextPaint.isFakeBoldText = if (i == 0) true else false
        }
        findViewById<com.google.android.material.tabs.TabLayout?>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.customView
                if (view == null) {
                    return
                }
                val textView = view.findViewById<TextView>(R.id.tv_tab)
                textView.isSelected = true
                val tabTextPaint = textView.paint
                tabTextPaint.isFakeBoldText = true
                val vLine = tab.customView!!.findViewById<View>(R.id.viewLine)
                vLine.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                if (view == null) {
                    return
                }
                val textView = view.findViewById<TextView>(R.id.tv_tab)
                textView.isSelected = false
                val tabTextPaint = textView.paint
                tabTextPaint.isFakeBoldText = false
                val vLine = tab.customView!!.findViewById<View>(R.id.viewLine)
                vLine.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentItem = position
            }
        })
        // Starts on page 0 and sets currentItem too, in case no page change callback fires.
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        currentItem = 0

    }

    /**
     * 来源为1或2时显示底部下一步按钮
     */
    internal fun showBottomNextBtn(): Boolean {
        return sourceType == 1 || sourceType == 2
    }

    /**
     * The dialog's callback dismisses it and returns the picks only when at least one user is
     * picked. Otherwise the dialog stays open.
     */
    internal fun showConfigDialog(tips: String, configMap: HashMap<String, String>?) {
        val confirmBuyDialog = ConfirmBuyDialog.newInstance(price, tips, configMap)
        confirmBuyDialog.callBack = {
            val friendAdapter = friendListAdapter
            if (friendAdapter != null) {
                if (friendAdapter.dataList != null && friendAdapter.dataList.size > 0) {
                    confirmBuyDialog.dismiss()
                    handleNext(friendAdapter.dataList)
                }
            }
        }
        confirmBuyDialog.show(supportFragmentManager, "ConfirmBuyDialog")
    }

    /**
     * When reached from the confirm click, alertConfigMapper is null or empty here, because a
     * non-empty map takes the config dialog path.
     */
    internal fun showSendDialog() {
        if(MateActivityUtil.isActivityFinished(this)) return
        var tips = ""
        val bean: UserBean? = friendListAdapter?.dataList?.takeIf { it.isNotEmpty() }?.get(0)
        // The tip comes from genderType and the first pick's gender. Only (1,1) and (2,0) set
        // text, and the tip stays empty when nothing is picked.
        if(genderType == 1 && bean?.gender == 1){
            tips = "该头像为男生头像，购买后她不能佩戴"
        }else if(genderType == 2 && bean?.gender == 0){
            tips = "该头像为女生头像，购买后他不能佩戴"
        }

        val confirmBuyDialog = ConfirmBuyDialog.newInstance(price,tips, alertConfigMapper)
        confirmBuyDialog.callBack = {
            val friendAdapter = friendListAdapter
            if (friendAdapter != null) {
                if (friendAdapter.dataList != null && friendAdapter.dataList.size > 0) {
                    confirmBuyDialog.dismiss()
                    handleNext(friendAdapter.dataList)
                }
            }
        }
        confirmBuyDialog.show(supportFragmentManager, "ConfirmBuyDialog")
    }

    private fun getCurrentSelectFriendAdapter(): SelectFriendsMemberAdapter? {
        return null
    }

    /**
     * Cancels any running resize first so two animations never write the width at once. The new
     * one runs for 120 ms with accelerating speed.
     */
    private fun updateSelectViewWidth(start: Int, end: Int) {
        if (valueAnimator != null && valueAnimator!!.isRunning) {
            valueAnimator!!.cancel()
        }
        valueAnimator = ValueAnimator.ofInt(start, end).setDuration(120)
        if (valueAnimator != null) {
            valueAnimator!!.interpolator = AccelerateInterpolator()
            valueAnimator!!.addUpdateListener(animatorListener)
            valueAnimator!!.start()
        }
    }

    /**
     * 更新列表
     *
     * @param userBean
     * @param type
     */
    fun updateSelectDatas(userBean: UserBean, type: Int) {
        val adapter = friendListAdapter
        if (adapter != null) {
            if (type == 0) { //新增
                if (adapter.itemCount >= 0) {
                    findViewById<ImageView>(R.id.iv_search_icon).visibility = View.GONE
                }
                if (valueAnimator != null && valueAnimator!!.isRunning) {
                    valueAnimator!!.cancel()
                }
                if (findViewById<RecyclerView>(R.id.rv_selected_member) == null) {
                    return
                }
                // With maxSize 1 and one chip showing, the new user replaces it in place. Width,
                // scroll and button state stay as they are, since the count is unchanged.
                if (adapter.dataList.size == 1 && maxSize == 1) { //大小为1，替换
                    adapter.dataList.clear()
                    adapter.dataList.add(userBean)
                    adapter.notifyItemChanged(0)
                    updateFragmentData(userBean, type)
                    return
                }
                // Width for the list after the add. Example: with itemWidth 150 and maxWidth 810,
                // three chips need 600 px, while six would need 900 px and are capped at 810.
                val width = (adapter.itemCount + 1) * itemWidth
                if (width < maxWidth) {
                    findViewById<RecyclerView>(R.id.rv_selected_member).layoutParams.width = width
                } else {
                    findViewById<RecyclerView>(R.id.rv_selected_member).layoutParams.width = maxWidth
                }
                adapter.addSingleData(userBean)
                adapter.notifyItemInserted(adapter.itemCount - 1)
                findViewById<RecyclerView>(R.id.rv_selected_member).smoothScrollToPosition(adapter.itemCount - 1)
                updateFragmentData(userBean, type)
            } else { //删除
                // The index is 0 when the id is empty or not found (see getSelectFriendListIndex).
                val index = getSelectFriendListIndex(userBean.userIdEcpt, adapter)
                if (adapter.itemCount > index) {
                    // Example: runAnim starts true. Remove A sets it to false and posts R1. Remove
                    // B sets it back to true and posts R2. R1 sees true, sets false and skips. R2
                    // sees false, sets true and resizes once for the final count.
                    runAnim = !runAnim
                    adapter.dataList.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    adapter.notifyItemRangeChanged(index, adapter.dataList.size - 1)
                    updateFragmentData(userBean, type)
                    handler.postDelayed(Runnable {
                        if (findViewById<RecyclerView>(R.id.rv_selected_member) == null) {
                            return@Runnable
                        }
                        if (findViewById<ImageView>(R.id.iv_search_icon) == null) {
                            return@Runnable
                        }
                        if (runAnim) { //执行了第二次删除
                            runAnim = !runAnim
                            return@Runnable
                        }
                        runAnim = !runAnim
                        // The strip is only narrowed here when the remaining chips fit under
                        // maxWidth. Above the cap it keeps its width.
                        val width = adapter.itemCount * itemWidth
                        if (width < maxWidth) {
                            if (getCurrentSelectFriendAdapter() != null && getCurrentSelectFriendAdapter()!!.selecteds.size == 0) { //获取下需要执行动画执行放出来搜索按钮了
                                findViewById<ImageView>(R.id.iv_search_icon).visibility = View.VISIBLE
                                updateSelectViewWidth(findViewById<RecyclerView>(R.id.rv_selected_member).layoutParams.width,
                                    width)
                            } else {
                                // Sets the width directly and asks for a layout, without
                                // animation.
                                findViewById<RecyclerView>(R.id.rv_selected_member).layoutParams.width = width
                                findViewById<RecyclerView>(R.id.rv_selected_member).requestLayout()
                            }
                        }
                    }, 370)
                }
            }
            // Runs after both adding and removing. Next mode enables tvNext when there is any
            // pick. Otherwise tv_confirm is enabled and its label shows the count, or it is
            // disabled with the default text when nothing is picked.
            if(showBottomNextBtn()){
                findViewById<TextView>(R.id.tvNext).apply {
                    isEnabled = adapter.dataList.size > 0 || false
                }
            }else{
                if (adapter.dataList.size > 0) {
                    findViewById<TextView>(R.id.tv_confirm).apply {
                        isEnabled = true
                        text = String.format(getString(R.string.c_ct_only_confirm_str), adapter.dataList.size)
                    }
                } else {
                    findViewById<TextView>(R.id.tv_confirm).apply {
                        isEnabled = false
                        text = getString(R.string.planet_confirm)
                    }
                }
            }
        }
    }

    /**
     * 获取deleteBean在selecteddatas中的位置
     *
     * @param userIdEcpt
     * @return
     */
    fun getSelectFriendListIndex(userIdEcpt: String?, adapter: FriendListAdapter?): Int {
        if (TextUtils.isEmpty(userIdEcpt) || adapter == null) {
            return 0;
        }
        for (i in adapter.dataList.indices) {
            val userBean = adapter.dataList[i] as UserBean
            if (userBean.userIdEcpt == userIdEcpt) {
                return i;
            }
        }
        return 0;
    }

    override fun createPresenter(): Presenter? {
        return null
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onBackPressed() {
        // 0 equals Activity.RESULT_CANCELED, so the caller sees a cancel.
        setResult(0)
        super.onBackPressed()
    }

    /**
     * Resets the shared GroupUtil.selectMemberTotal counter to 0. Then it stops the animator and
     * drops the pager adapter, animator and listener references.
     */
    override fun finish() {
        super.finish()
        GroupUtil.selectMemberTotal = 0
        if (valueAnimator != null) {
            valueAnimator!!.cancel()
        }
        adapter = null
        valueAnimator = null
        animatorListener = null
    }

    /**
     * 处理校验成功后结果
     */
    fun handleNext(userBeans : MutableList<UserBean>){
        LightExecutor.execute(object :MateRunnable("selectFriend"){
            override fun execute() {
                val beans = GsonUtils.entityArrayToJson(userBeans)
                if(!TextUtils.isEmpty(beans)){
                    val post = LightExecutor.getUIHandler()
                    val runnable = Runnable {
                        val intent = Intent()
                        // The result intent always carries friendList, and carries name only for
                        // sourceType 2.
                        if(sourceType == 2){//归档赠送要传名字
                            intent.putExtra("name",this@ChatSelectFriendsActivity.name)
                        }
                        intent.putExtra("friendList",beans)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    if(Looper.getMainLooper() != Looper.myLooper())
                        post.post(runnable)
                    else runnable.run()
                }
            }
        })
    }

    /**
     * 校验接收方，成功后处理结果
     */
    fun checkReceiver(mutableList : MutableList<UserBean>,userIdectp:String?){

        val httpCallback = object :IHttpCallback<Any>{
            override fun onError(errCode: Int, msg: String?) {
                if(msg?.isNotEmpty() == true){
                    msg.toast()
                }
            }

            override fun onNext(id: Any?) {
                //校验成功，往下走
                handleNext(mutableList)
            }

        }
        if(sourceType == 2){

            ChatPayService.checkTransferReceiver(userIdectp,name,httpCallback)
        }else{
            ChatPayService.checkReceiver(userIdectp,httpCallback)
        }
    }

    /**
    列表选人中的性别弹窗提示
     */
    fun showGiftGenderTipDialog(mutableList : MutableList<UserBean>,title:String?,userIdectp:String?){
        if (MateActivityUtil.isActivityFinished(this)) return
        val attrConfig = RingDialog.AttributeConfig().apply {
            setTitle(title)
            dialogType = RingDialogType.P35
            confirmText = "确定"
            cancelText = "取消"
            //confirm click
            confirmListener = {
                checkReceiver(mutableList,userIdectp)
            }
        }
        val ringDialog = RingDialog.build(attrConfig)
        ringDialog.showDialog(supportFragmentManager)
    }

    /**
     * Clears the search text and keyword, drops focus and hides the keyboard, so the overlay
     * closes, before the picked user is applied.
     */
    fun searchItemClick(userBean:UserBean, type :Int) {
        keyword = ""
        findViewById<EditText>(R.id.edt_search).setText("")
        findViewById<EditText>(R.id.edt_search).clearFocus()
        KeyboardHelper.showKeyboard(this@ChatSelectFriendsActivity, findViewById(R.id.edt_search), false)
        if (getCurrentSelectFriendAdapter()?.selectedMembers == null || !getCurrentSelectFriendAdapter()!!.selectedMembers.containsKey(userBean.userIdEcpt)) {
            updateSelectDatas(userBean, type)
        }

    }

    /**
     * Pushes each add or remove to whichever page fragments exist, so their own selection state
     * matches the chip strip.
     */
    private fun updateFragmentData(userBean: UserBean,type : Int){
        if (recentChatSelectFriendFragment != null){
            recentChatSelectFriendFragment?.updateData(userBean,type)
        }
        if (intimateFriendFragment != null){
            intimateFriendFragment?.updateData(userBean,type)
        }
    }

    /**
     * Reports no extra analytics parameters.
     */
    override fun params(): MutableMap<String, Any>? {
        return hashMapOf()
    }

    /**
     * adapter
     */
    @Suppress("DEPRECATION")
    inner class PagerAdapter(private val mTitles: Array<String>?, fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mTitles!!.size
        }

        override fun getItem(position: Int): Fragment {
            var fragment: BaseFragment<*>? = null
            if (position == 0) {
                recentChatSelectFriendFragment = RecentChatSelectFriendFragment.newInstance(selectType, maxSize, genderType,strictGender)
                recentChatSelectFriendFragment?.setResultCallBack(object :ResultCallBack<UserBean>{
                    override fun onReceiveResult(result: UserBean, type: Int) {
                        updateSelectDatas(result,type)
                    }
                })
                fragment = recentChatSelectFriendFragment
            } else {
                intimateFriendFragment = IntimateFriendFragment.newInstance(selectType, maxSize, genderType,strictGender)
                intimateFriendFragment?.setResultCallBack(object :ResultCallBack<UserBean>{
                    override fun onReceiveResult(result: UserBean, type: Int) {
                        updateSelectDatas(result,type)
                    }
                })
                fragment = intimateFriendFragment
            }
            return fragment!!
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles!![position]
        }
    }

}
