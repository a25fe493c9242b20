/*
 * Runs the screen where a user names and sets up a voice party room, then creates it for
 * themselves or inside a group. `initView` registers every LiveData observer first and then fires
 * three view-model loads; the history observer chains into `getRoomBasicConfig`, so backgrounds
 * and play types are bound only after `roomBean` holds the last-used values they compare against.
 * Classify choice, background id, topic id and title length all feed `notifyConfirmView`, which
 * gates the confirm button. Confirming asks for microphone permission, validates the title, then
 * sends either a personal or a group create request, and the result lands in `goChatRoomActivity`.
 */
package cn.syvefen.cpnt_voiceparty

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.bean.CreateRoomModel
import cn.syvefen.android.chatroom.bean.GroupCreateRoomConfigParamReq
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel
import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.android.chatroom.event.ExitSlideRoomEvent
import cn.syvefen.android.chatroom.utils.TimeConsumingUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.ui.ForbidDialog
import cn.syvefen.android.lib.common.utils.addFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.adapter.CreateChatRoomClassifyAdapter
import cn.syvefen.cpnt_voiceparty.bean.RoomBean
import cn.syvefen.cpnt_voiceparty.bean.TagItemBean
import cn.syvefen.cpnt_voiceparty.dialog.RoomHistoryNameDialog
import cn.syvefen.cpnt_voiceparty.fragment.BackgroundListFragment
import cn.syvefen.cpnt_voiceparty.interceptor.CreateChatRoomInterceptor
import cn.syvefen.cpnt_voiceparty.mvvm.CreateChatRoomViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundClassifyModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PlayTypeModel
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.runDelay
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.widget.CreateRoomClassifyItemDecoration
import cn.syvefen.cpnt_voiceparty.widget.CreateRoomTagItemDecoration
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.DimenUtil
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.core.select
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import java.util.Random
import org.greenrobot.eventbus.EventBus

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val CreateChatRoomActivity.et_room_name: android.widget.EditText
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.et_room_name)
private val CreateChatRoomActivity.fl_bg_container: android.widget.FrameLayout
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.fl_bg_container)
private val CreateChatRoomActivity.groupContainer: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.groupContainer)
private val CreateChatRoomActivity.image_close: android.view.View
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.image_close)
private val CreateChatRoomActivity.img_join_status: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.img_join_status)
private val CreateChatRoomActivity.rv_classify: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.rv_classify)
private val CreateChatRoomActivity.rv_room_tag: cn.syvefen.cpnt_voiceparty.widget.TagRecyclerView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.rv_room_tag)
private val CreateChatRoomActivity.tv_confirm: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_confirm)
private val CreateChatRoomActivity.tv_first_history_name: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_first_history_name)
private val CreateChatRoomActivity.tv_history_more: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_history_more)
private val CreateChatRoomActivity.tv_play_type: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_play_type)
private val CreateChatRoomActivity.tv_random: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_random)
private val CreateChatRoomActivity.vg_history_name: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.vg_history_name)

/**
 * The route registers one path plus an alias and attaches `CreateChatRoomInterceptor` to
 * navigation toward this screen.
 */
@Router(
    path = "/chat/createChatRoom",
    alias = ["/im/createChatRoomActivity"],
    interceptors = [CreateChatRoomInterceptor::class]
)
/**
 * Holds the form state in plain fields that the view-model observers and click handlers read and
 * overwrite; `mClassifyCode` and `mBackgroundId` must both be set before the title can be
 * submitted.
 */
class CreateChatRoomActivity : BaseKotlinActivity() {

    private val rand = Random()
    private var mClassifyCode = 0 // 当前选中的场景
    private var mTopicId = 0
    private var mRemainderTimes = 0 // 剩余创建次数
    // Stays null until a random-name response with a non-null topic map arrives, so the random
    // button does nothing before then.
    private var randomRoomNameModel: RandomRoonNameModel? = null
    private var roomBean: RoomBean? = null
    private var mBgFragment: BackgroundListFragment? = null
    private var mBackgroundId = "" // 使用背景id
    private var groupId = ""
    private var tagName = ""
    // A value of 0 means the group room is visible to everyone (see `allToSee`). The default of 1
    // matches the switch-off icon.
    private var isOpen = 1
    // When set from the intent, this takes precedence over the last used play type from history
    // when tags are preselected.
    private var defaultPlayType: String? = null

