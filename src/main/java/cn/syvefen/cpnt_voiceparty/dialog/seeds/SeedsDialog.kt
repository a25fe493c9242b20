/*
 * Shows a bottom-anchored dialog that lists operations as items with an icon and a title. Picking
 * one either submits it at once or first shows a wrapping list of reasons to choose from. Callers
 * fill the list through one of the setOperates overloads, which refill the single mOperates list
 * that initView hands to the operation adapter. Picks reach the caller only through
 * OnSubmitListener, and currentOperate carries the picked operation from the first click to the
 * reason click. Operate takes its title and icon by using its id as an index into TITLES and BG,
 * and a companion function posts a complaint to the voice party service.
 */
package cn.syvefen.cpnt_voiceparty.dialog.seeds

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity

import androidx.annotation.IdRes
import androidx.annotation.IntDef

import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

import cn.syvefen.android.square.complaint.bean.Complaint
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.IVoiceParty

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.talnodor.rxretrofit.HttpSubscriber

import java.util.LinkedList

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val android.view.View.btnCancel: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.btnCancel)
/**
 * Each access calls findViewById again on the receiver view, so repeated uses in initView look the
 * view up every time.
 */
private val android.view.View.rvOperation: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.rvOperation)
private val android.view.View.rvReason: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.rvReason)
private val android.view.View.tvReasonTitle: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tvReasonTitle)

/**
 * 更多操作弹窗
 */
class SeedsDialog() : BaseKotlinDialogFragment() {

    val DEFAULT_OPERATORS = SparseArray<Operate>()

    /**
     * 顺序
     */
    private val ORDER = intArrayOf(
        Operate.OPERATE_REMIND,
        Operate.OPERATE_UNREMIND,
        Operate.OPERATE_CHAT,
        Operate.OPERATE_SUBSCRIBE,
        Operate.OPERATE_COLLECT,
        Operate.OPERATE_COLLECTED,
        Operate.OPERATE_SAVE,
        Operate.OPERATE_QRCODE,
        Operate.OPERATE_SAVE_EMOJI,
        Operate.OPERATE_FORWARD,
        Operate.OPERATE_DISLIKE,
        Operate.OPERATE_UNRELATED,
        Operate.OPERATE_NOTE,
        Operate.OPERATE_STEALTH,
        Operate.OPERATE_CARE,
        Operate.OPERATE_CARE_CANCEL,
        Operate.OPERATE_UNSTEALTH,
        Operate.OPERATE_DARK,
        Operate.OPERATE_FOLLOWING,
        Operate.OPERATE_REPORT,
        Operate.OPERATE_TOP,
        Operate.OPERATE_CANCEL_TOP,
        Operate.OPERATE_MUSIC,
        Operate.OPERATE_PERMISSION,
        Operate.OPERATE_DELETE
    )

    // initView gives this same instance to the operation adapter, and both setOperates overloads
    // clear and refill it in place rather than replacing it.
    private val mOperates = LinkedList<Operate>()
    private val operationAdapter by lazy { SeedOperationAdapter() }
    private val reasonAdapter by lazy { OperationReasonAdapter() }
    // Lazy, because context is only available once the fragment is attached. Rows run left to
    // right and wrap, so reason items flow onto new lines.
    private val flexboxLayoutManager by lazy { FlexboxLayoutManager(context).also {
        it.flexDirection = FlexDirection.ROW
        it.flexWrap = FlexWrap.WRAP
        it.justifyContent = JustifyContent.FLEX_START
    } }

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_operation_announce
    override fun windowMode(): Int = 1
    override fun windowAnimation(): Int = R.style.dialog_translate_animation
    // Together with windowAnimation, this places the dialog window at the bottom of the screen.
    override fun gravity(): Int = Gravity.BOTTOM

