/*
 * Shows a group chat's party cards in a pager that collapses and expands, auto-advances while
 * expanded, and remembers per group whether the user hid it today. initView calls getPartyInfo,
 * which fetches the cards and passes them to attach; attach inflates the layout, wires the pager,
 * dots, more button and toggles, then picks the first state. The collapsed and expanded states are
 * set by expandContainer, reached through enterAnimation and exitAnimation, and startTimer only
 * runs once the up arrow is visible. The hide record is a JSON list in MMKV, cached in spList.
 */
package cn.syvefen.android.component.cg.groupChat.block

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.view.RingAvatarContainView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.dialog.GroupDynamicMoreDialog
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.adapter.GroupDynamicAdapter
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.view.GroupDynamicIndicatorView
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.api.GroupChatApi
import cn.syvefen.android.component.group.bean.GroupUserPartyCard
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.talnodor.rxretrofit.HttpSubscriber
import app.rx.MainThreadScheduler
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.io.Serializable
import java.util.concurrent.TimeUnit

class GroupDynamicBlock(blockContainer: Container) : ChatGroupBlock(blockContainer) {

    /**
     * Root of the inflated stub, set by attach; startTimer and onReceiveMessage return early while
     * it is null.
     */
    private var currentView: View? = null
    /**
     * Set once the panel was hidden today, either loaded at attach or saved by the arrow, so
     * saveHideToday writes at most once per block.
     */
    private var isHideToday = false
    /**
     * Cached hide records, loaded lazily by isHidedToday.
     */
    private var spList: List<SaveHideListData>? = null
    /**
     * Set by onDestroy so startTimer and a pending tick stop rescheduling.
     */
    private var isDestroyed = false
    /**
     * Last animated pixel offset in setCurrentItem, so each frame drags only by the delta since
     * the previous frame.
     */
    private var previousValue = 0
    /**
     * The single auto-scroll subscription; startTimer disposes the old one before making a new
     * one.
     */
    private var dispose: Disposable? = null

    private var list:List<GroupUserPartyCard>? = null

    /**
     * Card index (0 until size) of the selected page, kept by the page callback and read when the
     * panel expands.
     */
    var curPosition = 0
    /**
     * Does nothing for a null or empty list, so the stub stays uninflated. The cards are copied
     * before the adapter and listeners get them. With more than one card the pager starts at size
     * * 10000, and initDotView maps positions back with modulo: for 3 cards, 30000 % 3 = 0 is the
     * first card and 30004 maps to index 1.
     */
    internal fun attach(list: List<GroupUserPartyCard>?) {
        if (list.isNullOrEmpty()) return
        val listCopy = ArrayList<GroupUserPartyCard>()
        listCopy.addAll(list)
        this.list = listCopy
        val view = (rootView.findViewById<ViewStub>(R.id.groupDynamicLayout)).inflate()
        currentView = view
        val container = view.findViewById<ConstraintLayout>(R.id.container)
        val viewPager = container.findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = GroupDynamicAdapter(listCopy)
        if (listCopy.size > 1) {
            viewPager.setCurrentItem(listCopy.size * 10000, false)
        }
        initMore(container, listCopy)
        initDotView(viewPager, listCopy)

        container.findViewById<TextView>(R.id.tvTitleCount).text = "${listCopy.size}动态"
        val ivArrowUp = container.findViewById<ImageView>(R.id.ivArrowUp)
        // Collapses the panel, stops auto-scroll and records the hide for this group today; taps
        // within 500 ms of the last accepted tap are ignored.
        ivArrowUp.setOnClickListener {
            val lastClickTime = System.currentTimeMillis()
            if (lastClickTime - ivArrowUp.lastClickTime > 500) {
                ivArrowUp.lastClickTime = lastClickTime
                exitAnimation(container) { expandContainer(container, false) }
                stopTimer()
                saveHideToday(GroupChatDriver.instance?.groupId.toString())
            }
        }
        val tvTitleCount = container.findViewById<TextView>(R.id.tvTitleCount)
        // Expands the panel and only then starts the timer, because startTimer returns unless the
        // up arrow is already visible; it also tracks exposure of the card now shown.
        tvTitleCount.setOnClickListener {
            val lastClickTime = System.currentTimeMillis()
            if (lastClickTime - tvTitleCount.lastClickTime > 500) {
                tvTitleCount.lastClickTime = lastClickTime
                enterAnimation(container) {
                    expandContainer(container, true)
                    startTimer(viewPager, listCopy)
                    if(curPosition >= 0 &&curPosition < list.size)
                    GroupChatEventUtils.trackChatGroup_Statuses_Rotation_Exp(list[curPosition])
                }

            }
        }

        // The starting state comes from the stored hide record, and auto-scroll starts only if the
        // panel opens expanded.
        if (isHidedToday(GroupChatDriver.instance?.groupId.toString())) {
            expandContainer(container, false)
            isHideToday = true
        } else {
            expandContainer(container, true)
            startTimer(viewPager, listCopy)
        }

    }