    private val viewModel: CreateChatRoomViewModel by lazy {
        ViewModelProvider(this).get(CreateChatRoomViewModel::class.java)
    }

    // Shows the number of remaining creations as the title field's hint, formatted into a string
    // resource, rather than as separate text.
    private fun bindRemainderTime() {
        val tip = getString(R.string.c_vp_create_chat_room_remainder_times)
        val remainderTimes = String.format(tip, mRemainderTimes)
        et_room_name?.hint = remainderTimes
    }

    private val mClassifyAdapter: CreateChatRoomClassifyAdapter by lazy {
        CreateChatRoomClassifyAdapter()
    }

    // Marks as selected each background whose id equals the history's last background id, or 0
    // when there is none. The matched media id becomes the submitted background.
    private fun bindRoomBackground(list: List<BackgroundClassifyModel>?) {
        var hasSelectedBg = false
        list?.forEach { item ->
            item.backgroundModelList?.forEach {
                it.isSelected = it.id == roomBean?.lastBackgroundId?.toLong() ?: 0L
                if (it.isSelected) {
                    hasSelectedBg = true
                    mBackgroundId = it.mediaId.toString()
                }
            }
        }
        // The fragment is told whether a match was found. Only if no id has been chosen yet does
        // the first free background from the fragment become the default.
        mBgFragment?.setData(list, hasSelectedBg)
        if (mBackgroundId.isEmpty()) {
            mBackgroundId = mBgFragment?.firstFreeBackgroundId ?: ""
        }
    }

    // Saves the history before anything reads it. A classify code passed in the intent (non-zero)
    // is kept, and history only fills it when none was given.
    private fun bindRoomHistoryData(roomBean: RoomBean?) {
        this.roomBean = roomBean
        if (mClassifyCode == 0) {
            // Only the last classify codes listed here are restored. Any other stored value falls
            // back to 0, which keeps the confirm button disabled until the user picks a category.
            if (roomBean?.lastClassifyCode ?: 0 in arrayListOf(1, 2, 4, 5, 6, 10)) {
                changeCurrentClassifyCode(roomBean?.lastClassifyCode ?: 0)
            } else {
                changeCurrentClassifyCode(0)
            }
        }
        onHistoryNameLoaded(mClassifyCode) // 历史派对标题
    }

    // Turns play types into tags, keeping only codes listed in `PARTY_THEME_TYPE` (compared as
    // strings). For example, with no intent default and no history, the tag whose code is 0 starts
    // selected.
    private fun bindRoomPlayTypeList(list: List<PlayTypeModel>?) {
        list?.let { models ->
            val newList = models.filter {
                PARTY_THEME_TYPE.contains(it.playTypeCode.toString())
            }.map {
                TagItemBean().apply {
                    name = it.name
                    type = it.playTypeCode
                    hasSelect = if (defaultPlayType != null) {
                        (it.playTypeCode.toString() == defaultPlayType)
                    } else {
                        (it.playTypeCode.toString() == (roomBean?.lastPlayType ?: "0"))
                    }
                }
            }
            // Binds the text colours and backgrounds for the selected and unselected states before
            // the data, so the tags are drawn with that styling.
            rv_room_tag?.let {
                it.bindTagText(
                    R.color.color_s_01,
                    R.color.color_s_02,
                    R.drawable.c_vp_tag_bg_s01_corner_16,
                    R.drawable.c_vp_tag_bg_s04_corner_16
                )
                it.setData(newList.toMutableList())
            }
        }
    }

    // Keeps the activity field and the adapter's code equal. Every classify change must pass
    // through here, since `notifyConfirmView` reads the adapter's copy.
    private fun changeCurrentClassifyCode(code: Int) {
        mClassifyCode = code
        mClassifyAdapter.currentClassifyCode = code
        mClassifyAdapter.notifyDataSetChanged()
    }

