/*
 * Shows one group entry (avatar, name, introduction, tags and a join button) from a
 * GroupClassifyDetailBean and wires two click paths. A click on the whole row reports to the
 * expose callback, asks the server for the group status, and opens the group info page only if the
 * server reports success. A click on the join button runs JoinGroupChecker; on success it updates
 * both the button and bean.joinStatus, so a later bind of the same bean shows the same state. The
 * source and callback are read when a click happens, not when bindData runs, so setting them after
 * binding still takes effect.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.BaseGroupResponse
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.callback.IItemExposeCallBack
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.HttpSubscriber

class GroupClassifyExposeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
	/**
	 * Optional listener; every call on it is null-safe, so when it is unset clicks still work but
	 * nothing is reported.
	 */
	private var itemExposeCallBack: IItemExposeCallBack? = null
	/**
	 * Sent as group_source when opening the group info page (0 when null), passed to
	 * JoinGroupChecker, and compared with SQUARE_RECOMMEND after a join.
	 */
	private var source: ApplySource? = null
	private var ivGroupAvatar: ImageView? = null
	private var tvGroupName: TextView? = null
	private var tvGroupDesc: TextView? = null
	private var rvTagContainer: GroupTagLayout? = null
	private var itemAll: View? = null

	init {
		inflate(context, R.layout.c_ct_group_chat_classify_detail_item, this)
		ivGroupAvatar = findViewById(R.id.ivGroupAvatar)
		tvGroupName = findViewById(R.id.tvGroupName)
		tvGroupName = findViewById(R.id.tvGroupName)
		tvGroupDesc = findViewById(R.id.tvGroupDesc)
		rvTagContainer = findViewById(R.id.rvTagContainer)
		itemAll = findViewById(R.id.item_all)
	}

	fun setApplySource(source: ApplySource?) {
		this.source = source
	}

	fun setItemExposeCall(itemExposeCallBack: IItemExposeCallBack?) {
		this.itemExposeCallBack = itemExposeCallBack
	}

	/**
	 * Each call replaces both click listeners, so a reused view only acts on the bean it was last
	 * bound to; a null bean returns early and leaves the earlier content and listeners in place.
	 */
	@JvmOverloads
	fun bindData(bean: GroupClassifyDetailBean?, position: Int = 0) {
		if (bean == null) {
			return
		}
		ivGroupAvatar?.let {
			// The avatar is sized to 50dp converted to pixels with the system display metrics.
			if (CDNSwitchUtils.isCutTestA()) {
				HeadHelper.loadAvatarPendantForImageView(
						bean.avatarUrl, it, TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP,
						50f, Resources.getSystem().displayMetrics
				).toInt()
				)
			} else {
				Glide.with(it.context)
						.load(bean.avatarUrl)
						.placeholder(R.drawable.c_ct_default_msg_avatar)
						.error(R.drawable.c_ct_default_msg_avatar)
						.into(it)
			}
		}
		tvGroupName?.let {
			it.paint?.apply {
				isFakeBoldText = true
			}
			it.text = bean.groupName
		}
		tvGroupDesc?.let {
			it.text = bean.introduction
			// A null introduction is treated as empty, so the description view is hidden instead
			// of showing blank space.
			it.visibleOrGone((bean.introduction ?: "").isNotEmpty())
		}
		rvTagContainer?.updateTag(bean)

		itemAll?.setOnClickListener { _ ->
			val curTime = System.currentTimeMillis()
			// The last-click time is saved after every click, including ignored ones, so the 500
			// ms window restarts on each tap: taps at 0, 300 and 600 ms open only once, because
			// 600 - 300 < 500.
			if (curTime - itemAll!!.getLastClickTime() >= 500L) {
				// The callback is told about the click before the status request returns, whatever
				// its result.
				itemExposeCallBack?.itemClick(bean, 0)
				// The item index passed to the callback is always 0 here; the position argument is
				// only used in the navigation extras below.
				GroupApi.checkGroupStatus(bean.groupId.toString()).subscribe(HttpSubscriber.create(object :
						RingNetCallback<BaseGroupResponse?>(true) {
					override fun onError(errorCode: Int, message: String?) {
						if (message.isNotEmpty()) {
							MateToast.showToast(message)
						}
					}


					// A null response does nothing; a response without success only shows its desc
					// as a toast.
					override fun onNext(response: BaseGroupResponse?) {
						response?.let {
							if (response.success) {
								RingRouter.instance().build("/chat/groupInfo")
										.withInt("group_source", source?.code ?: 0)
										.withLong("groupId", bean.groupId ?: 0L)
										.withInt("group_position", position)
										.navigate()
								return
							} else {
								MateToast.showToast(response.desc)
							}
						}
					}

				}))
			}
			// The time is stored on the row view itself, so each list item has its own debounce.
			itemAll!!.setLastClickTime(curTime)
		}
		val view: TextView = findViewById(R.id.tvJoin)
		// A missing status is treated as "can join", so a bean without joinStatus shows an enabled
		// join button unless the group is full.
		var joinStatus = bean.joinStatus
		if (joinStatus == null) {
			joinStatus = GroupClassifyStatus.STATUS_JOIN_GROUP.type
		}
		// Full groups (fullStatus == 1) disable the button in both the join and the apply states;
		// any status other than the three checked ones is shown as an already submitted
		// application.
		if (joinStatus == GroupClassifyStatus.STATUS_JOIN_GROUP.type) {
			if (bean.fullStatus == 1) {
				view.isEnabled = false
				view.setTextColor(view.context.resources.getColor(R.color.color_s_19))
				view.text = "已满员"
			} else {
				view.isEnabled = true
				view.setTextColor(view.context.resources.getColor(R.color.c_ct_color_fff_21f))
				view.text = GroupClassifyStatus.STATUS_JOIN_GROUP.typeDesc
			}
		} else if (joinStatus == GroupClassifyStatus.STATUS_APPLY_JOIN.type) {
			if (bean.fullStatus == 1) {
				view.isEnabled = false
				view.setTextColor(view.context.resources.getColor(R.color.color_s_19))
				view.text = "已满员"
			} else {
				view.isEnabled = true
				view.setTextColor(view.context.resources.getColor(R.color.c_ct_color_fff_21f))
				view.text = GroupClassifyStatus.STATUS_APPLY_JOIN.typeDesc
			}
		} else if (joinStatus == GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type) {
			view.isEnabled = false
			view.setTextColor(view.context.resources.getColor(R.color.color_s_19))
			view.text = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.typeDesc
		} else {
			view.isEnabled = false
			view.setTextColor(view.context.resources.getColor(R.color.color_s_19))
			view.text = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.typeDesc
		}

		// Uses the same 500 ms debounce as the row, with a separate timestamp on the button.
		view.setOnClickListener {
			val curTime = System.currentTimeMillis()
			if (curTime - view.getLastClickTime() >= 500L) {
				val fm =
						(AppListenerHelper.getTopActivity() as FragmentActivity).supportFragmentManager
				JoinGroupChecker.joinCheck(fm,
						JoinGroupChecker.convertCheckModel(bean, source),
						object : SimpleJoinGroupCallback() {
							// After an application is sent, the bean is marked as applied so that
							// a later bind keeps the button disabled.
							override fun applySuccess() {
								super.applySuccess()
								itemExposeCallBack?.applySuccessClick(bean, 0)
								view.isEnabled = false
								bean.joinStatus =
										GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
								view.text = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.typeDesc
								view.setTextColor(view.context.resources.getColor(R.color.color_s_19))
							}

							// Only a JoinGroupV2Bean result is handled; when success is false the
							// button stays enabled and only the desc toast is shown.
							override fun joinSuccess(result: Any?) {
								super.joinSuccess(result)
								if (result is JoinGroupV2Bean) {
									if (result.success) {
										view.isEnabled = false
										view.setTextColor(view.context.resources.getColor(R.color.color_s_19))
										bean.joinStatus =
												GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
										view.text =
												GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.typeDesc
										// Opening the group conversation depends on this
										// experiment value and on the source, and is skipped when
										// groupId is null.
										if (Exp.getValue("2100", Char::class, ExpUtils.default_(Char::class), false) as Char == 'a') {
											if (source != ApplySource.SQUARE_RECOMMEND) {//目前针对广场推荐，此时不跳转
												bean.groupId?.let {
													RingRouter.instance().build("/chat/conversationGroup")
															.withLong("groupID", it)
															.navigate()
												}
											}
										}
										itemExposeCallBack?.joinSuccessClick(bean, 0)
									}
									// The desc toast is shown whether or not the join succeeded.
									if (result.desc.isNotEmpty()) {
										ToastUtils.show(result.desc)
									}
								}
							}
						})
			}
			view.setLastClickTime(curTime)
		}
	}
}