    /**
     * Slides the container from EXPAND_Y back to 0 over 300 ms while the count fades out and the
     * arrow fades in. The view is disabled while running, so a second call returns at once. onEnd
     * runs on both end and cancel, so the final state is always applied.
     */
    internal fun enterAnimation(view: View, onEnd: () -> Unit) {
        if (!view.isEnabled) return
        val translationY = EXPAND_Y
        val anim = ValueAnimator.ofFloat(1f, 0f)
        anim.duration = 300
        anim.addUpdateListener {
            view.translationY = translationY * (it.animatedValue as Float)
            view.findViewById<TextView>(R.id.tvTitleCount).alpha = it.animatedValue as Float
            view.findViewById<ImageView>(R.id.ivArrowUp).alpha =
                1 - (it.animatedValue as Float)
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                onEnd.invoke()
                view.isEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) {
                onEnd.invoke()
                view.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}

        })
        anim.start()
        view.findViewById<TextView>(R.id.tvTitleCount).letVisible()
        view.findViewById<TextView>(R.id.tvTitleCount).alpha = 1f
        view.findViewById<ImageView>(R.id.ivArrowUp).letVisible()
        view.findViewById<ImageView>(R.id.ivArrowUp).alpha = 0f
        view.isEnabled = false
    }

    /**
     * Mirror of enterAnimation: animates 0 to 1, moving the container up to EXPAND_Y (-107 dp) as
     * the count fades in and the arrow fades out, with the same disable guard and onEnd on end or
     * cancel.
     */
    internal fun exitAnimation(view: View, onEnd: () -> Unit) {
        if (!view.isEnabled) return
        val translationY = EXPAND_Y
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 300
        anim.addUpdateListener {
            view.translationY = translationY * (it.animatedValue as Float)
            view.findViewById<TextView>(R.id.tvTitleCount).alpha = it.animatedValue as Float
            view.findViewById<ImageView>(R.id.ivArrowUp).alpha =
                1 - (it.animatedValue as Float)
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                onEnd.invoke()
                view.isEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) {
                onEnd.invoke()
                view.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}

        })
        anim.start()
        view.findViewById<TextView>(R.id.tvTitleCount).letVisible()
        view.findViewById<TextView>(R.id.tvTitleCount).alpha = 0f
        view.findViewById<ImageView>(R.id.ivArrowUp).letVisible()
        view.findViewById<ImageView>(R.id.ivArrowUp).alpha = 1f
        view.isEnabled = false
    }

    /**
     * Sets the final state at once. Expanded has translation 0, the count gone and the arrow
     * shown. Collapsed has translation EXPAND_Y, the count shown and the arrow gone. Arrow
     * visibility is what startTimer, onReceiveMessage and the page callback read as expanded.
     */
    internal fun expandContainer(view: View, isExpand: Boolean) {
        if (isExpand) {
            view.translationY = 0f
            view.findViewById<TextView>(R.id.tvTitleCount).letGone()
            view.findViewById<TextView>(R.id.tvTitleCount).alpha = 0f
            view.findViewById<ImageView>(R.id.ivArrowUp).letVisible()
            view.findViewById<ImageView>(R.id.ivArrowUp).alpha = 1f
        } else {
            view.translationY = EXPAND_Y
            view.findViewById<TextView>(R.id.tvTitleCount).letVisible()
            view.findViewById<TextView>(R.id.tvTitleCount).alpha = 1f
            view.findViewById<ImageView>(R.id.ivArrowUp).letGone()
            view.findViewById<ImageView>(R.id.ivArrowUp).alpha = 0f
        }

    }

    /**
     * Skips the fetch only when a stored group record says the user is not in the group; a missing
     * record still fetches. A successful response goes to attach, which ignores null or empty
     * lists.
     */
    private fun getPartyInfo() {

        GroupChatDbManager.getGroupInfo(GroupChatDriver.instance?.groupId) { groupBean ->
           if(groupBean != null && !groupBean.inGroup) return@getGroupInfo
            register(GroupChatApi.getGroupPartyInfo(GroupChatDriver.instance?.groupId.toString())
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<List<GroupUserPartyCard>?>() {
                    override fun onNext(resp: List<GroupUserPartyCard>?) {
                        SLogApi.i(TAG, "getPartyInfo resp $resp")
                        attach(resp)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }
                }))
            )

        }

    }

    /**
     * With one card or none the dot indicator is hidden and no page callback is registered.
     * Otherwise each selection is reduced modulo count for the dots, curPosition and tracking.
     * Exposure is tracked only while the arrow shows, so pages turned while collapsed are not
     * counted.
     */
    private fun initDotView(viewPager: ViewPager2, list: List<GroupUserPartyCard>) {
        val count = list.size
        if (count <= 1) {
            rootView.findViewById<GroupDynamicIndicatorView>(R.id.llDotContainer).letGone()
            return
        }
        rootView.findViewById<GroupDynamicIndicatorView>(R.id.llDotContainer).letVisible()

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                rootView.findViewById<GroupDynamicIndicatorView>(R.id.llDotContainer)
                    .updatePosition(position % count)
                curPosition = position % count
                currentView?.findViewById<ImageView>(R.id.ivArrowUp)?.let{
                    if(it.isVisiable()){
                        GroupChatEventUtils.trackChatGroup_Statuses_Rotation_Exp(list[position % count])
                    }
                }
            }
        })
        rootView.findViewById<GroupDynamicIndicatorView>(R.id.llDotContainer).inflateDot(count)
        rootView.findViewById<GroupDynamicIndicatorView>(R.id.llDotContainer).updatePosition(0)
    }

    /**
     * Fills the avatar strip with each card's name and colour and shows the count; tapping opens
     * the dialog with all cards, only when a fragment manager is present, and debounced to 500 ms.
     */
    private fun initMore(container: ConstraintLayout, list: List<GroupUserPartyCard>) {
        val avatarData = mutableListOf<RingAvatarModel>()
        for (i in list.indices) {
            val model = RingAvatarModel()
            model.avatarName = list[i].avatarName
            model.avatarColor = list[i].avatarColor
            avatarData.add(model)
        }
        container.findViewById<RingAvatarContainView>(R.id.moreAvatarLayout)
            .bindAvatars(avatarData)
        container.findViewById<TextView>(R.id.tvCount).text = "${list.size}动态"
        val more = container.findViewById<ConstraintLayout>(R.id.more)
        more.setOnClickListener {
            val lastClickTime = System.currentTimeMillis()
            if (lastClickTime - more.lastClickTime > 500) {
                more.lastClickTime = lastClickTime
                fragmentManager?.let { fm ->
                    GroupDynamicMoreDialog.newInstance(list)
                        .show(fm, "GroupDynamicMoreDialog")
                }
            }
        }

    }

    /**
     * Reads storage only on the first call and reuses spList afterwards. A record counts only if
     * its group matches and its time is today; a null time becomes 0 and so never counts.
     */
    private fun isHidedToday(groupId: String): Boolean {
        if (spList == null) {
            spList = GsonTool.jsonToArrayEntity(
                ChatMKVUtil.mmkv.getString(MMKV_KEY_HIDE_LIST, ""),
                SaveHideListData::class.java
            )
        }
        if (spList?.any { it.groupId == groupId && DateUtil.isToday(it.time ?: 0L) } == true) {
            // 今天隐藏过了
            return true
        }
        return false
    }

    /**
     * Rewrites the whole list on each save. An existing entry for the group is removed so the
     * fresh one goes to the end. A new group is added after dropping index 0 when 100 or more
     * entries exist, so at most 100 records are kept, oldest first.
     */
    internal fun saveHideToday(groupId: String) {
        if (isHideToday) return
        isHideToday = true

        val list = spList ?: GsonTool.jsonToArrayEntity(
            ChatMKVUtil.mmkv.getString(MMKV_KEY_HIDE_LIST, ""),
            SaveHideListData::class.java
        )

        val newList = mutableListOf<SaveHideListData>()
        newList.addAll(list)
        val index = list.indexOfFirst { it.groupId == groupId }
        if (index >= 0) {
            newList.removeAt(index)
        } else {
            if (list.size >= 100) {
                newList.removeAt(0)
            }
        }
        newList.add(SaveHideListData(groupId, System.currentTimeMillis()))
        ChatMKVUtil.putModelObjectList(MMKV_KEY_HIDE_LIST, newList)
    }

    /**
     * Scrolls by fake drag so the duration can be set. For width 1080 and a target one page ahead,
     * the animator runs 0 to 1080 and each frame drags by the negative of the new delta, so frames
     * of 0, 300 and 1080 drag by -300 and then -780. previousValue is reset first so the first
     * delta starts from zero.
     */
    private fun setCurrentItem(
        viewPager: ViewPager2, item: Int, duration: Long,
    ) {
        previousValue = 0
        var scrollAmount = item - viewPager.currentItem
        val valueAnimator = ValueAnimator.ofInt(0, viewPager.width * scrollAmount)
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val currentValue = (animation.animatedValue as? Int) ?: 0
                val currentPxToDrag = (currentValue - previousValue).toFloat()
                viewPager.fakeDragBy(-currentPxToDrag)
                previousValue = currentValue
            }
        })

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                viewPager.beginFakeDrag()
            }

            override
            fun onAnimationEnd(animator: Animator) {
                viewPager.endFakeDrag()
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })

        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.duration = duration
        valueAnimator.start()

    }

    /**
     * One stored hide record; time is epoch millis from the save.
     */
    data class SaveHideListData(val groupId: String, val time: Long?) : Serializable

    /**
     * Only the fold message reaches this block.
     */
    override fun canReceiveMessage(msgType: BizMessage): Boolean {
        return msgType == BizMessage.FOLD_GROUP_DYNAMIC_BLOCK
    }

    /**
     * Returns when there is no pager, fewer than two cards, no inflated view, the panel is
     * collapsed, or the block was destroyed. Every 5 seconds, starting after the first 5, it moves
     * one page forward over 300 ms on the main thread. A tick that finds the block destroyed
     * disposes the subscription.
     */
    internal fun startTimer(vp: ViewPager2?, list: List<GroupUserPartyCard>) {
        SLogApi.i(TAG,"startTimer")
        if (vp == null) return
        val size = list.size
        if (size <= 1) return
        if(currentView == null) return
        if (currentView?.findViewById<ImageView>(R.id.ivArrowUp)?.isVisiable() != true) return
        dispose?.dispose()
        if (isDestroyed) {
            return
        }
        val hoster = this
        dispose = Observable.interval(5000, 5000, TimeUnit.MILLISECONDS)
            .observeOn(MainThreadScheduler.mainThread()).subscribe {
                val currentItemPosition = vp.currentItem
                val targetPosition = currentItemPosition + 1
                SLogApi.i(TAG,"currentItemPosition=$currentItemPosition,targetPosition=$targetPosition,pager.clildcount=${vp.childCount},adater.count=${vp.adapter?.itemCount}")
                hoster.setCurrentItem(vp, targetPosition, 300)
                if (hoster.isDestroyed) {
                    dispose?.dispose()
                }
            }
    }

    /**
     * Disposing an already-disposed or null subscription has no effect, so this can be called at
     * any time.
     */
    internal fun stopTimer() {
        dispose?.dispose()
        SLogApi.i(TAG,"stopTimer")
    }

    /**
     * Starts the fetch that later calls attach.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        getPartyInfo()
    }

    /**
     * The flag is set after the timer stops, so a later startTimer call returns instead of
     * restarting.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        isDestroyed = true
    }
    /**
     * On the fold message the panel collapses and auto-scroll stops on the UI thread. If the arrow
     * is not showing, the panel is already collapsed and the lambda returns before stopTimer.
     * Unlike the arrow tap, no hide record is saved.
     */
    override fun onReceiveMessage(msgType: BizMessage, data: Any?) {
        when (msgType) {
            BizMessage.FOLD_GROUP_DYNAMIC_BLOCK -> {
                runOnUIThread {
                    currentView?.findViewById<ConstraintLayout>(R.id.container)?.let { container ->
                        if (container.findViewById<ImageView>(R.id.ivArrowUp)?.isVisiable() != true) {
                            return@runOnUIThread
                        }
                        exitAnimation(container) { expandContainer(container, false) }
                    }
                    stopTimer()
                }
            }
            else -> {}
        }
    }

    companion object {
        private const val TAG = "GroupDynamicBlock"
        private const val MMKV_KEY_HIDE_LIST = "group_dynamic_hide_list"

        /**
         * Vertical offset of the collapsed panel: 107 dp upward.
         */
        private val EXPAND_Y = -dp(107).toFloat()


    }
}
