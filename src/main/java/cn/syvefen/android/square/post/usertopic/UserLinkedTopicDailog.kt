/*
 * Shows a bottom-sheet dialog where the user links a post to one or more of their topics. Set
 * userTopics, postTags or postInnertags, currentPost and postId before the view is created.
 * onViewCreated first marks topics that are already on the post, then fills a wrapping flexbox
 * list and wires up the complete button. Each tap toggles a topic and refreshes the button. The
 * button sends the selected tag ids, appends the new tags to currentPost on success, and then
 * closes. SquareABUtils.inTopicAB() chooses whether inner tags or plain tags are read and written.
 */
package cn.syvefen.android.square.post.usertopic

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.square.R
import cn.syvefen.android.square.bean.Tag
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.UserTopic
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2
import cn.syvefen.android.square.publish.bean.InnerTag
import cn.syvefen.android.square.utils.SquareABUtils
import cn.syvefen.lib.widget.toast.MateToast

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.zego.ve.Log

import app.rx.MainThreadScheduler

import io.reactivex.functions.Consumer

import app.schedulers.RxSchedulers2

class UserLinkedTopicDailog : BaseBottomDialogFragment() {
    private lateinit var selectAdapter: TopicDailogAdapter
    private lateinit var topicSelectLayout: RecyclerView
    var topicComplete: TextView? = null
    var currentPost: Post? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
    var postId: Long = 0
    var postTags: ArrayList<Tag>? = null
    var postInnertags: ArrayList<InnerTag>? = null
    /**
     * The setter clears selected and inTopics on every topic, so flags from earlier use of the
     * same objects do not carry over. It must be set before onViewCreated, or the dialog closes
     * itself.
     */
    var userTopics: List<UserTopic>? = null
        set(value) {
            value?.forEach {
                it.selected = false
                it.inTopics = false
            }
            field = value
        }

    /**
     * The default reports an empty parameter map and a fixed page id; since the field is a var, it
     * can be replaced.
     */
    var params: IPageParams = object : IPageParams {
        override fun params(): MutableMap<String, Any> {
            return LinkedHashMap()
        }

        override fun id(): String {
            return "HomePage_Main"
        }
    }