    // Returns the names of history entries for the current classify code, with null names turned
    // into empty strings, or an empty list when there is no history.
    private fun getRoomHistoryNameList(): MutableList<String> {
        return roomBean?.historyNames?.filter {
            it.classifyCode == mClassifyCode
        }?.map { it.name ?: "" }?.toMutableList() ?: ArrayList()
    }

    // Handles the create response. On success, it posts the exit event, finishes this screen,
    // joins the new room with scene "CREATE_ROOM" and posts a sticky event. A failure shows the
    // server's description if there is one, and a null model opens the forbid dialog.
    private fun goChatRoomActivity(model: CreateRoomModel?, function: (() -> Unit)? = null) {
        if (model != null) {
            if (model.createResult) {
                MartianEvent.post(ExitSlideRoomEvent())
                dismissLoading()
                // Delayed by 500 ms and built on the application context, so it can still appear
                // after `finish()` below has closed this screen.
                showMyToast(getString(R.string.create_room_success_tip), 500) //创建成功
                finish()
                ChatRoomRouter.joinRoom(model.roomId, 0, scene = "CREATE_ROOM")
                EventBus.getDefault().postSticky(EventMessage(-376066692))
                model.createRoomInvisibilityCloakOpenStatusMsg?.let {
                    if (it.isNotBlank()) {
                        // The cloak status message shows 1.5 s later, after the room has been
                        // joined, so it does not collide with the success toast.
                        runDelay(1500, true) {
                            (model.createRoomInvisibilityCloakOpenStatusMsg ?: "").toast()
                        }
                    }
                }
            } else {
                dismissLoading()
                if (!model.createFailedDesc.isNullOrEmpty()) {
                    showMyToast(model.createFailedDesc)
                }
            }
        } else {
            dismissLoading()
            ForbidDialog.newInstanceShow(this, "")
        }
    }

    // Reuses an existing fragment instance if there is one and always attaches it to the
    // background container. Each pick made inside it replaces `mBackgroundId`, or empties it for a
    // pick without a media id, and then re-checks the confirm button.
    private fun initBackgroundFragment() {
        if (null == mBgFragment) {
            mBgFragment = BackgroundListFragment.newInstance()
        }
        mBgFragment?.let {
            addFragment(it, R.id.fl_bg_container)
        }
        mBgFragment?.callback = {
            mBackgroundId = if (it?.mediaId != null) {
                it.mediaId.toString()
            } else {
                ""
            }
            notifyConfirmView()
        }
    }

    // All intent values default to 0 or empty when the extras are missing. `defaultPlayType` alone
    // may remain null.
    private fun initData() {
        if (intent != null && intent.extras != null) {
            mRemainderTimes = intent.extras?.getInt(REMAINDER_TIMES) ?: 0
            groupId = intent?.getStringExtra("groupId") ?: ""
            tagName = intent?.getStringExtra("tagName") ?: ""
            defaultPlayType = intent?.getStringExtra("defaultPlayType") //probable null
            mClassifyCode = intent?.getIntExtra("defaultClassifyCode", 0) ?: 0
        }
    }

    // Shows categories in a 3-column grid. Tapping one resets the topic id, switches the code,
    // reloads the history names for it and re-evaluates the confirm button.
    private fun initPartyClassify() {
        rv_classify?.addItemDecoration(CreateRoomClassifyItemDecoration())
        rv_classify?.isVerticalScrollBarEnabled = false
        rv_classify?.layoutManager =
            GridLayoutManager(this@CreateChatRoomActivity, 3)
        mClassifyAdapter.currentClassifyCode = mClassifyCode
        mClassifyAdapter.setOnItemClickListener { adapter, _, position ->
            val clickItem = adapter.getItem(position) as RoomTypeBean?
            mTopicId = 0
            changeCurrentClassifyCode(clickItem?.id ?: 0)
            onHistoryNameLoaded(mClassifyCode) // 历史派对标题
            notifyConfirmView()
        }
        rv_classify?.adapter = mClassifyAdapter
    }