    override fun initView() {
        super.initView()
        // Tells each RecyclerView that changes to its adapter do not change its own size, which
        // avoids relayout of the list itself.
        mRootView.rvOperation.setHasFixedSize(true)
        mRootView.rvReason.setHasFixedSize(true)
        mRootView.rvOperation.adapter = operationAdapter
        mRootView.rvReason.layoutManager = flexboxLayoutManager
        mRootView.rvReason.adapter = reasonAdapter


        // Passes mOperates itself, so whatever setOperates put into it becomes the adapter's data.
        operationAdapter.setNewInstance(mOperates)

        // The picked Operate is stored in currentOperate so that a later reason click can be
        // paired with it. If it has no reasons, the reason area is hidden and the listener gets
        // the operation with a ReasonEntry built from two empty strings. Otherwise the reason
        // adapter shows that operation's own mReasons list and nothing is submitted yet. Example:
        // tapping an operation with reasons [A, B] shows two items, and tapping B submits
        // (operation, B).
        operationAdapter.setOnItemClickListener { adapter, view, position ->
            currentOperate = adapter.data[position] as Operate?
            currentOperate?.let {
                if (null == it.mReasons || it.mReasons.isEmpty()) {
                    mRootView.tvReasonTitle.visibleOrGone(false)
                    mRootView.rvReason.visibleOrGone(false)
                    onSubmitListener?.onSubmit(it, ReasonEntry("", ""))
                } else {
                    reasonAdapter.setNewInstance(it.mReasons)
                    mRootView.tvReasonTitle.visibleOrGone(true)
                    mRootView.rvReason.visibleOrGone(true)
                }
            }
        }

        // Submits whichever operation was picked last, together with the tapped reason.
        reasonAdapter.setOnItemClickListener { adapter, view, position ->
            onSubmitListener?.onSubmit(currentOperate, adapter.data[position] as ReasonEntry)
        }

        mRootView.btnCancel.singleClick(500L) {
            dismiss()
        }
    }

