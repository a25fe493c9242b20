/*
 * Shows one user's home-page post feed in a RecyclerView, with an optional topic bar as a list
 * header, and keeps it in step with UserSquareVM results and EventBus events. initView registers
 * for events, reads the arguments, configures the shared SquareAdapterDataAction, sets up the list
 * and observes three LiveData streams. The first onResume calls loadData(1). loadData records
 * mLoadType and resets or keeps the lastId cursor, then asks the view model for all posts or for
 * one topic's posts, depending on mTagId. The observers read mLoadType to choose between replacing
 * the list, appending to it, showing the empty view or falling back to the cache, and each
 * non-empty page moves lastId to its last post.
 */
package cn.syvefen.android.component.square.post

import android.content.DialogInterface
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.daldedex.android.utils.MateScreenUtil
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.base.BaseVmFragment
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.square.mvvm.UserSquareVM
import cn.syvefen.android.component.usercenter.bean.HomePagePostModel
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareMemoryCache
import cn.syvefen.android.square.bean.GetAddExcellentBean
import cn.syvefen.android.square.bean.UserHomeDataEvent
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.component.OnItemPartClickListener
import cn.syvefen.android.square.component.SquareAdapterDataAction
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.databinding.CSqLayoutUserSquareFragmentBinding
import cn.syvefen.android.square.databinding.CUsrHomeTopicBinding
import cn.syvefen.android.square.event.AddExcellentChangeEvent
import cn.syvefen.android.square.event.PostVisibleEvent
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.UserTopic
import cn.syvefen.android.square.post.bean.UserTopicList
import cn.syvefen.android.square.post.usertopic.UserHomeTopicDailog
import cn.syvefen.android.square.publish.event.CoauthorEvent
import cn.syvefen.android.square.track.SquareAnalyticsEvent
import cn.syvefen.android.square.track.UserHomeEventUtils
import cn.syvefen.android.square.utils.HomeCacheTable
import cn.syvefen.android.square.utils.RecycleAutoUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.core.select
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.util.ThreadUtil
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.greenrobot.eventbus.Subscribe

/**
 * Subclasses can override initParams, observeViewModel, release and
 * handleEvent(AddExcellentChangeEvent). mUserSquareVM comes from ViewModelProvider(this), so it is
 * scoped to this fragment.
 */
