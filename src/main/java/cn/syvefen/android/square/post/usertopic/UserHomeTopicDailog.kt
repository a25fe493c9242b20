/*
 * A bottom-sheet dialog lets the user pick up to five featured topics from a paged list of
 * recommended ones and remove topics already picked. Two flexbox RecyclerViews share state: topics
 * backs selectAdapter and topicsRecommend backs recommandAdapter, and each tap changes both lists
 * and their selected flags before the server replies. Add and delete requests run on a background
 * scheduler, and on failure undoAdd or restoreTopic roll the local change back on the main thread.
 * The caller fills topics before onViewCreated builds the adapters from it, and onCreate starts
 * the first recommend request.
 */
package cn.syvefen.android.square.post.usertopic

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.UserTopic
import cn.syvefen.android.square.track.UserHomeEventUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

class UserHomeTopicDailog : BaseBottomDialogFragment() {

    /**
     * Invoked from onDismiss after the base class has run, so it fires whenever the dialog closes,
     * not only from the complete button.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    /**
     * Topics already chosen; onViewCreated hands this list to selectAdapter, so each change to it
     * here is followed by a notify call.
     */
    var topics = mutableListOf<UserTopic>()
    var topicsRecommend = mutableListOf<UserTopic>()
    /**
     * Paging cursor: -1 means no lastId is sent; otherwise it holds the tagId of the last topic in
     * the previous full page.
     */
    var tagId: Long = -1L
    private lateinit var currentNum: TextView
    var params:IPageParams= object : IPageParams {
        override fun params() = mutableMapOf<String, Any>()
        override fun id(): String = "HomePage_Main"
    }
    private lateinit var topicSelectLayout: RecyclerView
    private lateinit var topicChooseEmpty: ImageView
    private lateinit var topicRecommandLayout: RecyclerView
    private lateinit var recommandAdapter: TopicDailogAdapter
    private lateinit var selectAdapter: TopicDailogAdapter