    /**
     * 操作类型
     */
    class Operate @JvmOverloads constructor(
        @OperateId id: Int,  reasons: MutableList<ReasonEntry>, showRedDot: Boolean = false) {
        /**
         * Also serves as the index into TITLES and BG in init.
         */
        @OperateId
        var id: Int
        var title: String
        @IdRes
        var topDrawableId: Int
        /**
         * The default list is replaced in init by the list passed to the constructor, so the
         * Operate holds the caller's list instance.
         */
        var mReasons: MutableList<ReasonEntry> = LinkedList<ReasonEntry>()
        var showRedDot:Boolean = false
        /**
         * Copies the vararg reasons into a new LinkedList, so this form never shares a list with
         * the caller.
         */
        constructor(@OperateId id: Int,  vararg reasons: ReasonEntry):
                this(id, LinkedList<ReasonEntry>().also {list->
                    reasons.forEach {list.add(it)  }
            })

        /**
         * Title and icon are read by position. Example: OPERATE_REMIND = 23 takes TITLES[23] and
         * BG[23]. Any id outside 0..24 throws ArrayIndexOutOfBoundsException here.
         */
        init {
            this.id = id
            mReasons = reasons
            title = TITLES[id]
            topDrawableId = BG[id]
            this.showRedDot = showRedDot
        }

        /**
         * Clears and refills the held list, which is the caller's list when the primary
         * constructor was used. A null argument leaves it empty, so a click on this operation then
         * submits straight away.
         */
        fun setReasons(reasons: List<ReasonEntry>?) {
            mReasons.clear()
            reasons?.apply {
                mReasons.addAll(this)
            }
        }

        /**
         * Source-only retention: this annotation only feeds lint checks on arguments and has no
         * effect at run time.
         */
        @IntDef(
            OPERATE_REMIND, OPERATE_UNREMIND,OPERATE_CHAT, OPERATE_CHAT, OPERATE_SUBSCRIBE, OPERATE_DISLIKE, OPERATE_UNRELATED,
            OPERATE_REPORT, OPERATE_PERMISSION, OPERATE_DELETE, OPERATE_TOP, OPERATE_CANCEL_TOP,
            OPERATE_SAVE, OPERATE_SAVE_EMOJI, OPERATE_FORWARD, OPERATE_NOTE, OPERATE_STEALTH,
            OPERATE_DARK, OPERATE_FOLLOWING, OPERATE_UNSTEALTH, OPERATE_MUSIC, OPERATE_QRCODE,OPERATE_COLLECT,OPERATE_COLLECTED
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class OperateId

        @IntDef(OPERATE_CHAT, OPERATE_SUBSCRIBE, OPERATE_DISLIKE, OPERATE_UNRELATED, OPERATE_REPORT, OPERATE_DELETE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class OperateType

        /**
         * These values are both ids and positions in BG and TITLES, so the arrays must list
         * entries in exactly this numeric order.
         */
        companion object {
            const val OPERATE_CHAT = 0 // 私信
            const val OPERATE_SUBSCRIBE = 1 // 推送订阅
            const val OPERATE_DISLIKE = 2 // 不喜欢
            const val OPERATE_UNRELATED = 3 // 无关内容
            const val OPERATE_REPORT = 4 // 举报
            const val OPERATE_PERMISSION = 5 // 权限管理
            const val OPERATE_DELETE = 6 // 删除

            const val OPERATE_TOP = 7 // 置顶
            const val OPERATE_CANCEL_TOP = 8 // 取消置顶
            const val OPERATE_SAVE = 9 // 保存图片
            const val OPERATE_SAVE_EMOJI = 10 // 保存表情
            const val OPERATE_FORWARD = 11 // 转发

            const val OPERATE_NOTE = 12 // 备注
            const val OPERATE_STEALTH = 13 // 隐身聊天
            const val OPERATE_DARK = 14 // 仅自己可见
            const val OPERATE_FOLLOWING = 15 // 悄然关注
            const val OPERATE_UNSTEALTH = 16 // 取消悄然关注

            const val OPERATE_MUSIC = 17 // 纯音乐模式
            const val OPERATE_QRCODE = 18 // 二维码
            const val OPERATE_CARE = 19 // 特别关心
            const val OPERATE_CARE_CANCEL = 20 // 取消特别关心
            const val OPERATE_COLLECT = 21 // 收藏
            const val OPERATE_COLLECTED = 22 // 取消收藏
            const val OPERATE_REMIND = 23 //派对提醒
            const val OPERATE_UNREMIND = 24 //取消派对提醒


            /**
             * Entry n is the icon for the constant with value n. Adding an operation means
             * appending here and to TITLES at its value.
             */
            val BG = intArrayOf(
                R.drawable.ic_more_dialog_chat,
                R.drawable.ic_more_dialog_subscribe,
                R.drawable.ic_more_dialog_dislike,
                R.drawable.ic_more_dialog_unrelated,
                R.drawable.ic_more_dialog_report,
                R.drawable.ic_more_dialog_jurisdiction,
                R.drawable.ic_more_dialog_del,
                R.drawable.ic_more_dialog_top,
                R.drawable.ic_more_dialog_canceltop,
                R.drawable.ic_more_dialog_save,
                R.drawable.ic_more_dialog_emoji,
                R.drawable.ic_more_dialog_relayimg,
                R.drawable.ic_more_dialog_note,
                R.drawable.ic_more_dialog_stealth,
                R.drawable.ic_more_dialog_dark,
                R.drawable.ic_more_dialog_following,
                R.drawable.ic_more_dialog_unstealth,
                R.drawable.ic_more_dialog_music,
                R.drawable.home_icon_more_qrcode,
                R.drawable.ic_more_dialog_care,
                R.drawable.ic_more_dialog_cancelcare,
                R.drawable.ic_more_dialog_collect,//收藏
                R.drawable.ic_more_dialog_collected,//取消收藏
                R.drawable.c_vp_icon_more_remind,//派对提醒
                R.drawable.c_vp_icon_more_unremind,//取消派对提醒
            )

            /**
             * Built once, when the companion object is first initialised, from the context
             * returned by CornerStone.getContext(). The strings are fixed from that moment on.
             */
            val TITLES = arrayOf(
                CornerStone.getContext().getString(R.string.dialog_private_chat),
                CornerStone.getContext().getString(R.string.dialog_subscribe),
                CornerStone.getContext().getString(R.string.dialog_dislike),
                CornerStone.getContext().getString(R.string.dialog_unrelated),
                CornerStone.getContext().getString(R.string.dialog_report),
                CornerStone.getContext().getString(R.string.dialog_permission),
                CornerStone.getContext().getString(R.string.dialog_delete),

                CornerStone.getContext().getString(R.string.dialog_top),
                CornerStone.getContext().getString(R.string.dialog_cancel_top),
                CornerStone.getContext().getString(R.string.dialog_save),
                CornerStone.getContext().getString(R.string.dialog_save_emoji),
                CornerStone.getContext().getString(R.string.dialog_forward),
                CornerStone.getContext().getString(R.string.dialog_note),
                CornerStone.getContext().getString(R.string.dialog_stealth),
                CornerStone.getContext().getString(R.string.dialog_dark),
                CornerStone.getContext().getString(R.string.dialog_following),
                CornerStone.getContext().getString(R.string.dialog_unstealth),
                CornerStone.getContext().getString(R.string.dialog_music),
                CornerStone.getContext().getString(R.string.dialog_qrcode),
                CornerStone.getContext().getString(R.string.special_care),
                CornerStone.getContext().getString(R.string.special_care_cancel),
                CornerStone.getContext().getString(R.string.dialog_collect),//收藏
                CornerStone.getContext().getString(R.string.dialog_collected),//取消收藏
                "派对提醒",
                "取消提醒"
            )
        }
    }

    // Without a listener, the safe calls in initView make picks do nothing beyond showing or
    // hiding the reason area.
    fun setOnSubmitListener(listener: OnSubmitListener) {
        onSubmitListener = listener
    }

    private var onSubmitListener: OnSubmitListener? = null
    private var currentOperate: Operate? = null

    // operation is nullable because a reason click passes currentOperate as it stands. reason is
    // never null from the shown callers.
    interface OnSubmitListener {
        fun onSubmit(operate: Operate?, reason: ReasonEntry?)
    }

    // A null list is ignored and keeps the current items, while an empty list clears them.
    fun setOperates(operates: List<Operate>?) {
        if (operates == null) return
        mOperates.clear()
        mOperates.addAll(operates)
    }

    // The result follows ORDER, not key order, and keys not listed in ORDER are dropped. Example:
    // keys 6 (OPERATE_DELETE) and 4 (OPERATE_REPORT) yield REPORT then DELETE, because REPORT
    // comes earlier in ORDER.
    fun setOperates(operates: SparseArray<Operate>) {
        mOperates.clear()
        for (order in ORDER) {
            // SparseArray.get returns null for absent keys, so only ids present in the argument
            // are added.
            if (operates[order] != null) {
                mOperates.add(operates[order])
            }
        }
    }

    companion object {

        /**
         * 举报
         */
        @SuppressLint("CheckResult")
        fun report(complaint: Complaint) {
            // The request runs on the io scheduler and its callbacks on the main thread. The
            // Disposable from subscribeWith is not kept, which is why the CheckResult lint is
            // suppressed.
            ApiConstants.APIA.service(IVoiceParty::class.java).add(complaint)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                    // Only defers to the RingNetCallback base handling.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }

                    // Any successful response, whatever its body, shows the success toast.
                    override fun onNext(`object`: Any?) {
                        "举报成功~".toast()
                    }
                }))
        }

        /**
         * The Bundle is empty, so operations and the listener have to be supplied through the
         * setters after creation.
         */
        fun newInstance(): SeedsDialog {
            val seedsDialog = SeedsDialog()
            val bundle = Bundle()

            seedsDialog.arguments = bundle
            return seedsDialog
        }

    }
}
