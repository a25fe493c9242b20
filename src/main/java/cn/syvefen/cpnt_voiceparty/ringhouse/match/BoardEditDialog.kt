/*
 * Shows a bottom sheet where the room's blackboard text, the text of each occupied seat and the
 * auto-send interval are edited and then sent to the server. When the view starts it fetches the
 * board, merges it with a draft stored under the "draftData" key, and binds the result into
 * boardTopicModel, the header view and the seat adapter. Edits come back through onSendContent,
 * and the bottom buttons are recomputed after each edit by comparing the working model with the
 * stored draft. Outside taps, the back key and the permission button ask for confirmation while
 * the model differs from that draft, and a successful send deletes the draft.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogSpeedMatchBoardEditBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BoardSeat
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BoardTopicModel
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import java.util.HashMap

/**
 * 房间黑板编辑弹窗
 * @property dataBus DataBus?
 * @property boardTopicModel BoardTopicModel?
 */
class BoardEditDialog : BaseBottomSheetBindingDialog<CVpDialogSpeedMatchBoardEditBinding>(), SpeedMatchInputDialog.ISpeedMatchInputCallback {


    /**
     * Raw screen Y of the last ACTION_DOWN on the window's decor view. It is read on ACTION_UP to
     * decide whether the gesture began above the sheet.
     */
    private var downPositionY: Float = 0f
    /**
     * Taken from the arguments in initView. It only decides whether the permission button is
     * shown.
     */
    private var showTurnOver = false
    private val mAdapter: BoardEditAdapter by lazy { BoardEditAdapter() }
    /**
     * Lazy because it needs requireContext(). It is installed as the adapter header, so every seat
     * row's adapter position is its data index plus one.
     */
    private val headView: BoardEditHeadView by lazy { BoardEditHeadView(requireContext()) }

    /**
     * Assigned directly by newInstance rather than through the arguments. It resolves the room id
     * for each request and is handed on to BoardPermissionDialog.
     */
    var dataBus: DataBus? = null
    /**
     * The working copy being edited. It stays null until a query succeeds, and the checks below
     * treat null as empty and unchanged.
     */
    var boardTopicModel: BoardTopicModel? = null

    /**
     * Picks the model to edit. If no draft can be parsed, the fetched data is stored as the draft,
     * so isUpdateBoardContent starts out false. Otherwise the draft's text wins and only seat
     * occupancy is taken from the server. Example: fetched seats are [occupied, empty] and draft
     * seats are ["hi", "yo"]; the result is ["hi" occupied, "" empty].
     */
    private fun bindBoardData(topicData: BoardTopicModel?) {
        var model = topicData
        val draftData = GsonTool.jsonToEntity(
            ChatMKVUtil.mmkv.getString("draftData", ""), BoardTopicModel::class.java
        )
        if (draftData == null) {
            ChatMKVUtil.putModelObject("draftData", topicData)
        } else {
            // Copies only the room's current seat occupancy onto the draft, matched by list index
            // rather than seatNo, so the draft keeps its own text but never shows a seat that is
            // now empty. Fetched seats beyond the draft's own seat count are skipped.
            topicData?.seats?.forEachIndexed { index, boardSeat ->
                draftData.seats?.getOrNull(index)?.hasPerson = boardSeat.hasPerson
                if (boardSeat.hasPerson == false) {
                    draftData.seats?.getOrNull(index)?.content = ""
                }
            }
            // The draft replaces the fetched model entirely, including the blackboard text and the
            // interval.
            model = draftData
        }
        boardTopicModel = model
        headView.bindHeadView(boardTopicModel?.blackboard)
        bindTopicModel(boardTopicModel)
        // A missing interval becomes 0, which checks the no-auto-send box.
        bindBoardIntervalStatus(boardTopicModel?.autoSendSeconds ?: 0)
    }