    // Disables first, so every early return below leaves confirm disabled. It is enabled only when
    // the title is at most 15 characters, a category is chosen, code 7 has a topic, a background
    // is set and the title is non-empty. A title that is too long also shows a centred toast.
    private fun notifyConfirmView() {
        tv_confirm?.isEnabled = false
        val length = et_room_name?.text?.length ?: 0
        if (length > CREATE_ROOM_TITLE_MAX_LENGTH) {
            ToastUtils.showCenter("派对标题最长不超过${CREATE_ROOM_TITLE_MAX_LENGTH}个字")
            return
        }
        if (mClassifyAdapter.currentClassifyCode == 0) {
            return
        }
        if (mClassifyCode == 7 && mTopicId == 0) {
            return
        }
        if (mBackgroundId.isEmpty()) {
            return
        }
        tv_confirm?.isEnabled = !et_room_name?.text.toString().isNullOrEmpty()
    }

    private fun observeCreateChatRoomLiveData() {
        viewModel.createChatRoomLiveData.observe(this) { t -> goChatRoomActivity(t) }
    }

    // After a successful server delete, drops the local history entries of the current classify
    // code through the list's own iterator and then redraws the history row.
    private fun observeDeleteHistoryNameLiveData() {
        viewModel.deleteHistoryNameLiveData.observe(this) { success ->
            if (success) {
                roomBean?.historyNames?.iterator()?.let { iterator ->
                    while (iterator.hasNext()) {
                        iterator.next().let { historyNameBean ->
                            when (historyNameBean.classifyCode) {
                                mClassifyCode -> iterator.remove()
                            }
                        }
                    }
                }
                onHistoryNameLoaded(mClassifyCode)
            }
        }
    }

    private fun observeRandomRoomNameLiveData() {
        viewModel.randomRoomNameLiveData.observe(this) {
            if (it?.topicRandomList != null) {
                randomRoomNameModel = it
            }
        }
    }

    // Backgrounds are always bound. Play-type tags are bound only when the A/B switch is on, which
    // is the same check that shows or hides the tag list in `initView`.
    private fun observeRoomBasicConfigLiveData() {
        viewModel.roomBasicLiveData.observe(this) {
            it?.let {
                bindRoomBackground(it.backgroundClassifyList)
                if (ChatRoomABTestUtil.showCreateRoomPlayType()) {
                    bindRoomPlayTypeList(it.playTypeList)
                }
            }
        }
    }

    // Each history load triggers the basic-config request. This ordering ensures `roomBean` is set
    // when background and play-type selection compare against it.
    private fun observeRoomHistoryLiveData() {
        viewModel.roomHistoryLiveData.observe(this) {
            bindRoomHistoryData(it)
            viewModel.getRoomBasicConfig()
        }
    }

    // Sizes the grid to fit its rows at 50 dp each, with 190 dp as the minimum. For example, 7
    // categories give (7+2)/3 = 3 rows, which is 150 dp, raised to 190 dp; 13 give 5 rows, which
    // is 250 dp.
    private fun observeRoomTypesLiveData() {
        viewModel.roomTypesLiveData.observe(this) { model ->
            model?.res?.let {
                val lines = (it.size + 2) / 3
                val linesLength = 50 * lines
                val maxHeight =
                    DimenUtil.dp2px(linesLength.coerceAtLeast(190).toFloat())
                val layoutParams = rv_classify?.layoutParams
                layoutParams?.height = maxHeight
                rv_classify?.layoutParams = layoutParams
                mClassifyAdapter.setNewInstance(it)
            }
        }
    }

