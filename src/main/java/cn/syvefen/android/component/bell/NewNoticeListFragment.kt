package cn.syvefen.android.component.bell

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDao
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeLikeDao
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeVoteDao
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeWipeDustDao
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJson
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.im.ChatCommonUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.bell.adapter.NoticeMsgAdapter
import cn.syvefen.android.component.bell.api.IBellApiServiceUtil
import cn.syvefen.android.component.bell.bean.PushNoticeResponse
import cn.syvefen.android.component.bell.bean.UpdateMsgNoticeStateEvent
import cn.syvefen.android.component.bell.interfaces.NewNoticeMsgOperateListener
import cn.syvefen.android.component.bell.newnotice.FollowCardDialogFragment
import cn.syvefen.android.component.bell.newnotice.NewNoticeHandler
import cn.syvefen.android.component.bell.newnotice.NewNoticeListModel
import cn.syvefen.android.component.bell.newnotice.NewNoticeMsgDialogFragment
import cn.syvefen.android.component.bell.newnotice.PageFragment
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.utils.RxUtils
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter
import cn.syvefen.android.square.api.tag.bean.CardInfo
import cn.syvefen.android.square.complaint.bean.Complaint
import cn.syvefen.android.square.constant.ComplaintType
import cn.syvefen.android.square.net.ComplaintNet
import cn.syvefen.android.square.post.track.PostEventUtils
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.widget.toast.MateToast

import com.vanniktech.emoji.TextViewFixTouchConsume
import com.talnodor.rxretrofit.interfaces.IHttpCallback

import org.apache.commons.lang3.text.StrBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import vip.VipPaySuccessEvent

@RegisterEventBus
class NewNoticeListFragment : PageFragment<IPresenter?>(), NewNoticeHandler {
    private lateinit var mERecyclerView: RecyclerView
    private val newNoticeListModel = NewNoticeListModel()
    private var readTypeLists: Set<NoticeType?>? = null
    private var PAGENUM = 0
    private var index = 0
    private var unreadNum = 0
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var newNoticeListAdapter: NoticeMsgAdapter? = null
    private lateinit var tvEmptyView: TextView
    private var mNoticeDao: NoticeDao? = null
    private var pageIndex_unread = 0
    private var pageIndex_read = 0
    private lateinit var nestedScrollView: NestedScrollView
    private var noticeLikeDao: NoticeLikeDao? = null
    private var noticeGiftDao: NoticeGiftDao? = null
    private var noticeVoteDao: NoticeVoteDao? = null
    private var noticeWipeDustDao: NoticeWipeDustDao? = null
    private var noticeFoldDao: NoticeFoldDao? = null
    private lateinit var nbLoadMoreAdapter: NBLoadMoreAdapter<Notice, EasyViewHolder>


