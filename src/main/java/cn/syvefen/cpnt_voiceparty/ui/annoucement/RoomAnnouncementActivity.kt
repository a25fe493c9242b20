/*
 * Shows a room's announcement list and lets the user refresh it, create or edit their own notice,
 * delete it, and act on other users' notices. Loading goes through AnnouncementViewModel: initView
 * registers an observer on its LiveData, then requests the list, and each emission refills the
 * adapter, stops the refresh spinner and toggles the edit button. Every follow, remind or edit
 * action ends by requesting the list again, so the observer is the single place where the screen
 * state is updated. Per-row menus decide between an edit/delete sheet for the user's own notice
 * and a SeedsDialog for others, whose chosen operate id selects the network call.
 */
package cn.syvefen.cpnt_voiceparty.ui.annoucement

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sinping.iosdialog.dialog.widget.ActionSheetDialog
import cn.syvefen.android.square.complaint.bean.Complaint
import cn.syvefen.android.square.constant.ComplaintType
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.bean.AnnouncementListModel
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.dialog.EditAnnouncementDialog
import cn.syvefen.cpnt_voiceparty.dialog.seeds.SeedsDialog
import cn.syvefen.cpnt_voiceparty.ui.adapter.AnnouncementAdapter
import cn.syvefen.lib.basic.utils.SPUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val android.app.Activity.btnEditAnnouncement: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.btnEditAnnouncement)
/**
 * Each access runs findViewById again; nothing is cached, so these are valid only after the layout
 * has been set.
 */
private val android.app.Activity.ivBack: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivBack)
private val android.app.Activity.refreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.refreshLayout)
private val android.app.Activity.rvAnnouncement: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.rvAnnouncement)
/**
 * The route path makes the activity reachable through RingRouter.
 */
@Router(path = "/chat/roomAnnouncement")
class RoomAnnouncementActivity : BaseKotlinActivity() {
    private val announcementAdapter by lazy {
        AnnouncementAdapter()
    }

    override fun getLayoutId(): Int = R.layout.c_vp_activity_room_announcement

    // ViewModelProvider returns the same ViewModel instance for this activity on every access, so
    // the observer and all later requests share one LiveData.
    private val announcementViewModel: AnnouncementViewModel
        get() = ViewModelProvider(this)[AnnouncementViewModel::class.java]