    /**
     * Kept as a field rather than a local because changeEmpty also reads it.
     */
    private val flexboxLayoutManager: FlexboxLayoutManager by lazy {
        FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.STRETCH
        }
    }

    /**
     * Used both as the requested page size and as the threshold that decides whether a further
     * page exists.
     */
    val PAGE_SIZE = 10

    override fun initViews(view: View?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.topics_explain_icon).setOnClickListener {
            RingRouter.instance().build("https://app.example/feeling/#/?activityIdEcpt=MjFVeis3RVpLVjg9&pageIdEcpt=Z2dLQjhJeHlkbGM9&pageType=1").navigate()
        }
        view.findViewById<TouchSlideLinearLayout>(R.id.topic_dialog_rootlayout)
            .setDialogFragment(this)

        currentNum = view.findViewById(R.id.topic_current_num)
        topicChooseEmpty = view.findViewById(R.id.topic_choose_empty)
        topicSelectLayout = view.findViewById(R.id.topic_selected_layout)
        topicRecommandLayout = view.findViewById(R.id.topic_recommand_layout)

        // Incoming topics are already chosen, so they are shown as selected and deletable.
        topics.forEachIndexed { index, userTopic ->
            userTopic.selected = true
            userTopic.showDelete = true
        }
        recommandAdapter = TopicDailogAdapter(topicsRecommend, object : TopicItemClick {
            override fun listener(index: Int, topic: UserTopic) {
                // With five selected, tapping an unselected recommendation only shows a toast;
                // tapping an already selected one passes through and just refreshes its row.
                if ((topics.size >= 5) && !topic.selected) {
                    MateToast.showToast("精选话题最多5个")
                    return
                }
                if (!topic.selected) {
                    // A data-class copy goes into topics, so setting showDelete on it leaves the
                    // recommended row's own object unchanged.
                    val copy = topic.copy()
                    copy.showDelete = true
                    copy.selected = true
                    topics.add(copy)
                    selectAdapter.notifyDataSetChanged()
                    // The add request is sent after the local change; if it fails, undoAdd removes
                    // every selected entry with this tagId and clears the flag.
                    addTopics(topic.tagId)
                }
                topic.selected = true
                recommandAdapter.notifyItemChanged(index)
                currentNum.text = topics.size.toString()
                changeEmpty()
            }

            override fun add() {
            }
        }, "")
        selectAdapter = TopicDailogAdapter(topics, object : TopicItemClick {
            override fun listener(index: Int, topic: UserTopic) {
                // The server delete is sent before the local list changes and does not wait for
                // the result, so the row goes away at once and is put back if the request fails.
                removedTopics[topic.tagId] = topic
                deleteTopics(topic.tagId)
                // Recommendations are matched by tagName here, and only the first match is
                // cleared.
                var size = topicsRecommend.size
                for (i in 0 until size) {
                    if (topicsRecommend[i].tagName == topic.tagName) {
                        topicsRecommend[i].selected = false
                        recommandAdapter.notifyItemChanged(i)
                        break
                    }
                }
                // If index is past the end of topics, nothing is removed locally even though the
                // delete request has already been sent.
                if (topics.size > index) {
                    topics.removeAt(index)
                }
                selectAdapter.notifyDataSetChanged()
                currentNum.text = topics.size.toString()
                changeEmpty()
            }

            override fun add() {
            }

        }, "")
        topicSelectLayout.layoutManager = flexboxLayoutManager
        topicSelectLayout.addItemDecoration(TopicItemDecoration())
        topicSelectLayout.adapter = selectAdapter

        val recommendLayoutManager = FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.STRETCH
        }
        topicRecommandLayout.layoutManager = recommendLayoutManager
        topicRecommandLayout.addItemDecoration(TopicItemDecoration())
        topicRecommandLayout.adapter = recommandAdapter

        val complete = view.findViewById<TextView>(R.id.topic_complete)
        complete.isSelected = true
        complete.setOnClickListener {
            dismissAllowingStateLoss()
        }
        currentNum.text = topics.size.toString()
        changeEmpty()

        view.findViewById<TextView>(R.id.topic_recommand_refresh)
            .setOnClickListener {
                requestRecommendTopics()
            }
        view.findViewById<ImageView>(R.id.topic_recommand_refresh_icon)
                .setOnClickListener {
                    requestRecommendTopics()
                }
    }

    /**
     * Shows either the selected list or the empty image, depending on whether topics has any
     * entries.
     */
    fun changeEmpty() {
        topicSelectLayout.isVisible = (topics.size > 0)
        topicChooseEmpty.isVisible = (topics.size <= 0)
        topicSelectLayout.post {
            flexboxLayoutManager.flexLines.size.toString()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The listener runs from onDismiss, once for each close.

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.HomeTransparentBottomSheetStyle)

        // Requested in onCreate, so the first page is fetched while the view is still being
        // created.
        requestRecommendTopics()
    }


    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        val attr = window?.attributes
        attr?.gravity = Gravity.BOTTOM
        // -1 is MATCH_PARENT, giving full width; height is fixed at 454dp converted to pixels.
        attr?.width = -1
        attr?.height = ScreenUtils.dpToPx(454F).toInt()
        dialog?.window?.attributes = attr
    }

    override fun getLayoutId(): Int {
        return R.layout.c_usr_topic_dialog
    }


    private fun addTopics(tagId: Long) {
        UserHomeEventUtils.trackClickHomePage_AddDelicateTopic(params)
        PostApiService.addTopic(tagId)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe({
                    if (!it.success()) undoAdd(tagId)
                }, {
                    undoAdd(tagId)
                })
    }

    /**
     * Topics whose delete request is still pending, keyed by tagId, so a failed delete can restore
     * the same object; the entry is dropped on either outcome.
     */
    private val removedTopics = mutableMapOf<Long, UserTopic>()

    /**
     * Unlike the delete path, recommendations are matched by tagId here, and every match is
     * cleared rather than only the first.
     */
    private fun undoAdd(tagId: Long) {
        topics.removeAll { it.tagId == tagId }
        topicsRecommend.forEachIndexed { i, t ->
            if (t.tagId == tagId) {
                t.selected = false
                recommandAdapter.notifyItemChanged(i)
            }
        }
        selectAdapter.notifyDataSetChanged()
        currentNum.text = topics.size.toString()
        changeEmpty()
    }

    private fun restoreTopic(topic: UserTopic) {
        // Skips a topic whose tagId is already in the list, so no duplicate appears; a restored
        // topic goes to the end, not back to its old position.
        if (topics.any { it.tagId == topic.tagId }) return
        topics.add(topic)
        topicsRecommend.forEachIndexed { i, t ->
            if (t.tagName == topic.tagName) {
                t.selected = true
                recommandAdapter.notifyItemChanged(i)
            }
        }
        selectAdapter.notifyDataSetChanged()
        currentNum.text = topics.size.toString()
        changeEmpty()
    }


    /**
     * The parameter shadows the field; selected is only ever set to true here, so a fresh page
     * shows the current picks without clearing any flags.
     */
    private fun changeRecommand(topicsRecommend:  MutableList<UserTopic>) {
        topicsRecommend.forEachIndexed { index, userTopic ->
            topics.forEachIndexed { subIndex, subTopic ->
                if (subTopic.tagName == userTopic.tagName) {
                    userTopic.selected = true
                }
            }
        }
    }

    private fun deleteTopics(tagId: Long) {
        UserHomeEventUtils.trackClickHomePage_DeleteDelicateTopic(params)

        PostApiService.deleteTopics(tagId)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe({
                    // Removing the entry first means a later response for the same tagId finds
                    // nothing and restores nothing.
                    removedTopics.remove(tagId)?.let { t -> if (!it.success()) restoreTopic(t) }
                }, {
                    removedTopics.remove(tagId)?.let { t -> restoreTopic(t) }
                })
    }

    private fun requestRecommendTopics() {
        val map = hashMapOf<String, Any>()
        // Without a cursor, the server is asked for its first page.
        if (tagId != -1L) {
            map["lastId"] = tagId
        }
        map["pageSize"] = PAGE_SIZE
        PostApiService.getRecommendTopics(map)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe({
                    if (it.success()) {
                        // The field is replaced with the response list and the adapter gets the
                        // same list on the next lines; on error only the stack trace is printed
                        // and the current list stays.
                        topicsRecommend = it.data
                        changeRecommand(topicsRecommend)
                        // A full page of 10 sets the cursor to its tenth tagId, so the next
                        // refresh continues after it; a page of 7, or an empty one, resets it to
                        // -1, so the next refresh starts from the first page again and last() is
                        // never called on an empty list.
                        tagId = if (topicsRecommend.size < PAGE_SIZE) -1L else topicsRecommend.last().tagId
                        recommandAdapter.topics = topicsRecommend
                        recommandAdapter.notifyDataSetChanged()
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                })
    }


}