    // Runs after the title passes validation. With no group id it creates a personal room, with
    // the selected tag type only when play types are shown. Otherwise it builds a group request
    // with fans push off and visibility taken from the switch.
    private fun observeValidateRoomTopicLiveData() {
        viewModel.validateRoomTopicLiveData.observe(this) {
            if (TextUtils.isEmpty(groupId)) {
                viewModel.createChatRoom(
                    mClassifyCode,
                    (mClassifyCode == 7).select(mTopicId, 0),
                    et_room_name?.text.toString(),
                    mBackgroundId,
                    if (ChatRoomABTestUtil.showCreateRoomPlayType()) {
                        rv_room_tag?.getSelectTag()?.type ?: 0
                    } else {
                        0
                    }
                )
            } else {
                val params = GroupCreateRoomConfigParamReq()
                params.topic = et_room_name?.text.toString()
                params.classifyCode = mClassifyCode
                params.fansPush = 0
                params.hotTopicId = mTopicId
                params.allToSee = isOpen == 0
                params.groupId = groupId
                params.backgroundId = mBackgroundId
                viewModel.createChatRoomInGroup(params)
            }
        }
    }

    // Hides both history views first and then shows the first matching name as a tap-to-fill
    // shortcut. The "more" entry appears only when two or more names exist for the selected code.
    private fun onHistoryNameLoaded(selectedType: Int) {
        vg_history_name?.letGone()
        tv_history_more?.letGone()
        roomBean?.historyNames?.filter {
            it.classifyCode == selectedType
        }?.let {
            if (it.isEmpty()) {
                vg_history_name?.letGone()
            } else {
                vg_history_name?.letVisible()
                val historyNameBean = it.first()
                tv_first_history_name?.text = historyNameBean.name
                tv_first_history_name?.setOnClickListener { _: View? ->
                    setRoomName(historyNameBean.name)
                }
                if (it.size == 1) {
                    return
                } else {
                    tv_history_more?.letVisible()
                    tv_history_more?.setOnClickListener { openRoomHistoryNameDialog() }
                }
            }
        }
    }

    // The dialog shows the names for the current code. Picking one fills the title, and deleting
    // asks the view model to remove all names for that code; either action closes the dialog.
    private fun openRoomHistoryNameDialog() {
        val dialog = RoomHistoryNameDialog.newInstance()
        dialog.setData(getRoomHistoryNameList())
        dialog.callback = (object : RoomHistoryNameDialog.IRoomHistoryCallback {
            override fun onNameSelect(name: String) {
                setRoomName(name)
                dialog.dismiss()
            }

            override fun onDeleteHistoryName() {
                viewModel.deleteHistoryName(mClassifyCode)
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager)
    }

    private fun setRoomName(name: String?) {
        et_room_name?.let {
            it.setText(name)
            // Moves the cursor to the end of the inserted name.
            it.setSelection(it.text.length)
        }
    }

    // Builds a centred short toast with a custom layout on the UI executor after the given delay
    // in milliseconds (0 by default).
    private fun showMyToast(str: String?, delay: Long = 0) {
        LightExecutor.ui(delay) {
            val toast = Toast(applicationContext)
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
            val view = View.inflate(applicationContext, R.layout.widget_toast_layout, null) as TextView
            view.text = str
            toast.view = view
            toast.show()
        }
    }

    // Picks a random category list from the topic map and then a random entry within it. Empty
    // names are ignored, so the title stays unchanged.
    private fun updateRandomClassifyName() {
        randomRoomNameModel?.topicRandomList?.let {
            val roomNames = it.values.random()
            if (roomNames != null) {
                val name = roomNames[rand.nextInt(roomNames.size)]
                if (!TextUtils.isEmpty(name)) {
                    setRoomName(name)
                }
            }
        }
    }

    override fun bindEvent() {
        tv_random?.setOnClickListener {
            updateRandomClassifyName()
        }

        image_close?.setOnClickListener {
            finish()
        }

        // Each edit of the title re-runs the confirm check, including text set by history,
        // random-name or intent prefill.
        et_room_name?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                notifyConfirmView()
            }
        })