    /**
     * 选中自动发车间隔
     */
    private fun bindBoardIntervalStatus(autoSendSeconds: Int) {
        // Uses integer division by 60, so 180 checks three minutes, 480 checks eight minutes and
        // 200 also checks three minutes. A value such as 300 leaves all three boxes unchecked.
        binding.apply {
            ckbNoAutoSend.isChecked = autoSendSeconds == 0
            ckbIntervalThreeMin.isChecked = (autoSendSeconds / 60) == 3
            ckbIntervalEightMin.isChecked = (autoSendSeconds / 60) == 8
        }
        // Writes the value back into the model so that isUpdateBoardContent can compare it with
        // the draft's interval.
        boardTopicModel?.autoSendSeconds = autoSendSeconds
        bindBottomBtnStatus()
    }

    /**
     * 绑定已上车的座位
     */
    private fun bindBoardList() {
        binding.rvBoardList.adapter = mAdapter
        binding.rvBoardList.layoutManager = LinearLayoutManager(context)
        // Because a header is set, adapter positions are offset by one, which onSendContent
        // compensates for.
        mAdapter.setHeaderView(headView)
    }


    /**
     * 绑定发车编辑按钮状态
     */
    private fun bindBottomBtnStatus() {
        // There are three states. With nothing to send, the send button is dimmed and save is
        // hidden. With edits that differ from the draft, save is shown. Otherwise send is active
        // and save is hidden.
        binding.apply {
            if (isBoardContentEmpty()) {
                tvSaveDrift.letGone()
                tvSend.setTextColor(Color.parseColor("#33FFFFFF"))
                tvSend.setBackgroundResource(R.drawable.c_vp_bg_color_1affffff_corner_24)
            } else if (isUpdateBoardContent()) {
                tvSaveDrift.letVisible()
                tvSend.setTextColor(Color.parseColor("#FFFFFF"))
                tvSend.setBackgroundResource(R.drawable.c_vp_bg_color_s01_corner_24)
            } else {
                tvSaveDrift.letGone()
                tvSend.setTextColor(Color.parseColor("#FFFFFF"))
                tvSend.setBackgroundResource(R.drawable.c_vp_bg_color_s01_corner_24)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListener() {
        binding.apply {
            tvTurnOverPermission.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A 500 ms debounce. The timestamp is updated on every tap, even an ignored one,
                // so taps at 0, 400 and 800 ms run only the first, because 800 − 400 is still
                // under 500.
                if (currentTimeMillis - tvTurnOverPermission.lastClickTime >= 500L) {
                    // With unsaved edits, the permission dialog opens only after the user
                    // confirms. The confirm listener dismisses this sheet first.
                    if (isUpdateBoardContent()) {
                        showSaveDriftDialog {
                            (context as? FragmentActivity)?.apply {
                                BoardPermissionDialog.newInstance(dataBus, true).show(supportFragmentManager)
                            }
                        }
                    } else {
                        dismissAllowingStateLoss()
                        (context as? FragmentActivity)?.apply {
                            BoardPermissionDialog.newInstance(dataBus, true).show(supportFragmentManager)
                        }
                    }
                }
                tvTurnOverPermission.lastClickTime = currentTimeMillis
            }
            tvSend.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - tvSend.lastClickTime >= 500L) {
                    // Empty content only shows a toast; no request is made.
                    if (isBoardContentEmpty()) {
                        toast("尚未填写内容")
                    } else {
                        onSendBoardData()
                    }
                }
                tvSend.lastClickTime = currentTimeMillis
            }

            tvSaveDrift.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - tvSaveDrift.lastClickTime >= 500L) {
                    toast("已存为草稿，仅您可见")
                    // Storing the current model makes it the new comparison baseline, so
                    // isUpdateBoardContent returns false until the next edit.
                    ChatMKVUtil.putModelObject("draftData", boardTopicModel)
                    binding.tvSaveDrift.letGone()
                }
                tvSaveDrift.lastClickTime = currentTimeMillis
            }
            ckbNoAutoSend.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ckbNoAutoSend.lastClickTime >= 500L) {
                    // Each interval box passes its value in seconds: 0, 180 or 480.
                    bindBoardIntervalStatus(0)
                }
                ckbNoAutoSend.lastClickTime = currentTimeMillis
            }
            ckbIntervalThreeMin.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ckbIntervalThreeMin.lastClickTime >= 500L) {
                    bindBoardIntervalStatus(180)
                }
                ckbIntervalThreeMin.lastClickTime = currentTimeMillis
            }
            ckbIntervalEightMin.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ckbIntervalEightMin.lastClickTime >= 500L) {
                    bindBoardIntervalStatus(480)
                }
                ckbIntervalEightMin.lastClickTime = currentTimeMillis
            }
            mAdapter.setOnItemClickListener { adapter, _, position ->
                val boardSeat = adapter.getItem(position) as? BoardSeat
                // Opens the input dialog with this seat's number and current text. The result is
                // applied by onSendContent, which this class implements for
                // ISpeedMatchInputCallback.
                val dialog = SpeedMatchInputDialog.createFragment(boardSeat?.seatNo, boardSeat?.content)
                dialog.show(childFragmentManager, "SpeedMatchInputDialog")
            }
            rvBoardList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    rv.findChildViewUnder(e.x, e.y)?.apply {
                        val headView = (this as ViewGroup).getChildAt(0) as? BoardEditHeadView
                        // Only the header row casts successfully to BoardEditHeadView. When the
                        // touch falls inside its scrolling area, ancestors are asked not to
                        // intercept, so the inner area can scroll.
                        headView?.requestDisallowInterceptTouchEvent(headView.isTouchNsv(e.rawX, e.rawY))
                    }
                    // Returning false leaves normal RecyclerView handling in place for every
                    // touch.
                    return false
                }
            })

            // The header passes a null seat number. onSendContent treats seat 0 as the blackboard.
            headView.onClickCallback = {
                val dialog = SpeedMatchInputDialog.createFragment(null, headView.getContent())
                dialog.show(childFragmentManager, "SpeedMatchInputDialog")
            }
            // This replaces the cancel-on-outside-touch behaviour, which canceledOnTouchOutside
            // turns off. Returning false lets the event continue to the views.
            dialog?.window?.decorView?.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downPositionY = event.rawY
                    }
                    MotionEvent.ACTION_UP -> {
                        // A touch that started inside the sheet's own area (below screen height
                        // minus sheet height) leaves it open. A touch that started above the sheet
                        // closes it when nothing has changed, and asks for confirmation first when
                        // there are unsaved edits.
                        if (downPositionY > ScreenUtils.getScreenHeight() - binding.root.height) {
                            // Inside the sheet: keep it open.
                        } else if (!isUpdateBoardContent()) {
                            dismiss()
                        } else {
                            showSaveDriftDialog()
                        }
                    }
                }
                return@setOnTouchListener false
            }

            binding.editEmptyView.onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    // Retry shows the loading view and queries again. The query's callbacks
                    // restore the visibility of the empty and loading views.
                    editEmptyView.letGone()
                    loadingView.letVisible()
                    queryBlackBoardData()
                }
            })
        }
    }

    /**
     * Only seats with hasPerson == true are listed. Null seats leave the adapter unchanged, and
     * the buttons are still refreshed.
     */
    private fun bindTopicModel(topicData: BoardTopicModel?) {
        topicData?.seats?.apply {
            val realData = filter { it.hasPerson == true }
            mAdapter.setList(realData)
        }
        bindBottomBtnStatus()
    }

    /**
     * 判断内容是否为空
     */
    private fun isBoardContentEmpty(): Boolean {
        // Content counts as empty only when the blackboard is null or empty and no listed seat has
        // text. For example, blackboard "" with seats ["", "hi"] is not empty. Any blackboard text
        // makes it non-empty.
        if (boardTopicModel == null) {
            return true
        }
        if (boardTopicModel?.blackboard.isNullOrEmpty()) {
            if (mAdapter.data.isEmpty()) {
                return true
            }
            return mAdapter.data.firstOrNull { !it.content.isNullOrEmpty() } == null
        }
        return false
    }

    /**
     * 判断是否更新过内容
     */
    private fun isUpdateBoardContent(): Boolean {
        // "Updated" means different from the stored draft, not from the server. Missing values
        // count as "" or 0. Seats are matched by seatNo, and a listed seat with no draft
        // counterpart counts as unchanged. Example: draft interval 180 and model interval 480
        // returns true.
        val boardDatajson = ChatMKVUtil.mmkv.getString("draftData", "")
        val draftData = GsonTool.jsonToEntity(boardDatajson, BoardTopicModel::class.java)

        val boardBalckBoard = draftData?.blackboard ?: ""
        val boardBoardInterval = draftData?.autoSendSeconds ?: 0
        val interbalValue = boardTopicModel?.autoSendSeconds ?: 0
        if (boardBoardInterval != interbalValue) {
            return true
        }
        if (boardBalckBoard != (boardTopicModel?.blackboard ?: "")) {
            return true
        }
        // With no seat rows, only the interval and blackboard comparisons above matter.
        if (mAdapter.data.size == 0) {
            return false
        }
        mAdapter.data.forEach { seat ->
            val draftSeat = draftData?.seats?.firstOrNull { it.seatNo == seat.seatNo }
            if (draftSeat != null && draftSeat.content.orEmpty() != seat.content.orEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * 发车
     */
    private fun onSendBoardData() {
        // Sends the model's full seat list, including empty seats, not just the listed rows. The
        // subscription is bound to the activity lifecycle through AutoDispose.
        register(RingHouseApi.updateBoardData(
            mapOf(
                "outerRoomId" to getRingHouseDriver(dataBus)?.getRoomId(),
                "outerRoomType" to "chat_live",
                "blackboard" to boardTopicModel?.blackboard,
                "seats" to boardTopicModel?.seats,
                "autoSendSeconds" to boardTopicModel?.autoSendSeconds,
            ))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribeWith(object : HttpSubscriber<RequestResult<Any>>() {
                override fun error(code: Int, msg: String?) {
                    MateToast.showToast(msg)
                }

                override fun success(t: RequestResult<Any>?) {
                    // A null body is treated as success: the click is tracked, the draft is
                    // removed and the sheet closes.
                    if (t == null || t.result) {
                        trackClicksupeiroom_blackboard()
                        ChatMKVUtil.remove("draftData")
                        dismiss()
                    } else {
                        // Losing manager rights also discards the draft before closing.
                        if (t.resCode == "NO_MANAGER_RIGHTS") {
                            toast("当前您已无权限")
                            ChatMKVUtil.remove("draftData")
                            dismiss()
                        } else {
                            MateToast.showToast(t.resMsg)
                            // For other failures the sheet stays open and the current edits are
                            // stored as the draft. That also makes them the baseline, which hides
                            // the save button's reason to appear.
                            ChatMKVUtil.putModelObject("draftData", boardTopicModel)
                        }
                    }
                }
            }))
    }

    /**
     * 请求主题数据
     */
    private fun queryBlackBoardData() {
        // Loads the board for this room. Failure or an empty body shows the empty view with its
        // retry action. A body is merged with the draft by bindBoardData.
        register(RingHouseApi.queryBlockBoard(mapOf(
            "outerRoomType" to "chat_live",
            "outerRoomId" to getRingHouseDriver(dataBus)?.getRoomId(),
        ))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribeWith(object : HttpSubscriber<BoardTopicModel>() {
                override fun error(code: Int, msg: String?) {
                    MateToast.showToast(msg)
                    // With a null model, isBoardContentEmpty returns true, so the send button is
                    // dimmed.
                    bindBottomBtnStatus()
                    binding.loadingView.letGone()
                    binding.editEmptyView.letVisible()
                }

                override fun success(t: BoardTopicModel?) {
                    binding.loadingView.letGone()
                    binding.editEmptyView.letGone()
                    if (t == null) {
                        binding.editEmptyView.letVisible()
                        binding.editContainer.letInvisible()
                    } else {
                        binding.editContainer.letVisible()
                        bindBoardData(t)
                    }
                }
            }))
    }

    /**
     * 是否显示存草稿弹窗弹窗
     */
    private var isShowSaveDraftDialog = false
    /**
     * The flag stops the back-key handler from stacking a second confirmation. Confirming closes
     * this sheet without saving, so unsaved edits are dropped, and then complete runs.
     */
    private fun showSaveDriftDialog(complete: (() -> Unit)? = null) {
        isShowSaveDraftDialog = true
        val config = RingThemeDialog.AttributeConfig()
        config.title = "更改内容尚未保存，确认关闭吗？"
        config.onlyShowTitle = true
        config.confirmText = "确定"
        config.cancelText = "取消"
        config.dismissWhenConfirm = true
        config.dismissWhenCancel = true
        config.confirmListener = {
            isShowSaveDraftDialog = false
            dismiss()
            complete?.invoke()
        }
        config.cancelListener = {
            isShowSaveDraftDialog = false
        }
        RingThemeDialog.build(config)
            .showDialog(childFragmentManager)
    }

    companion object {
        const val PARAM_TURN_OVER = "show_turn_over"
        /**
         * The showTurnOver flag goes into the arguments, while dataBus is set on the field.
         */
        fun newInstance(dataBus: DataBus?, showTurnOver: Boolean = false): BoardEditDialog {
            val args = Bundle()
            args.putBoolean(PARAM_TURN_OVER, showTurnOver)
            val dialog = BoardEditDialog()
            dialog.arguments = args
            dialog.dataBus = dataBus
            return dialog
        }
    }


    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun dimAmount(): Float = 0.6F
    /**
     * Outside taps are handled by the decor-view touch listener instead.
     */
    override fun canceledOnTouchOutside(): Boolean = false
    override fun getBackgroundColorResId(): Int = R.color.c_vp_color_282828
    override fun getTopLineColorResId(): Int = R.color.c_pt_color_BABABA

    /**
     * The list is bound before the listeners, because bindListener uses mAdapter and headView. The
     * query runs last, once the views it fills are ready.
     */
    override fun initView() {
        val turnOver = arguments?.getBoolean(PARAM_TURN_OVER, false)
            ?: false
        showTurnOver = turnOver
        if (showTurnOver) {
            binding.tvTurnOverPermission.letVisible()
        } else {
            binding.tvTurnOverPermission.letGone()
        }
        bindBoardList()
        bindListener()
        queryBlackBoardData()
    }

    /**
     * Applies text returned from the input dialog. Seat 0 updates the blackboard. Any other seat
     * updates both the matching adapter row and the model seat with the same seatNo.
     */
    override fun onSendContent(seatNo: Int, content: String?) {
        // seatNo 为 0 时编辑的是黑板内容
        if (seatNo == 0) {
            headView.bindHeadView(content)
            boardTopicModel?.blackboard = content
        } else {
            // If no row matches, this stays 0 and row 1 is refreshed. A match at data index 2
            // notifies position 3.
            var adapterPosition = 0
            mAdapter.data.forEachIndexed { index, boardSeat ->
                if (boardSeat.seatNo != null && boardSeat.seatNo == seatNo) {
                    boardSeat.content = content
                    boardTopicModel?.seats?.firstOrNull { it.seatNo == boardSeat.seatNo }?.content = content
                    adapterPosition = index
                }
            }
            // 列表带有头部，位置需后移一位
            adapterPosition += 1
            mAdapter.notifyItemChanged(adapterPosition)
        }
        bindBottomBtnStatus()
    }

    /**
     * 上报黑板发送点击埋点
     */
    private fun trackClicksupeiroom_blackboard() {
        // The room id falls back to "" when no driver resolves.
        val map = HashMap<String, Any>()
        map["supei_roomid"] = getRingHouseDriver(dataBus)?.getRoomId() ?: ""
        RingAnalyticsV2.getInstance().onEvent("clk", "supeiroom_blackboard", map)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back is consumed only when edits are unsaved and no confirmation is already showing. In
        // every other case it returns false so the default handling runs.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isUpdateBoardContent()) {
                        if (!isShowSaveDraftDialog) {
                            showSaveDriftDialog()
                            return true
                        }
                    }
                }
                return false
            }
        })
    }
}