    override fun initView() {
        // The observer is registered before the first request so that its result updates the
        // adapter and refresh state.
        observeViewModel()
        rvAnnouncement.setHasFixedSize(true)
        rvAnnouncement.adapter = announcementAdapter
        // The empty view is shown whenever the observer hands the adapter an empty list.
        announcementAdapter.setEmptyView(View.inflate(this, R.layout.c_vp_layout_announcement_list_empty, null))
        getAnnouncementList()
        ivBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The last click time is stored even for ignored taps, so a tap at t, then t+300
            // (ignored, stamp moves to t+300), then t+700 (400 < 500) is also ignored, although it
            // comes 700 ms after the first.
            if (currentTimeMillis - it.getLastClickTime() >= 500L) {
                finish()
            }
            it.setLastClickTime(currentTimeMillis)
        }
        btnEditAnnouncement.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500L) {
                showEditDialog()
            }
            it.setLastClickTime(currentTimeMillis)
        }
        // Child views must be registered here for the child click listener below to be called for
        // them.
        announcementAdapter.addChildClickViewIds(R.id.btnMore, R.id.ivAvatar)
        announcementAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = announcementAdapter.data[position]
            when (view.id) {
                R.id.btnMore -> {
                    // A null selfNotice counts as someone else's notice and opens the SeedsDialog
                    // menu.
                    val selfNotice = item?.selfNotice ?: false
                    if (selfNotice) {
                        showMyEditDialog(item, position)
                    } else {
                        showMoreDialog(item)
                    }
                }
                R.id.ivAvatar -> {
                    // The profile screen receives the target id transformed by
                    // DataCenter.genUserIdEcpt, plus fixed source and match-from extras.
                    RingRouter.instance().route("/user/userHomeActivity")
                            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(item?.targetUserId))
                            .withString("KEY_SOURCE", "chatroom")
                            .withString("KEY_MATCH_FROM", "3")
                            .navigate()
                }
            }

        }
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorPrimary))
        refreshLayout.setOnRefreshListener {
            getAnnouncementList()
        }
    }

    // On success the row at the captured position is removed locally without reloading, and the
    // edit button is shown again. A false result shows the failure description, and null data does
    // nothing.
    private fun deleteMyAnnouncement(position: Int) {
        ChatRoomApi.operateMyAnnouncement("")
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<OperationResult?>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    toast(message.toString())
                }

                override fun onNext(data: OperationResult?) {
                    if (data != null) {
                        if (data.result) {
                            announcementAdapter.removeAt(position)
                            btnEditAnnouncement?.visibleOrGone(true)
                        } else {
                            toast(data.failedDesc.toString())
                        }
                    }
                }
            }))
    }

    // Built once and reused by every SeedsDialog; its id 4 is the one handled by the report branch
    // in showMoreDialog.
    private val reportSeeds: SeedsDialog.Operate by lazy {
        SeedsDialog.Operate(4, reportEntries())
    }

    // Shared by the create and the edit dialogs; the submitted content is ignored and the list is
    // simply fetched again.
    private val editActionCallback = object : EditAnnouncementDialog.EditActionCallback {

        override fun onSubmitContent(content: String?) {
            getAnnouncementList()
        }
    }

    private fun showEditDialog() {
        val editAnnouncementDialog = EditAnnouncementDialog.newInstance()
        editAnnouncementDialog.setEditActionCallback(editActionCallback)
        editAnnouncementDialog.show(supportFragmentManager)
    }

    fun getAnnouncementList() {
        announcementViewModel.getAnnouncementList()
    }

    // Seven fixed report reasons, none preselected; the chosen entry comes back to onSubmit as the
    // reason.
    private fun reportEntries(): MutableList<ReasonEntry> = mutableListOf(
        ReasonEntry("政治敏感", false),
        ReasonEntry("低俗色情", false),
        ReasonEntry("攻击辱骂", false),
        ReasonEntry("血腥暴力", false),
        ReasonEntry("广告引流", false),
        ReasonEntry("涉嫌诈骗", false),
        ReasonEntry("违法信息", false)
    )

    private fun observeViewModel() {
        announcementViewModel.announcementModel.observe(this) {
            refreshLayout.isRefreshing = false
            // A null model, a null list and an empty list all end in a fresh empty list, which
            // shows the empty view.
            val list = it?.groupPartyNoticeDetailModels
            if (null != list) {
                if (list.isEmpty()) {
                    announcementAdapter.setNewInstance(arrayListOf())
                } else {
                    announcementAdapter.setNewInstance(list)
                }
            } else {
                announcementAdapter.setNewInstance(arrayListOf())
            }

            // A null model or a null canCreate hides the button.
            btnEditAnnouncement?.visibleOrGone(it?.canCreate == true)
        }
    }


    private fun showMoreDialog(info: AnnouncementListModel.AnnouncementInfo?) {
        // Each menu item's id reflects the current state. If partyNoticed is true, id 24 is
        // offered, and picking it opens the confirmation that turns reminders off. If followed is
        // true, id 15 leads to an unfollow.
        val dismissFollow = SeedsDialog.Operate(if (info?.partyNoticed == true) 24 else 23)
        val operate3 = SeedsDialog.Operate(if (info?.followed == true) 15 else 1)
        val newInstance = SeedsDialog.newInstance()
        newInstance.setOperates(listOf(dismissFollow, operate3, reportSeeds))
        newInstance.setOnSubmitListener(object : SeedsDialog.OnSubmitListener {
            override fun onSubmit(operate: SeedsDialog.Operate?, entry: ReasonEntry?) {
                when (operate?.id) {
                    23 -> operateRemind(false, info?.targetUserId)
                    24 -> operateRemind(true, info?.targetUserId)
                    15 -> operateFollow(true, info?.targetUserId)
                    1 -> operateFollow(false, info?.targetUserId)
                    // The report uses the same transformed id as both target and target user, with
                    // the current user as author.
                    4 -> {
                        val targetId = DataCenter.genUserIdEcpt(info?.targetUserId)
                        val report = Complaint().apply {
                            targetType = ComplaintType.GROUP_PARTY_NOTICE
                            targetIdEcpt = targetId
                            targetUserIdEcpt = targetId
                            authorIdEcpt = DataCenter.getUserIdEcpt()
                            content = info?.content.toString()
                            reason = entry?.content.toString()
                        }
                        SeedsDialog.report(report)
                    }
                }
                // The dialog is dismissed after any id, including ones not matched above.
                newInstance.dismiss()
            }
        })
        newInstance.show(supportFragmentManager)
    }

    private fun showMyEditDialog(info: AnnouncementListModel.AnnouncementInfo?, position: Int) {
        // Index 0 opens the edit dialog prefilled with the notice's content, and index 1 deletes
        // it. The sheet is dismissed after either.
        ActionSheetDialog(this, arrayOf("编辑", "删除"), null).apply {
            layoutAnimation(null)
            setOnItemClickListener { _, _, which, _ ->
                when (which) {
                    0 -> {
                        val editAnnouncementDialog = EditAnnouncementDialog.newInstance()
                        editAnnouncementDialog.setEditActionCallback(editActionCallback)
                        editAnnouncementDialog.setContent(info?.content)
                        editAnnouncementDialog.show(supportFragmentManager)
                    }

                    1 -> {
                        deleteMyAnnouncement(position)
                    }
                }
                dismiss()
            }
            show()
        }
    }


    /**
     * 关注
     */
    private fun operateFollow(isDismiss: Boolean, targetUserId: String?) {
        // Both branches reload the list on success, so the next menu built by showMoreDialog reads
        // the updated followed flag. Errors get only the default handling, with no toast.
        if (isDismiss) {
            ChatRoomApi.unFollowUser(DataCenter.genUserIdEcpt(targetUserId)).autoBindLifecycle(this)
                .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }

                    override fun onNext(data: Any?) {
                        toast("取消关注成功")
                        announcementViewModel.getAnnouncementList()
                    }
                }))
        } else {
            // The preference flag is written before the request, whatever its outcome.
            SPUtils.put(R.string.sp_first_follow, true)
            ChatRoomApi.followUser(DataCenter.genUserIdEcpt(targetUserId)).autoBindLifecycle(this)
                .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }

                    override fun onNext(data: Any?) {
                        toast("关注成功")
                        announcementViewModel.getAnnouncementList()
                    }
                }))
        }
    }

    /**
     * 设置公告提醒
     */
    private fun operateRemind(isDismiss: Boolean, targetUserId: String?) {
        // Turning reminders on needs no confirmation. Turning them off first shows a dialog, and
        // only the button at index 1 goes on to the request.
        if (!isDismiss) {
            setRemind(targetUserId, isRemind = true)
        } else {
            // The dialog is not shown when the activity is finishing or destroyed.
            if (isDestroyed || isFinishing) return
            DialogUtil.showDialog(
                this,
                getString(R.string.create_room_tip3),
                getString(R.string.create_room_tip4),
                getString(R.string.sure_close),
                getString(R.string.keep_open)
            ) { index, dialog ->
                dialog.dismiss()
                if (index == 1) {
                    setRemind(targetUserId, isRemind = false)
                }
            }
        }
    }

    /**
     * 设置公告提醒
     */
    private fun setRemind(targetUserId: String?, isRemind: Boolean) {
        // select picks between "0" and "1" according to isRemind, and that string is the value
        // sent to setReminder.
        val remind = select(isRemind, "0", "1")
        ChatRoomApi.setReminder(
            "", DataCenter.genUserIdEcpt(targetUserId), remind
        ).autoBindLifecycle(this)
            .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<SetRemindResult>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    toast(message ?: "")
                }

                // The server's content text is shown as given, or an empty toast if it is missing,
                // and the list is reloaded so the next menu reads the new partyNoticed flag.
                override fun onNext(data: SetRemindResult?) {
                    toast(data?.content ?: "")
                    getAnnouncementList()
                }
            }))

    }
}