        tv_confirm?.run {
            setOnClickListener {
                val data = System.currentTimeMillis()
                // Inside `run`, `this` is the confirm view. Taps within 800 ms of the last
                // recorded one are ignored unless the view is `Checkable`. The time is stored on
                // the view through the helper extensions.
                if (data - this.getLastClickTime() > 800 || this is Checkable) {
                    this.setLastClickTime(data)
                    PermissionDialog.Builder.instance().activity(this@CreateChatRoomActivity)
                        .fragmentManager(supportFragmentManager).title("聊有伴想访问你的麦克风")
                        .content("请点击“允许”以允许聊有伴访问你的麦克风权限，若点击“以后再说”，你将无法使用聊有伴的录制语音、语音通话、发送语音消息功能")
                        .addPermCallback(object : RecordAudioCallback() {
                            // Records the start time used for measuring creation and shows
                            // loading. Loading stays up until `goChatRoomActivity` dismisses it.
                            override fun onGranted(permResult: PermResult) {
                                TimeConsumingUtil.startCreateTime =
                                    SystemClock.elapsedRealtime()
                                showLoading(this@CreateChatRoomActivity)
                                viewModel.validateRoomTopic(et_room_name?.text.toString())
                            }

                            override fun onDenied(result: PermResult) {
                                dismissLoading()
                                ToastUtils.show(getString(R.string.c_vp_voice_alert_permmision))
                            }
                        }).build().show()
                }
            }
        }

        // Toggles `isOpen` between 0 and 1 and swaps the icon: the "on" icon corresponds to 0,
        // which is sent as `allToSee = true`.
        img_join_status?.run {
            setOnClickListener {
                if (isOpen == 0) {
                    isOpen = 1
                    img_join_status?.setImageResource(R.drawable.c_ct_groupchat_icon_setting_switch_off)
                } else {
                    isOpen = 0
                    img_join_status?.setImageResource(R.drawable.c_ct_groupchat_icon_setting_switch_on)
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation pairs with the enter animation set in `onCreate`, and it applies to
        // every close path, including a successful creation.
        overridePendingTransition(0, R.anim.push_top_out)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_activity_create_chat_room_layout
    }

    // The observers must be registered before the three loads at the end are fired. The group-only
    // container and the play-type views are shown according to the group id and the A/B switch.
    override fun initView() {
        initData()
        initPartyClassify()
        initBackgroundFragment()
        bindRemainderTime()
        observeDeleteHistoryNameLiveData()
        observeValidateRoomTopicLiveData()
        observeRoomBasicConfigLiveData()
        observeRoomTypesLiveData()
        observeCreateChatRoomLiveData()
        observeRandomRoomNameLiveData()
        observeRoomHistoryLiveData()
        // A tag name passed in from the intent prefills the title, which fires the text watcher
        // and the confirm check.
        if (tagName.isNotEmpty()) {
            et_room_name?.setText(tagName)
        }
        et_room_name?.requestFocus()
        groupContainer?.visibleOrGone(groupId.isNotEmpty())
        tv_play_type?.visibleOrGone(ChatRoomABTestUtil.showCreateRoomPlayType())
        rv_room_tag?.visibleOrGone(ChatRoomABTestUtil.showCreateRoomPlayType())
        rv_room_tag?.addItemDecoration(CreateRoomTagItemDecoration())
        viewModel.getRoomTypes()
        viewModel.getRandomRoomName()
        viewModel.loadRoomHistoryConfig()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides in from the bottom. Swipe-back is turned off, so the screen closes only through
        // the close button or `finish()`.
        overridePendingTransition(R.anim.push_bottom_in, 0)
        setSwipeBackEnable(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the map only when the screen is finishing, drops references, and detaches the
        // fragment callback so it no longer holds this activity.
        if (isFinishing) {
            randomRoomNameModel?.topicRandomList?.clear()
        }
        randomRoomNameModel = null
        this.roomBean = null
        mBgFragment?.let {
            it.callback = null
        }
        mBgFragment = null
    }

    companion object {
        const val REMAINDER_TIMES = "remainderTimes"
        /**
         * The maximum title length in characters, enforced by `notifyConfirmView`.
         */
        private const val CREATE_ROOM_TITLE_MAX_LENGTH = 15
        /**
         * Play-type codes that may appear as tags. They are stored as strings because the filter
         * compares `playTypeCode.toString()`.
         */
        private val PARTY_THEME_TYPE = arrayListOf(
            "0", "1", "2", "3", "400001", "400002", "4", "5", "6"
        )

    }
}