open class BaseUserSquareFragment :
    BaseVmFragment<CSqLayoutUserSquareFragmentBinding, UserSquareVM>() {
    /**
     * Read from the "key_user_home_source" argument in initParams and defaults to 0 when the
     * argument is absent.
     */
    protected var mUserHomeSource = 0
    /**
     * Id of the user whose posts are shown, read from the "userIdEcpt" argument. Comparing it with
     * DataCenter.getUserIdEcpt() decides whether this is the viewer's own page, which turns on
     * cache saving and the cache fallback.
     */
    protected var mUserIdEcpt: String? = null
    /**
     * Set only when a refresh of the all-posts list returns posts. It stays -1 until then and is
     * not updated by load-more pages.
     */
    var earliestPostTime = -1L
    var iPageParams: IPageParams? = null

    /**
     * Topics from the last topicListLiveData result, without the "全部" entry. topicsHasChanged
     * compares the dialog's result against this list.
     */
    private val mUserTopics by lazy { mutableListOf<UserTopic>() }
    /**
     * Filled with the dialog's topics when the topic dialog is dismissed.
     */
    internal val mNewUserTopics by lazy { mutableListOf<UserTopic>() }

    /**
     * Both values are lazy, so the first access to the adapter also creates the data action.
     * initDataAction fills in that data action before the list is attached.
     */
    val mUserSquareAdapter by lazy { SquareUserAdapter(mUserSquareDataAction) }
    val mUserSquareDataAction by lazy { SquareAdapterDataAction() }
    protected val mUserSquareVM: UserSquareVM by lazy {
        ViewModelProvider(this)[UserSquareVM::class.java]
    }
    /**
     * Makes sure the topic header view is added to the adapter only once, even though topic
     * results can arrive many times.
     */
    private var isTopicAdd = false

    private val mTopicItemClick by lazy {
        object : TopicItemClick {

            /**
             * The dialog edits mUserSquareDataAction.userTopics, which is a deep copy, so
             * mUserTopics keeps the old list for comparison. The cast fails if userTopics is null
             * or not a MutableList.
             */
            override fun add() {
                //添加话题
                UserHomeEventUtils.trackClickHomePage_SetDelicateTopic(iPageParams)
                val dialog = UserHomeTopicDailog()
                dialog.apply {
                    topics = mUserSquareDataAction.userTopics as MutableList<UserTopic>
                    dismissListener = DialogInterface.OnDismissListener {
                        mNewUserTopics.clear()
                        mNewUserTopics.addAll(this.topics)
                        // topicsHasChanged returns true when the lists match, so this branch runs
                        // only after an edit. It then switches back to all posts (tag -1) and
                        // reloads from the first page.
                        if (!topicsHasChanged()) {
                            mTagId = -1L
                            lastId = -1L
                            loadData(3) //添加/删除/选择话题后立即请求新帖
                        }
                    }
                    // Throws if iPageParams was never set before the user taps add.
                    params = iPageParams!!
                    show(childFragmentManager, "")
                }
            }

            /**
             * The "全部" entry carries tag id -1, so tapping it switches back to the unfiltered
             * feed. Load type 3 makes loadData reset lastId, so the chosen topic starts at its
             * first page.
             */
            override fun listener(i: Int, topic: UserTopic) {
                //话题选择事件
                UserHomeEventUtils.trackClickHomePage_SwitchDelicateTopic(iPageParams)
                if (mTagId != topic.tagId)
                    mTagId = topic.tagId
                loadData(3) //添加/删除/选择话题后立即请求新帖
            }
        }
    }

    /**
     * Shown by showEmptyView whenever a refresh ends with no posts to display.
     */
    private val mCommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyMarginTop = MateScreenUtil.dp2px(30f)
            emptyDesc = "该话题下没有帖子哦~"
            emptyImage = R.drawable.img_empty_chat
        }
    }


    /**
     * Created once from the RecyclerView's context and reused as the header. Each new topic result
     * rebinds the same holder.
     */
    private val userTopicHolder: BaseSquareViewHolder<RingMultiItem, CUsrHomeTopicBinding> by lazy {
        PostUserTopicFactory().createViewHolder(binding.userSquareRecyclerView)
    }

    /**
     * 加载类型
     * 1,首次默认加载
     * 2,下拉
     * 3,topic选择使用
     * 4,上拉
     */
    protected var mLoadType = 1
    /**
     * Makes onResume trigger the initial load only on the first resume.
     */
    private var isFirstLoad = true
    /**
     * -1 means the all-posts feed. A positive value selects getTopicPosts and is sent as "tagId".
     */
    internal var mTagId = -1L
    /**
     * Paging cursor holding the id of the last post shown. Any value of 0 or below is left out of
     * the request, which asks for the first page.
     */
    internal var lastId = -1L

    fun getTagId(): Long = mTagId

    /**
     * Called from onDetach. It drops the adapter's click and load-more listeners and unregisters
     * both the adapter and this fragment from the event bus.
     */
    protected open fun release() {
        mUserSquareAdapter.setOnItemClickListener(null)
        mUserSquareAdapter.loadMoreModule.setOnLoadMoreListener(null)
        MartianEvent.unregister(mUserSquareAdapter)
        MartianEvent.unregister(this)
    }

    override fun initView() {
        // Paired with MartianEvent.unregister(this) in release, which runs on detach.
        MartianEvent.register(this)
        initParams()
        initDataAction() //一定要在mUserIdEcpt赋值后
        initRecyclerView()
        // Only wiring happens here; no request starts until the first onResume.
        observeViewModel()
    }

    protected open fun initParams() {
        arguments?.let {
            mUserIdEcpt = it.getString("userIdEcpt")
            mUserHomeSource = it.getInt("key_user_home_source", 0)
        }
    }

    private fun initDataAction() {
        with(mUserSquareDataAction) {
            lifecycle = this@BaseUserSquareFragment.lifecycle
            // TextUtils.equals treats two nulls as equal, so a missing argument and a missing
            // logged-in id still count as the viewer's own page.
            isMine = TextUtils.equals(DataCenter.getUserIdEcpt(), mUserIdEcpt)
            source = select(isMine, "MINE_PAGE", "")
            fragmentManager = childFragmentManager
            // Closing a dialog started from a list item redraws every row.
            dismissListener = DialogInterface.OnDismissListener {
                mUserSquareAdapter.notifyDataSetChanged()
            }
            //注册点击事件回调
            onItemPartClickListener = object : OnItemPartClickListener {

                // These callbacks only record click events. With a null post, post?.id.toString()
                // sends the text "null" as pId.
                override fun onItemAudioClick(post: Post?) {
                    PlatformUBTRecorder.onEvent("clk",
                        "HomePage_PostAudio",
                        "pId",
                        post?.id.toString(),
                        "mode",
                        "0",
                        "audioType",
                        "audio")
                }

                override fun onItemPictureClick(post: Post?) {
                    PlatformUBTRecorder.onEvent("clk",
                        "HomePage_PostImage",
                        "pId",
                        post?.id.toString())
                }

                override fun onItemVideoClick(post: Post?) {
                    PlatformUBTRecorder.onEvent("clk",
                        "HomePage_PostVideo",
                        "pId",
                        post?.id.toString())
                }

                override fun onItemVoteClick(post: Post?) {
                }

                override fun onItemPOIClick(post: Post?) {
                    PlatformUBTRecorder.onEvent("clk",
                        "HomePage_PostPOI",
                        "pId",
                        post?.id.toString())
                }

                override fun onItemTagClick(post: Post?, tagId: String?) {
                    PlatformUBTRecorder.onEvent("clk",
                        "HomePage_PostTag",
                        "pId",
                        post?.id.toString(),
                        "tId",
                        tagId)
                }

                // Sends the same event name as onItemAudioClick, told apart only by mode "1"
                // instead of "0".
                override fun onPartakeCreateBtnClick(post: Post?) {
                    PlatformUBTRecorder.onEvent("clk",
                        "HomePage_PostAudio",
                        "pId",
                        post?.id.toString(),
                        "mode",
                        "1")
                }
            }
        }
    }

    private fun initRecyclerView() {
        with(binding.userSquareRecyclerView) {
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context)
            adapter = mUserSquareAdapter

            // Drives auto-play for the view with id videoPlayer as the list scrolls.
            addOnScrollListener(AutoPlayListener(R.id.videoPlayer))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }

        mUserSquareAdapter.apply {
            // Keeps header views, such as the topic bar, visible while the empty view is shown.
            headerWithEmptyEnable = true
            // Load type 4 keeps lastId, so the next page continues after the last post shown.
            loadMoreModule.setOnLoadMoreListener { loadData(4) }
            // Reports each post's exposure together with its visible time in milliseconds.
            RecycleAutoUtils(binding.userSquareRecyclerView, false, true).setCallback { data: Post, timeMillis: Long ->
                PlatformUBTRecorder.onExposureEvent("HomePage_PostWatch", "pId", data.id.toString(),"vTime",timeMillis.toString())
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        release()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes do not reload. Refreshes after that come from topic actions and events.
        if (isFirstLoad) {
            isFirstLoad = false
            loadData(1)
        }
    }

    /**
     * Used only when the viewer's own page gets no data on a refresh. Setting lastId from the
     * cached list lets load-more continue after the cached posts. A missing or empty cache shows
     * the empty view.
     */
    private fun loadCache() {
        HomeCacheTable.getPost()?.postList?.let {
            if (it.isNotEmpty()) {
                mUserSquareAdapter.isUseEmpty = false
                mUserSquareAdapter.setList(it)
                lastId = it[it.size - 1].id
            } else {
                showEmptyView()
            }
        } ?: run {
            showEmptyView()
        }
    }

    /**
     * Queues the write through ThreadUtil.postIdle and then LightExecutor.io(), so the cache table
     * is not written inside the observer.
     */
    private fun saveCache(data: HomePagePostModel) {
        ThreadUtil.postIdle {
            LightExecutor.io().scheduleDirect {
                HomeCacheTable.putPost(data.homePagePostInfo)
            }
        }
    }

    /**
     * 首页 topic
     */
    private fun loadTopics() {
        // The result arrives through topicListLiveData.
        mUserSquareVM.getTopics(mUserIdEcpt)
    }

    /**
     * Types 1 to 3 are refreshes: they reset lastId and request the excellent-info tip. They
     * reload topics only while no tag is selected. For example, loadData(3) with mTagId 42 skips
     * loadTopics and calls getTopicPosts without a lastId. Type 4 keeps the cursor as it is.
     */
    fun loadData(type: Int) {
        mLoadType = type
        //刷新
        if (type in 1..3) {
            lastId = -1
            if (mTagId == -1L){
                loadTopics()
            }
            requestAddExcellentInfo()
        }
        loadUserSquarePosts()
    }

    private fun loadUserSquarePosts() {
        if (mTagId == -1L) {
            // Page tracking is recorded only for all-posts requests.
            SquareAnalyticsEvent.trackHomePageParams(mUserIdEcpt, javaClass.simpleName,iPageParams?.id())
            mUserSquareVM.getUserHomeList(buildParams())
        } else {
            mUserSquareVM.getTopicPosts(buildParams())
        }
    }

    //获取请求参数
    private fun buildParams(): MutableMap<String, Any> {
        // Example: with mUserIdEcpt "u", mTagId -1 and lastId 900, the map is userIdEcpt=u,
        // lastId=900, firstVisitFlag="0", orderType="DESC".
        return mutableMapOf<String, Any>().apply {
            mUserIdEcpt?.let {
                put("userIdEcpt", it)
            }
            if (mTagId > 0L) {
                put("tagId", mTagId)
            }
            if (lastId > 0L) {
                put("lastId", lastId)
            }
            put("firstVisitFlag","0")
            put("orderType", "DESC")
        }
    }

    /**
     * All three observers use this fragment as the lifecycle owner.
     */
    protected open fun observeViewModel() {
        mUserSquareVM.topicListLiveData.observe(this) {
            // mUserTopics is cleared before the null check, so a null result empties it but leaves
            // the header as it was.
            mUserTopics.clear()
            it?.tagInfoDTOS?.let { list -> mUserTopics.addAll(list) }
            var list = it?.tagInfoDTOS
            if (it == null) return@observe

            //有话题列表或 hasPool 时展示话题栏
            if (it.hasPool && list.isNullOrEmpty()) list = arrayListOf()
            if ((list.isNotEmpty()) || it.hasPool) {
                mUserSquareDataAction.hasTopic = true
                // The copy is taken before "全部" is inserted, so neither the dialog list nor
                // mUserTopics contains that entry.
                mUserSquareDataAction.userTopics = deepCopy(list)
                // Tag id -1 in this entry maps back to the all-posts feed in listener.
                list?.add(0, UserTopic(-1L, "全部", true, false))
                with(UserTopicList(list!!)){
                    refresh = true
                    mUserSquareDataAction.itemClick = mTopicItemClick
                    userTopicHolder.apply {
                        onCreateViewHolder(mUserSquareDataAction)
                        onBindViewHolder(this@with, -1)
                        // Later results only rebind the holder that is already in the header.
                        if(!isTopicAdd){
                            isTopicAdd = true
                            mUserSquareAdapter.setHeaderView(userTopicHolder.itemView,mUserSquareAdapter.headerLayoutCount)
                        }
                    }
                }
            }
        }
        mUserSquareVM.topicPostListLiveData.observe(this) {
            it?.topicList?.let {
                if (it.postList.isNullOrEmpty()) {
                    // An empty page on load-more ends paging. An empty page on a refresh shows the
                    // empty view.
                    if (mLoadType == 4) {
                        //上拉加载
                        mUserSquareAdapter.loadMoreModule.loadMoreEnd(false)
                    } else if (mLoadType in 1..3) {
                        showEmptyView()
                    }
                } else {
                    if (mLoadType in 1..3) {
                        mUserSquareAdapter.isUseEmpty = false
                        mUserSquareAdapter.setList(it.postList)
                    } else {
                        mUserSquareAdapter.loadMoreModule?.loadMoreComplete()
                        mUserSquareAdapter.addData(it.postList!!)
                    }

                    // Moves the cursor to the last post of this page, for both refresh and append.
                    lastId = it.postList!![it.postList!!.size - 1].id
                }
            } ?: run {
                // A missing topicList shows the empty view on a refresh. On load-more it marks the
                // load as failed, which allows a retry.
                if (mLoadType in 1..3) {
                    showEmptyView()
                } else if (mLoadType == 4) {
                    mUserSquareAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }
        mUserSquareVM.allPostListLiveData.observe(this) {
            it?.homePagePostInfo?.let { info ->
                if (info.postList.isNullOrEmpty()) {
                    if (mLoadType == 4) {
                        //上拉加载
                        mUserSquareAdapter.loadMoreModule.loadMoreEnd(false)
                    } else if (mLoadType in 1..3) {
                        showEmptyView()
                    }
                } else {
                    if (mLoadType in 1..3) {
                        mUserSquareAdapter.isUseEmpty = false
                        mUserSquareAdapter.setList(info.postList)
                        // Taken only from refresh pages.
                        earliestPostTime = info.earliestPostTime
                        //若本人的主页数据则保存缓存
                        if (DataCenter.getUserIdEcpt() == mUserIdEcpt) {
                            // Only the viewer's own first page is cached, and loadCache reads it
                            // back.
                            saveCache(it)
                        }
                    } else {
                        mUserSquareAdapter.loadMoreModule?.loadMoreComplete()
                        mUserSquareAdapter.addData(info.postList!!)
                    }

                    lastId = info.postList!![info.postList!!.size - 1].id
                }
            } ?: run {
                //本人主页无数据时读取缓存
                if (mLoadType in 1..3 && DataCenter.getUserIdEcpt() == mUserIdEcpt) {
                    loadCache()
                } else if (mLoadType == 4) {
                    mUserSquareAdapter.loadMoreModule.loadMoreFail()
                }

            }
        }
    }

    /**
     * 深度拷贝
     */
    private fun deepCopy(userTopics: ArrayList<UserTopic>?): ArrayList<UserTopic>? {
        //深拷贝。
        return try {
            //将对象写到流里
            val bo = ByteArrayOutputStream()
            // Makes a round trip through Java serialization. If any element cannot be serialized,
            // or the input is null (readObject returns null and the cast to a non-null list
            // fails), the exception is logged and the result is null.
            val oo = ObjectOutputStream(bo)
            oo.writeObject(userTopics);
            //从流里读出来
            val bi = ByteArrayInputStream(bo.toByteArray())
            val oi = ObjectInputStream(bi)
            oi.readObject() as ArrayList<UserTopic>
        } catch (e: Exception) {
            SLogApi.e("User_Personal", "deepCopy :" + e.message)
            null
        }
    }


    /**
     * topics有没有变化
     */
    internal fun topicsHasChanged(): Boolean {
        //数量相等&&都相同
        if (!(mUserTopics.size == mNewUserTopics.size)) return false
        // Returns true when both lists have the same size and every old topic is found in the new
        // list by equals. So true means the topics did not change.
        mUserTopics.forEach {
            if (!mNewUserTopics.contains(it)) return false
        }
        return true
    }

    private fun deletePostItem(postId: Long) {
        // Removes only the first Post with this id. If nothing matches, the list is left
        // unchanged.
        val item =  mUserSquareAdapter.data.firstOrNull { data -> data is Post && data.id == postId}
        if(item != null){
            mUserSquareAdapter.remove(item)
        }
        //删除帖子后如果无帖子则显示无数据提示
        if(mUserSquareAdapter.data.isEmpty()) showEmptyView()
    }

    private fun showEmptyView() {
        with(mUserSquareAdapter) {
            // Clearing the data first lets the adapter show the empty view.
            setList(null)
            setEmptyView(mCommonEmptyView)
        }
    }

    /**
     * 更新帖子的共创者
     */
    @Subscribe
    fun handleCoauthorEvent(event: CoauthorEvent){
        val postId = event.postId
        // The return leaves the whole method after the first matching post has been updated and
        // rebound.
        mUserSquareAdapter.data.forEachIndexed { index, data ->
            if (data is Post && data.id == postId) {
                data.coauthor = event.coauthor
                mUserSquareAdapter.setData(index, data)
                return
            }
        }
    }

    /**
     * 刷新优秀入驻提示
     */
    @Subscribe
    open fun handleEvent(event: AddExcellentChangeEvent?) {
        // Redraws the tip in the topic header from SquareMemoryCache.
        updateAddExcellentLayout()
    }

    /**
     * 刷新帖子
     */
    @Subscribe
    fun handlePostVisibleEvent(event: PostVisibleEvent) {
        val post = event.post ?: return
        // Swaps in the event's post object and returns after the first match.
        mUserSquareAdapter.data.forEachIndexed { index, data ->
            if (data is Post && data.id == post.id) {
                mUserSquareAdapter.setData(index, post)
                return
            }
        }
    }

    /**
     * 个人主页图片预览数据
     */
    @Subscribe
    fun handleEvent(event: UserHomeDataEvent) {
        val data = mUserSquareAdapter.data
        // Passes the adapter data as a list of posts when it is a MutableList, and null otherwise.
        // The cast is unchecked, so header or other items in the list are not filtered out.
        ImagePreviewHelper.addMediaPosts(if (data is MutableList<*>) data as? MutableList<Post>  else null, event.currentPost)
    }




    /**
     * 请求优秀入驻推荐信息
     */
    fun requestAddExcellentInfo() {
        // Saves the result in SquareMemoryCache, or clears it on error. In both cases the header
        // tip is then redrawn.
        PostApiService.getAddExcellentInfo(object : SimpleHttpCallback<GetAddExcellentBean?>() {
            override fun onError(errCode: Int, errorMsg: String) {
                super.onError(errCode, errorMsg)
                SquareMemoryCache.addExcellentInfo = null
                updateAddExcellentLayout()
            }

            override fun onNext(bean: GetAddExcellentBean?) {
                SquareMemoryCache.addExcellentInfo = bean
                updateAddExcellentLayout()
            }
        })
    }


    /**
     * 更新优秀入驻提示
     */
    private fun updateAddExcellentLayout() {
        // Reading userTopicHolder creates the header holder if it does not exist yet. The cast
        // requires the factory to have returned a PostUserTopicHolder.
        if (userTopicHolder != null) {
            (userTopicHolder as PostUserTopicHolder).updateTipLayout()
        }
    }


    @Subscribe
    fun handleEvent(message: EventMessage?) {
        // Adding a post or refreshing reloads with type 3 and keeps the current tag. Delete and
        // gift events are ignored when obj is not a Long or a Post.
        message?.let {
            when (it.action) {
                EventAction.ACTION_POST_ADD -> {//刷新广场列表
                    loadData(3)
                }

                EventAction.ACTION_POST_DELETE -> {
                    //删除帖子
                    val postId = it.obj as? Long ?: return@let
                    deletePostItem(postId)
                }

                EventAction.ACTION_ME_REFRESH -> {
                    loadData(3)
                }

                EventAction.ACTION_POST_GIFT -> {
                    //替换列表中对应的帖子
                    val post = it.obj as? Post ?: return@let
                    // Replaces the first post with the same id and then returns from handleEvent.
                    mUserSquareAdapter.data.forEachIndexed { index, data ->
                        if (data is Post && data.id == post.id) {
                            mUserSquareAdapter.setData(index, post)
                            return
                        }
                    }
                }

            }
        }

    }

}