    private fun initEmptyView() {
        val res = resources
        val s = res.getStringArray(R.array.c_bl_notice_empty_description)[index]
        val spannableStringBuilder = SpannableStringBuilder(s)
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                RingRouter.instance().route("/publish/NewPublishActivity").navigate()
            }
        }, s.length - 25, s.length - 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The color span shares the clickable range exactly. If context is null, a null span is
        // passed.
        spannableStringBuilder.setSpan(context?.let {
            ForegroundColorSpan(
                ContextCompat.getColor(
                    it, R.color.color_s_01
                )
            )
        }, s.length - 25, s.length - 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvEmptyView.text = spannableStringBuilder
        // This movement method is what makes the ClickableSpan respond to taps inside the
        // TextView.
        tvEmptyView.movementMethod = TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()
    }

    private fun initView(rootView: View) {
        mERecyclerView = rootView.findViewById(R.id.list)
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh)
        nestedScrollView = rootView.findViewById(R.id.scroll_refresh)
        tvEmptyView = rootView.findViewById(R.id.header_empty)
        newNoticeListAdapter = NoticeMsgAdapter(context, this)
        nbLoadMoreAdapter = NBLoadMoreAdapter(newNoticeListAdapter)
        nbLoadMoreAdapter.setOnLoadMoreListener {
            loadData()
        }
        nbLoadMoreAdapter.setOnLoadMoreViewClickListener { _, status ->
            if (status == 1) {
                nbLoadMoreAdapter.setStatus(2)
                loadData()
            } else if (status == 3) {
                nbLoadMoreAdapter.setStatus(3)
            }
        }
        mERecyclerView.layoutManager = LinearLayoutManager(context)
        mERecyclerView.adapter = nbLoadMoreAdapter
        swipeRefreshLayout.setOnRefreshListener {
            // Setting PAGENUM back to 0 makes setAdapterData clear the list before adding the
            // first page. unreadNum is reset because refresh() counts it again from scratch.
            PAGENUM = 0
            unreadNum = 0
            nbLoadMoreAdapter.setStatus(2)
            refresh()
        }
        noticeLikeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeLikeDao()
        noticeGiftDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeGiftDao()
        noticeVoteDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeVoteDao()
        noticeWipeDustDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeWipeDustDao()
        noticeFoldDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeFoldDao()
        initEmptyView()
    }

    private fun loadData() {
        // With both cursors at zero nothing has been paged yet, so a load-more request falls back
        // to a full refresh instead of reading from the middle.
        if (pageIndex_unread == 0 && pageIndex_read == 0) {
            refresh()
            return
        }
        RxUtils.runThread { s ->
            val list = ArrayList<Notice>()
            // Unread notices are read for a single page only; once pageIndex_read has advanced
            // past zero, later pages come from the read set alone.
            if (pageIndex_read < 1) { //判断是否到达了最大页 如果到达了开始读取已读消息
                val noticeList: List<Notice>?
                if (ChatCommonUtils.isShowNotice()) {
                    noticeList = mNoticeDao
                        ?.getMoreStateNoticeNotInType(
                            pageIndex_unread,
                            PAGESIZE,
                            false,
                            ChatCommonUtils.types
                        )
                } else {
                    noticeList = mNoticeDao?.getMoreStateNotice(
                        pageIndex_unread, PAGESIZE, false
                    )
                }
                if (noticeList != null) {
                    list.addAll(noticeList)
                }
                pageIndex_unread++
            }
            // The page is topped up with read notices only when the unread part came back short.
            // For example, 30 unread leaves room for 70 read ones to fill PAGESIZE of 100.
            if (list.size < PAGESIZE) {
                val data: List<Notice>?
                if (ChatCommonUtils.isShowNotice()) {
                    data = mNoticeDao?.queryNoticeByIndexList(
                        index, pageIndex_read, PAGESIZE - list.size, true, ChatCommonUtils.types
                    )
                } else {
                    data = mNoticeDao?.queryNoticeByTypeList(
                        index, pageIndex_read, PAGESIZE - list.size, true
                    )
                }

                if (data != null) {
                    list.addAll(data)
                }
                // The read cursor advances only when a read query actually ran, so a page filled
                // entirely by unread notices leaves it at its current position.
                pageIndex_read++
            }
            for (item in list) {
                // Notices marked neverNotice are kept out of unreadNum even while unread, so
                // pause() subtracts only from a count of ones that still notify.
                if (!item.read && item.neverNotice == 0) {
                    unreadNum++
                }
                if (!TextUtils.isEmpty(item.extJson)) {
                    // extJson is parsed here on the worker thread so that binding rows on the UI
                    // thread does not have to decode JSON.
                    item.noticeExtJson = GsonUtils.jsonToEntity(item.extJson, NoticeExtJson::class.java)
                }
            }
            setAdapterData(list)
        }
    }

    private fun refresh() {
        // Both cursors restart at zero, and pageIndex_unread ends at 1 after this page, so
        // loadData() will not take the full-refresh path on the next call.
        pageIndex_unread = 0
        pageIndex_read = 0
        RxUtils.runThread { s ->
            val list = ArrayList<Notice>()
            val noticeList: List<Notice>?
            if (ChatCommonUtils.isShowNotice()) {
                noticeList = mNoticeDao
                    ?.queryNoticeByIndexList(
                        index,
                        pageIndex_unread,
                        PAGESIZE,
                        false,
                        ChatCommonUtils.types
                    )
            } else {
                noticeList = mNoticeDao?.queryNoticeByTypeList(
                    index, pageIndex_unread, PAGESIZE, false
                )
            }

            if (noticeList != null) {
                list.addAll(noticeList)
            }
            // This cursor moves forward even if the query returned fewer rows than asked, so the
            // next page starts after this one.
            pageIndex_unread++
            if (list.size < PAGESIZE) {
                val data: List<Notice>?
                if (ChatCommonUtils.isShowNotice()) {
                    data = mNoticeDao
                        ?.queryNoticeByIndexList(
                            index,
                            pageIndex_read,
                            PAGESIZE - list.size,
                            true,
                            ChatCommonUtils.types
                        )
                } else {
                    data = mNoticeDao?.queryNoticeByTypeList(
                        index, pageIndex_read, PAGESIZE - list.size, true
                    )
                }

                if (data != null) {
                    list.addAll(data)
                }
                pageIndex_read++
            }
            for (item in list) {
                if (!item.read && item.neverNotice == 0) {
                    unreadNum++
                }
                if (!TextUtils.isEmpty(item.extJson)) {
                    item.noticeExtJson = GsonUtils.jsonToEntity(item.extJson, NoticeExtJson::class.java)
                }
            }
            setAdapterData(list)
        }
    }

    private fun setAdapterData(list: MutableList<Notice>) {
        // Each DAO fills its own counter on the same list in turn. The adapter is updated only
        // after the last callback has run, on the UI thread.
        noticeLikeDao?.setLikeNum(list) {
            noticeVoteDao?.setVoteNum(list) {
                noticeGiftDao?.setGiftNum(list) {
                    noticeWipeDustDao?.setWipeDustNum(list) {
                        noticeFoldDao?.setFoldNum(list) {
                            AsyncHelper.runOnUiThread {
                                swipeRefreshLayout.isRefreshing = false
                                // PAGENUM is 0 only on the first page after a refresh, so the old
                                // rows are cleared only then. Later pages are added to the end.
                                if (PAGENUM == 0) {
                                    newNoticeListAdapter!!.dataList.clear()
                                }
                                if (list.size > 0) {
                                    newNoticeListAdapter!!.dataList.addAll(list)
                                    newNoticeListAdapter!!.notifyDataSetChanged()
                                    nestedScrollView.visibility = View.GONE
                                } else if (PAGENUM == 0) {
                                    nestedScrollView.visibility = View.VISIBLE
                                    newNoticeListAdapter!!.notifyDataSetChanged()
                                }
                                // A page shorter than PAGESIZE is taken as the end of data, and
                                // the footer is set to status 3, which does not trigger any more
                                // loading.
                                if (list.size < PAGESIZE) {
                                    nbLoadMoreAdapter.setStatus(3)
                                }
                                // PAGENUM is increased inside the UI callback, after the rows are
                                // added. Clearing on the next refresh depends on it being reset
                                // before that page arrives.
                                PAGENUM++
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 上报帖子标记通知开关变化
     */
    private fun setNoticeInfo(n: Notice?, closeNotice: Boolean) {
        n?.let {
            IBellApiServiceUtil.blockPostNotice(it.targetPostId.toString(), if (closeNotice) 1 else 0,
                object : IHttpCallback<PushNoticeResponse?> {
                    override fun onError(code: Int, message: String?) {
                        ToastUtils.show(message)
                    }

                    override fun onNext(response: PushNoticeResponse?) {
                    }
                })
        }
    }

    private fun showDeleteConfirmDialog(n: Notice) {
        if (!MateActivityUtil.isActivityFinished(context)) {
            RingDialog.build(
                RingDialog.AttributeConfig().apply {
                    title = "是否删除该消息"
                    dialogType = RingDialogType.P35
                    confirmText = CornerStone.getContext().getString(R.string.planet_confirm)
                    cancelText = CornerStone.getContext().getString(R.string.square_cancel)
                    confirmListener = {
                        newNoticeListModel.deleteItem(n) { notice -> showDeleteItem(notice) }
                    }
                }
            ).show(childFragmentManager, "")
        }
    }

    private fun showDeleteItem(notice: Notice) {
        swipeRefreshLayout.isRefreshing = false
        // The position is looked up before the removal, because notifyItemRemoved needs the index
        // the row had before it was taken out.
        val index = newNoticeListAdapter!!.dataList.indexOf(notice)
        if (newNoticeListAdapter!!.dataList.remove(notice)) {
            newNoticeListAdapter!!.notifyItemRemoved(index)
        }
        if (newNoticeListAdapter!!.dataList.size > 0) {
            nestedScrollView.visibility = View.GONE
        } else {
            nestedScrollView.visibility = View.VISIBLE
        }
    }

    private fun showMsgActionConfirmDialog(item: Notice?, action: String?) {
        if (!MateActivityUtil.isActivityFinished(context)) {
            if (action == "notice_action_report") {
                RingDialog.build(
                    RingDialog.AttributeConfig().apply {
                        title = CornerStone.getContext()
                            .getString(R.string.c_bl_square_is_report_user)
                        dialogType = RingDialogType.P35
                        confirmText = CornerStone.getContext().getString(R.string.planet_confirm)
                        cancelText = CornerStone.getContext().getString(R.string.square_cancel)
                        confirmListener = {
                            val complaint = Complaint()
                            complaint.targetType = ComplaintType.COMMENT
                            complaint.targetId = item?.subTargetId
                            complaint.targetCommentId = item?.subTargetId
                            complaint.targetUserIdEcpt = item?.actorIdEcpt
                            complaint.targetPostId = item?.targetPostId
                            complaint.authorIdEcpt = DataCenter.getUserIdEcpt()
                            complaint.content = item?.content

                            ComplaintNet().complaint(complaint) { result ->
                                MateToast.showToast(result.select("举报成功", "举报失败"))
                            }
                        }
                    }
                ).show(childFragmentManager, "")
            } else if (action == "notice_action_remind") {
                // Turning notifications off asks for confirmation first. Turning them back on in
                // the else branch happens right away, with no dialog.
                if (item != null && item.neverNotice == 0) { // 不再通知
                    RingDialog.build(
                        RingDialog.AttributeConfig().apply {
                            title = "是否不再通知"
                            content = "这条瞬间的消息将不再通知，仍可在信息列表中查看"
                            dialogType = RingDialogType.P12
                            confirmText = CornerStone.getContext().getString(R.string.planet_confirm)
                            cancelText = CornerStone.getContext().getString(R.string.square_cancel)
                            confirmListener = {
                                newNoticeListModel.updateNeverNotice(
                                    item, 1
                                ) { MartianEvent.post(UpdateMsgNoticeStateEvent(item?.targetPostId, 1)) }
                                setNoticeInfo(item, true)
                            }
                        }
                    ).show(childFragmentManager, "")

                    TrackHelper.trackClickMyMessage_NoNotice(item?.targetPostId?.toString())
                } else { // 开启通知
                    newNoticeListModel.updateNeverNotice(
                        item, 0
                    ) { MartianEvent.post(UpdateMsgNoticeStateEvent(item?.targetPostId, 0)) }
                    setNoticeInfo(item, false)
                }
            }
        }
    }

    private fun showMsgOperateDialog(item: Notice) {
        if (!MateActivityUtil.isActivityFinished(context)) {
            val dialog = NewNoticeMsgDialogFragment.newInstance(item)

            dialog.mNewNoticeMsgOperateListener = object : NewNoticeMsgOperateListener {
                override fun onMsgAction(item: Notice?, action: String?) {
                    showMsgActionConfirmDialog(item, action)
                    // The menu dialog is closed after the follow-up dialog has been shown. Both
                    // are shown on childFragmentManager.
                    dialog?.dismiss()
                }

                override fun onMsgDelete() {
                    showDeleteConfirmDialog(item)
                    dialog?.dismiss()
                }
            }
            dialog.show(childFragmentManager, "")
        }
    }

    override fun pause() {
        // These types are never marked read on pause; they are marked read somewhere else, for
        // example by markNoticeReadByUserId for comments.
        if (readTypeLists == null) {
            readTypeLists = setOf(
                NoticeType.COMMENT_POST,
                NoticeType.AT_POST,
                NoticeType.USER_INVITATION
            )
        }
        if (newNoticeListAdapter == null) {
            return
        }
        val dataList = newNoticeListAdapter!!.dataList
        if (dataList == null || dataList.size <= 0) {
            return
        }
        val modified = ArrayList<Notice>()
        for (n in dataList) {
            if (!n!!.read) {
                //这些类型的消息不在此处标记已读
                if (readTypeLists != null && readTypeLists!!.contains(n.type)) {
                    continue
                }
                n.read = true
                modified.add(n)
            }
        }
        // The database is written only while unreadNum is positive. The in-memory read flags above
        // are set either way.
        if (unreadNum > 0) {
            // unreadNum is reduced by the number of notices that were just marked, not reset to
            // zero, because the excluded types may still be unread.
            unreadNum -= modified.size
            RxUtils.runThread { s ->
                mNoticeDao!!.setListReaded(modified)
            }
        }
    }

    override fun requestData() {
        super.requestData()
        // The DAO is created lazily on the first data request. Until then, loadData and refresh
        // queries see null and return no rows.
        if (mNoticeDao == null) {
            mNoticeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao()
        }
        refresh()
    }

    override fun resume() {
        if (!isAdded) return
        if (newNoticeListAdapter != null) {
            newNoticeListAdapter!!.notifyDataSetChanged()
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_bl_fragment_new_notice_list
    }

    /**
     * tab类型
     */
    override fun getNoticeTabType(): Int {
        return index
    }

    /**
     * 长按评论
     */
    override fun deleteCommentItem(item: Notice) {
        showMsgOperateDialog(item)
        TrackHelper.trackClickMyMessage_LongPush(item.targetPostId.toString())
    }

    /**
     * 长按消息
     */
    override fun deleteItem(item: Notice) {
        showMsgOperateDialog(item)

        TrackHelper.trackClickMyMessage_LongPush(item.targetPostId.toString())
    }

    /**
     * 感谢
     */
    override fun noticeThank(item: Notice, pos: Int) {
        showLoading()
        NoticeService.thankPostiftNotice(
            DataCenter.genUserIdFromEcpt(item.actorIdEcpt),
            item.targetPostId.toString(),
            object : IHttpCallback<Any?> {
                override fun onError(code: Int, message: String) {
                    dismissLoading()
                    ToastUtils.show(message)
                }

                override fun onNext(data: Any?) {
                    // If the fragment has been detached by the time the request finishes, the
                    // reply is dropped. The loading indicator is then left showing, since
                    // dismissLoading is never reached.
                    if (context == null) {
                        return
                    }
                    newNoticeListModel.setGiftReaderAndThank(item) {
                        AsyncHelper.runOnUiThread {
                            dismissLoading()
                            item.read = true
                            item.thank = true
                            newNoticeListAdapter!!.notifyItemChanged(pos)
                            newNoticeListAdapter?.showSendSuccessToast()
                        }
                    }
                }
            })

        PostEventUtils.trackClickPostSquareMyMessage_ThankYou("1")
    }

    /**
     * 点击消息 去聊天室
     */
    override fun goChatRoom(roomId: String, ownerId: String, isCurrentNodeTag: Boolean, joinCode: String?) {
        if (isCurrentNodeTag) {
            RingRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", roomId)
                .withString("ownerId", ownerId)
                .withInt("joinType", 1)
                .withInt("roomSource", 4)
                .withString("joinCode", joinCode)
                .navigate()
        } else {
            RingRouter.instance().build("/chat/chatRoomList")
                .withBoolean("isShowContinue", true)
                .withBoolean("isFloat", true)
                .withInt("room_classify_code", 8)
                .navigate()
        }
    }

    /**
     * 标记单个评论
     */
    override fun markNoticeReadByUserId(item: Notice) {
        val ids = StrBuilder("")
        // Only COMMENT_POST and REPLY_COMMENT notices from the same actor on the same post are
        // marked read. The ids string is built only to check whether anything matched.
        for (n in newNoticeListAdapter!!.dataList) {
            //标记当前post下的该用户的评论消息已读
            if (n!!.targetPostId == item.targetPostId
                && !TextUtils.isEmpty(n.actorIdEcpt)
                && n.actorIdEcpt == item.actorIdEcpt && !n.read && (n.type == NoticeType.COMMENT_POST || n.type == NoticeType.REPLY_COMMENT)
            ) {
                n.read = true
                if (ids.toString().isNotEmpty()) {
                    ids.append(",").append(n.id)
                } else {
                    ids.append(n.id)
                }
            }
        }
        if (StringUtils.isEmpty(ids.toString())) {
            return
        }
        newNoticeListAdapter?.notifyDataSetChanged()
        AsyncHelper.runOnIOThread {
            // The database update uses post id and actor as the key, not the ids gathered above,
            // so it may also mark matching rows that are not currently loaded in the list.
            mNoticeDao?.setReadNoticeAndUid(
                item.targetPostId, true, item.actorIdEcpt
            )
        }
        // Event 601 is posted to tell other components that the read state has changed.
        MartianEvent.post(EventMessage(EventAction.ACTION_NOTICE_CHANGED))
    }

    override fun reportUser(n: Notice) {
        AlertDialog.Builder(activity).setCancelable(false)
            .setPositiveButton(
                CornerStone.getContext().getString(R.string.planet_confirm)
            ) { dialog, which ->
                val complaint = Complaint()
                complaint.targetType = ComplaintType.COMMENT
                complaint.targetId = n.subTargetId
                complaint.targetCommentId = n.subTargetId
                complaint.targetUserIdEcpt = n.actorIdEcpt
                complaint.targetPostId = n.targetPostId
                complaint.authorIdEcpt = DataCenter.getUserIdEcpt()
                complaint.content = n.content

                ComplaintNet().complaint(complaint) { result -> }
            }
            .setNegativeButton(
                CornerStone.getContext().getString(R.string.square_cancel)
            ) { dialog, which -> dialog.dismiss() }
            .setTitle(CornerStone.getContext().getString(R.string.c_bl_square_is_report_user))
            .show()
    }

    /**
     * 显示用户名片
     */
    override fun showHalfCard(notice: Notice) {
        IBellApiServiceUtil.getCardInfo(object : IHttpCallback<CardInfo> {
            override fun onNext(cardInfo: CardInfo) {
                val fragment = FollowCardDialogFragment.getInstance(cardInfo, notice)
                fragment.show(childFragmentManager, "")
            }

            override fun onError(code: Int, message: String) {

            }
        }, notice.actorIdEcpt)
    }

    override fun initData() {
    }

    override fun initViewsAndEvents(rootView: View?) {
        if (arguments != null) {
            // index chooses the tab. It is used both to query the DAO and to pick the empty-view
            // description.
            index = arguments!!.getInt(KEY_ARGUMENT_INDEX, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onResume() {
        super.onResume()
        if (!isAdded()) return
        if (newNoticeListAdapter != null) {
            newNoticeListAdapter!!.notifyDataSetChanged()
        }
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * 更新信息通知开关状态
     */
    fun notifyNoticeState(postId: Long?, neverNotice: Int) {
        if (!isAdded()) return
        var needRefresh = false
        newNoticeListAdapter?.let {
            it.dataList?.forEach {
                val targetPostId = it?.targetPostId
                // A null postId matches nothing, so no rows change and no refresh is triggered.
                if (postId != null && targetPostId == postId) {
                    it?.neverNotice = neverNotice
                    needRefresh = true
                }
            }
        }
        if (needRefresh) {
            newNoticeListAdapter?.notifyItemRangeChanged(0, newNoticeListAdapter!!.itemCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleVipPaySuccess(event: VipPaySuccessEvent?) {
        if (DataCenter.getVIP() && isAdded() && newNoticeListAdapter != null) {
            // The rebind is delayed by 500 ms after a VIP payment. It runs only if DataCenter
            // already reports VIP when the event arrives.
            Handler().postDelayed({
                newNoticeListAdapter!!.notifyDataSetChanged()
            }, 500)
        }
    }

    companion object {
        private const val KEY_ARGUMENT_INDEX = "index"
        fun newInstance(index: Int): NewNoticeListFragment {
            val fragment = NewNoticeListFragment()
            val args = Bundle()
            args.putInt(KEY_ARGUMENT_INDEX, index)
            fragment.arguments = args
            return fragment
        }

        /**
         * One page holds 100 rows, made up of unread notices followed by read ones.
         */
        private const val PAGESIZE = 100
    }
}