    /**
     * Lazy, so activity is read only on first use, after the fragment is attached; items flow in
     * rows that wrap and start at the left.
     */
    private val flexboxLayoutManager: FlexboxLayoutManager by lazy {
        val manager = FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.STRETCH
        }
        manager
    }

    override fun getLayoutId(): Int {
        return R.layout.c_usr_linked_topic_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.HomeTransparentBottomSheetStyle)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    /**
     * The window exists by onStart, so the window is set up here: pinned to the bottom, full
     * width, as tall as its content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        val dialogWindow = dialog?.window
        val params: WindowManager.LayoutParams? = dialogWindow?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the adapter is built, so inTopics is already set when the first tap arrives.
        checkTagsinTopics()
        val container = view.findViewById<TouchSlideLinearLayout>(R.id.topic_dialog_rootlayout)
        container.setDialogFragment(this)
        topicSelectLayout = view.findViewById(R.id.topic_selected_layout)
        userTopics?.let {
            selectAdapter = TopicDailogAdapter(it, object : TopicItemClick {
                override fun listener(position: Int, userTopic: UserTopic) {

                    // A topic already on the post cannot be toggled; a toast is shown instead.
                    if (userTopic.inTopics) {
                        MateToast.showToast("该瞬间已在此精选话题下")
                    } else {
                        userTopic.selected = !userTopic.selected
                        if (userTopic.selected) {
                            SquarePostEventUtilsV2.trackClickHomePage_SelectFeedTopics()
                        }
                        selectAdapter.notifyItemChanged(position)
                    }
                    // Runs on every tap, including refused ones, so the button always matches the
                    // current selection.
                    changeComplete()

                }

                override fun add() {

                }

            }, SOURCE_TOPIC)
        } ?: run {
            // With no topics there is nothing to show, so the dialog closes and the rest of the
            // setup is skipped.
            dismissAllowingStateLoss()
            return
        }
        topicSelectLayout.layoutManager = flexboxLayoutManager
        topicSelectLayout.addItemDecoration(TopicItemDecoration())
        // This line is reached only when userTopics was set, so selectAdapter has been assigned.
        topicSelectLayout.adapter = selectAdapter

        topicComplete = view.findViewById(R.id.topic_complete)
        changeComplete()
        topicComplete?.setOnClickListener { postToTopics() }
    }

    /**
     * The button is marked selected when at least one topic is selected. For example, two topics
     * with one selected gives the selected state and color_s_00; with none selected it shows
     * color_s_19.
     */
    private fun changeComplete() {
        var hasSelect = false
        userTopics?.forEach { topic ->
            if (topic.selected) {
                hasSelect = true
            }
        }
        topicComplete?.isSelected = hasSelect
        topicComplete?.setTextColor(if (hasSelect) resources.getColor(R.color.color_s_00) else resources.getColor(R.color.color_s_19))

    }

    /**
     * Sets inTopics on each user topic whose tagName equals the name of one of the post's tags.
     * Inner tags are compared under the AB variant and plain tags otherwise. An empty or null tag
     * list leaves every flag false. A null userTopics closes the dialog, once for each tag.
     */
    private fun checkTagsinTopics() {
    if (SquareABUtils.inTopicAB()) {
        postInnertags?.let {
            if (it.size > 0) {
                it.forEach { tag ->
                    userTopics?.let {
                        it.forEach {
                            if (it.tagName == tag.name) {
                                it.inTopics = true
                            }
                        }

                    } ?: kotlin.run {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    } else {
        // 旧方案逻辑
        postTags?.let {
            if (it.size > 0) {
                it.forEach { tag ->
                    userTopics?.let {
                        it.forEach {
                            if (it.tagName == tag.name) {
                                it.inTopics = true
                            }
                        }

                    } ?: kotlin.run {
                        dismissAllowingStateLoss()
                    }

                }
            }
        }
    }

    }

    /**
     * Collects the selected topics into id strings for the request, Tag and InnerTag copies for
     * the post, and a markup suffix for the content.
     */
    private fun postToTopics() {
        val selectedTopics = ArrayList<String>()
        val selectedTags = ArrayList<Tag>()
        val selectedInnerTags = ArrayList<InnerTag>()
        var selectedTopicString = ""
        userTopics?.forEach { topic ->
            if (topic.selected) {
                selectedTopics.add(topic.tagId.toString())
                // Creates the missing lists so the addAll calls in the success callback have
                // somewhere to add; skipped when currentPost is null.
                if (currentPost?.tags == null && currentPost != null) {
                    currentPost!!.tags = ArrayList()
                }
                if (currentPost?.innerTags == null && currentPost != null) {
                    currentPost!!.innerTags = ArrayList()
                }
                val tag = Tag()
                tag.id = topic.tagId
                tag.tagId = topic.tagId
                tag.name = topic.tagName
                tag.postId = postId
                selectedTags.add(tag)
                val innnerTag = InnerTag()
                innnerTag.id = topic.tagId
                innnerTag.name = topic.tagName
                innnerTag.postId = postId
                selectedInnerTags.add(innnerTag)
                // Selecting A then B gives " <innerTag>#A</innerTag> <innerTag>#B</innerTag>";
                // each entry starts with a space.
                selectedTopicString = "$selectedTopicString <innerTag>#${topic.tagName}</innerTag>"
            }
        }
        // With nothing selected, the tap does nothing and the dialog stays open.
        if(selectedTopics.isEmpty()){
            return
        }
        SquarePostEventUtilsV2.trackClickHomePage_CompleteFeedTopics()
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // UNBOUND scope does not cancel it when the dialog goes away, which is why resources and
        // dismissal are guarded by isAdded.
        PostApiService.postToTopics(postId, selectedTopics)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(Consumer {
                if (it.success()) {
                    if (SquareABUtils.inTopicAB()) {
                        currentPost?.innerTags?.addAll(selectedInnerTags)
                        // Under the AB variant, the topic markup is also appended to the post
                        // text.
                        currentPost?.content = "${currentPost?.content}$selectedTopicString"
                    } else {
                        currentPost?.tags?.addAll(selectedTags)
                    }

                    if (isAdded) MateToast.showToast(getString(R.string.topic_add_success))
                } else {
                    MateToast.showToast(it.msg)
                }
                // Closes after both success and a server-side failure; after a network error the
                // dialog stays open so the user can retry.
                if (isAdded) dismissAllowingStateLoss()
            }, Consumer {
                if (isAdded) MateToast.showToast(getString(R.string.network_error))
                Log.e(SOURCE_TOPIC, "postToTopics", it)
            })

    }

    override fun initViews(view: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
