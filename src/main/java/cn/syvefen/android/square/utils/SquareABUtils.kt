/*
 * Holds the square feature's experiment switches and remote-config reads behind one object that
 * callers query by name. Most functions read an experiment key through Exp.getValue on every call
 * and compare the bucket against fixed letters. A few properties (newFeed, FEED_VIDEO_LOOP_TIME,
 * squareSpace, inSquareSpaceEventAB) are computed only once. The page-event checks combine the
 * cached square-space bucket with the mutable pageIds list and the inSquareSpace flag. Input-hint
 * getters parse one shared JSON config and fall back to an empty string.
 */
package cn.syvefen.android.square.utils

import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.slplayer.player.SLPlayerKit
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * As a Kotlin object, the vals here are evaluated once on first access to the object, so later
 * bucket or config changes reach only the functions, which re-read on every call.
 */
object SquareABUtils {

    /**
     * Feed页AB
     * 210941
     */
    val newFeed = Exp.getValue("210941", Boolean::class, false, false)

    /**
     * 封面预览是否需要裁剪
     */
    @JvmStatic
    fun inSquareCDNCut() = RingConfigCenter.getBoolean("post_image_preview_crop", true)

    /**
     * 广场刷新样式AB  210690
     */
    @JvmStatic
    fun squareRefresh(): String {
        // Returns the raw bucket string, with "b" passed as the default argument, and leaves
        // interpretation to the caller.
        return Exp.getValue("210690", String::class, "b", false)
    }

    /**
     * 是否是广场信号样式  211079
     */
    @JvmStatic
    fun inSquareSignal(): Boolean {
        // The value is read as a Char, so only the exact character 'a' enables the style.
        return Exp.getValue("211079", Char::class, ExpUtils.default_(Char::class), false) == 'a'
    }

    //是否展示广场信号样式
    @JvmStatic
    fun showSquareSignal(): Boolean {
        // Both parts must hold. Because inSquareSpace starts as true, this stays false until some
        // caller sets inSquareSpace to false.
        return SquareABUtils.inSquareSignal() && !SquareABUtils.inSquareSpace
    }

    /**
     * 匿名人皮 210937
     */
    @JvmStatic
    fun inAnonymousAvatar(): Boolean {
        return Exp.getValue("210937", Char::class, ExpUtils.default_(Char::class), false) == 'a'
    }

    /**
     * 评论预加载分桶 210963
     */
    @JvmStatic
    fun isCommentPreLoadBucketB(): Boolean {
        // Shares key 210963 with getCommentPreLoadBucket, so B and C are mutually exclusive for a
        // given reading.
        return "b" == getCommentPreLoadBucket();
    }

    @JvmStatic
    fun isCommentPreLoadBucketC(): Boolean {
        return "c" == getCommentPreLoadBucket();
    }

    @JvmStatic
    fun getCommentPreLoadBucket(): String {
        // "a" is passed as the default, so both isCommentPreLoadBucketB and
        // isCommentPreLoadBucketC report false for it.
        return Exp.getValue("210963", String::class, "a", false)
    }

    /**
     * 评论区UI发版 210950
     */
    @JvmStatic
    fun getCommentUINew(): String {
        // "c" is passed as the default, which neither isCommentUINewA nor isCommentUINewB matches.
        return Exp.getValue("210950", String::class, "c", false)
    }

    @JvmStatic
    fun isCommentUINewA(): Boolean {
        return "a" == getCommentUINew()
    }

    @JvmStatic
    fun isCommentUINewB(): Boolean {
        return "b" == getCommentUINew()
    }

    /**
     * 一级评论UI发版 211025
     */
    @JvmStatic
    fun isFloorCommentNewUi(): Boolean {
        // Reads the same key 211025 as nickNameAB, but with a different default argument. Any of
        // the six listed buckets turns on the new floor UI.
        return when(Exp.getValue("211025", String::class, ExpUtils.default_(String::class), false)){
            "a1", "a2", "a3", "a4","b1","b2" -> true
            else -> false
        }
    }

    /**
     * 昵称展示AB 211025
     * @return String
     */
    fun nickNameAB(): String {
        return Exp.getValue("211025", String::class, "c", false)
    }

    /**
     * 判断是否是昵称展示 b 组且为仙品
     */
    @JvmStatic
    fun nickNameBAndSSR(post: Post?):Boolean{
        // nickNameAB is read twice. A null post, or isSsr being null or false, gives false even in
        // bucket "b" or "b2".
        return (nickNameAB() == "b" || nickNameAB() == "b2") && post?.isSsr == true
    }

    /**
     * 视频循环时长
     */
    @JvmField
    val FEED_VIDEO_LOOP_TIME = if (SConfiger.getBoolean("ugc_video_loop_30",true)) 30 else 15



    /**
     * 获取id页面
     */
    var pageIds: List<String> = listOf(
        "PostSquare_Recommend"
    )


    /**
     * 是否显示推荐子Tab
     */
    @JvmStatic
    fun showRecSubTab(): Boolean {
        // Returns the cached squareSpace value, so the sub-tab decision is fixed once the object
        // has initialized.
        return squareSpace
    }


    /**
     * @param pageParams IPageParams?
     * @return Boolean
     */
    @JvmStatic
    fun needOffset(pageParams: IPageParams?) = false


    /**
     * 详情页埋点AB 210685
     * @return Boolean
     */
    @JvmStatic
    fun inFirstComments(): Boolean {
        // Boolean experiment, returned as read with the type default passed as the fallback.
        return Exp.getValue("210685", Boolean::class, ExpUtils.default_(Boolean::class), false)
    }

    /**
     * @param pageParams IPageParams?
     * @return Boolean
     */
    @JvmStatic
    fun inUserOpt(pageParams: IPageParams?) = false


    /**
     * 作者点赞标识 210882
     */
    @JvmStatic
    fun showAuthorLikeFlag(): Boolean {
        // Only bucket "a" shows the flag.
        return Exp.getValue("210882", String::class, ExpUtils.default_(String::class), false) == "a"
    }

    /**
     * 关注刷新
     * 210910
     */
    @JvmStatic
    fun focusRefresh(): String {
        // "x1" is passed as the default, and inFocusRefresh does not treat it as a refresh bucket.
        return Exp.getValue("210910", String::class, "x1", false)
    }

    /**
     * 是否是关注刷新
     */
    @JvmStatic
    fun inFocusRefresh(): Boolean {
        // Reads the experiment up to twice. For example, "y2" fails the first test and passes the
        // second, giving true.
        return focusRefresh() == "y1" || focusRefresh() == "y2"
    }

    /**
     * 广场关注样式 211494
     */
    fun getSquareFocusStyle(): String {
        return Exp.getValue("211494", String::class, ExpUtils.default_(String::class), false)
    }

    /**
     * 自动刷新 211021
     */
    @JvmStatic
    fun inSquareRefreshPublishPop(): Boolean {
        return Exp.getValue("211021", Char::class, ExpUtils.default_(Char::class), false) == 'a'
    }

    /**
     * 210838
     */
    @JvmStatic
    fun prologueInteractive():Boolean{
        // Both must hold: the bucket must not be "b", which is also the default passed in, and the
        // config switch must equal the exact string "true".
        return "b"!=Exp.getValue("210838", String::class,"b", false)&&
                "true"==RingConfigCenter.getString("ugc_post_like_lottie_config_switch")
    }

    /**
     * 211126
     */
    @JvmStatic
    fun useVolcano():Boolean{
        // The player's init status is checked first, so when it is false the experiment is not
        // read at all.
        return SLPlayerKit.getInstance().initStatus && "a"==Exp.getValue("211126", String::class,"b", false)
    }

    /**
     * 210944 发布编辑
     */
    @JvmStatic
    fun inPublishEdit(): Boolean{
        return Exp.getValue("210944", Char::class, ExpUtils.default_(Char::class), false) == 'a';
    }

    /**
     * 211299 首页推荐用户卡
     */
    @JvmStatic
    private fun getRecUserCardValue():String{
        return Exp.getValue("211299", String::class, ExpUtils.default_(String::class), false)
    }
    @JvmStatic
    fun isRecUserCardOpen():Boolean{
        val recUserCardValue = getRecUserCardValue()
        // Either "a" or "b" opens the card. isRecUserCardSpecial picks out the "b" case.
        return recUserCardValue == "a" || recUserCardValue=="b"
    }
    @JvmStatic
    fun isRecUserCardSpecial():Boolean{
        // True only for bucket "b", which is a subset of isRecUserCardOpen.
        return getRecUserCardValue()=="b"
    }

    /**
     * 211148 首页卡片UI优化
     */
    @JvmStatic
    fun isHomePageRecUserOptimize():Boolean{
        return Exp.getValue("211148", String::class, ExpUtils.default_(String::class), false)=="a"
    }

    /**
     * 211067
     */
    @JvmStatic
    fun isCommentTop() : Boolean{
        return Exp.getValue("211067", String::class, ExpUtils.default_(String::class), false)=="b"
    }

    /**
     * 首页帖子 211286
     */
    fun isHomePagePostAdvance():Boolean{
        return Exp.getValue("211286", String::class, ExpUtils.default_(String::class), false)=="a"
    }

    /**
     * 211329 首页广场卡全屏沉浸式
     */
    @JvmStatic
    fun isHomePageImmserseVideoOpen():Boolean{
        return Exp.getValue("211329", String::class, ExpUtils.default_(String::class), false) == "a";
    }

    /**
     * 211399 广场PV实验
     */
    @JvmStatic
    fun inPV():Boolean{
        return Exp.getValue("211399", Char::class, ExpUtils.default_(Char::class), false) == 'a';
    }

    /**
     * 211344 新铃铛
     */
    fun isNewBell():Boolean{
        return Exp.getValue("211344", Boolean::class, ExpUtils.default_(Boolean::class), false)
    }

    /**
     * 话题关联走 innerTag 形式（帖子正文里的 <innerTag>#话题</innerTag>），与关联话题弹窗写入的形式一致
     */
    @JvmStatic
    fun inTopicAB(): Boolean {
        // Fixed to true, so the topic relation always uses the innerTag form described above.
        return true
    }

    @JvmStatic
    fun inNewInteraction(): Boolean {
        // Constant false, with no experiment read.
        return false
    }

    @JvmStatic
    fun inNewPostDetail(): Boolean {
        // Constant false, with no experiment read.
        return false
    }

    /**
     * 211488 帖子详情优化
     */
    @JvmStatic
    fun isPostDetailOpt():Boolean{
        // "c" is passed as the default, so the optimization needs an explicit "a" bucket.
        return "a" == Exp.getValue("211488", String::class, "c", false);
    }

    /**
     * 广场空间 210938
     */
    val squareSpace = Exp.getValue("210938", Char::class, ExpUtils.default_(Char::class), false) == 'a'||inSquareSpaceF()

    /**
     * Bucket 'f' counts for squareSpace but not for inSquareSpaceEventAB, which accepts only 'a'
     * or 'b'.
     */
    @JvmStatic
    fun inSquareSpaceF()= Exp.getValue("210938", Char::class, ExpUtils.default_(Char::class), false) == 'f'

    /**
     * Public and mutable, starts as true. showSquareSignal reads it on each call.
     */
    var inSquareSpace = true
    /**
     * Cached once: true for bucket 'a' or 'b'. The experiment key is read twice in doing so.
     */
    private val inSquareSpaceEventAB = Exp.getValue("210938", Char::class, ExpUtils.default_(Char::class), false) == 'a'||Exp.getValue("210938", Char::class, ExpUtils.default_(Char::class), false) == 'b'


    /**
     * 判断是否是广场空间的生命周期
     */
    @JvmStatic
    fun inSquareSpaceEvent(pageParams: IPageParams?): Boolean {
        // Stays false when pageParams is null. In that case only the debug toast runs.
        var result = false
        pageParams?.let {
            // Delegates to the String overload using the page's id.
            result = inSquareSpaceEvent(it.id())
        } ?: run {
            MateToast.showDebugToast("Debug 请设置页面参数")
        }
        return result
    }

    @JvmStatic
    fun inUserOptEvent(pageParams: IPageParams?): Boolean {
        // Only these three page ids match. A null pageParams makes every comparison false.
        return "HomePage_Main" == pageParams?.id() || "HomePage_TAMain" == pageParams?.id()|| "RingmateSpace_Main" == pageParams?.id();
    }

    /**
     * 判断是否是广场空间的生命周期
     */
    @JvmStatic
    fun inSquareSpaceEvent(pageId: String?): Boolean {
        // A blank or null id only triggers the debug toast. Execution continues to the check
        // below.
        if (pageId.isNullOrBlank()) {
            MateToast.showDebugToast("Debug 请设置页面参数")
        }
        // For example, bucket 'b' with pageId "PostSquare_Recommend" and the default list gives
        // true. The same page in bucket 'f' gives false.
        return inSquareSpaceEventAB && pageIds.contains(pageId)
    }

    /**
     * 免费礼物弹窗 211346
     */
    @JvmStatic
    fun getFreeGiftDialog():String{
        // Returns the raw bucket, with "e" passed as the default argument.
        return Exp.getValue("211346", String::class, "e", false)
    }



    /**
     * 圈子 211419
     */
    @JvmStatic
    fun inCircle() = Exp.getValue("211419", Boolean::class, ExpUtils.default_(Boolean::class), false)

    @JvmStatic
    fun topicSquareRecTopic(): Boolean {
        // Only bucket "a" of experiment 211164 enables the recommended topic.
        return Exp.getValue("211164", String::class, ExpUtils.default_(String::class), false) == "a";
    }

    /**
     * 是否对广场全屏模块进行UI优化 211427
     */
    @JvmStatic
    fun isSquareOptimize(): Boolean {
        val o = Exp.getValue("211427", String::class, ExpUtils.default_(String::class), false);
        // isSquareOptimizeSmall matches only the "a" half of this check.
        return (o == "a") || (o == "b");
    }

    /**
     * 昵称展示 a 组
     * @return Boolean
     */
    @JvmStatic
    fun nickNameA():Boolean{
        // nickNameAB is read up to twice. "a" or "b1" counts as the A display.
        return nickNameAB() == "a" || nickNameAB()=="b1";
    }

    /**
     * 是否对广场全屏模块进行UI优化
     * // a 组
     */
    @JvmStatic
    fun isSquareOptimizeSmall(): Boolean {
        // Same key as isSquareOptimize, but "b" returns false here.
        return Exp.getValue("211427", String::class, ExpUtils.default_(String::class), false) == "a";
    }

    /**
     * 图靠前的 沉浸式 新UI/输入框
     */
    @JvmStatic
    fun isImmerseImageNewUI(): Boolean {
        // Constant true.
        return true;
    }

    /**
     * 视频靠前的 沉浸式 新UI/输入框
     */
    @JvmStatic
    fun getVideoImmerseInputHint(): String {
        val config = RingConfigCenter.getString("ugc_input_placeholder_config");
        return try {
            // A null config gives "". Malformed JSON is caught and gives "". A missing "videoFull"
            // key gives "".
            config?.let { JSONObject(it) }?.optString("videoFull", "") ?: ""
        } catch (e:Exception){
            ""
        }
    }

    /**
     * 图靠前的 沉浸式 新UI/输入框
     */
    @JvmStatic
    fun getImageImmerseInputHint(): String {
        val config = RingConfigCenter.getString("ugc_input_placeholder_config");
        return try {
            // Same config and fallbacks as the video hint, but reads the "imageFull" field.
            config?.let { JSONObject(it) }?.optString("imageFull", "") ?: ""
        } catch (e:Exception){
            ""
        }
    }

    /**
     * 帖子详情输入框提示：有评论 / 无评论
     */
    @JvmStatic
    fun getPostDetailInputHint(hasComment:Boolean): String {
        val config = RingConfigCenter.getString("ugc_input_placeholder_config");
        return try {
            // Picks "postDetail" when comments exist and "postDetailEmpty" otherwise. The same
            // empty-string fallbacks apply.
            config?.let { JSONObject(it) }?.optString(if (hasComment) "postDetail" else "postDetailEmpty", "") ?: ""
        } catch (e:Exception){
            ""
        }
    }


    @JvmStatic
    fun hasRecommend(postId:Long):Boolean{
        // Delegates directly to inCommentFloorSort.
        return inCommentFloorSort(postId)
    }

    @JvmStatic
    fun inCommentFloorSort(postId: Long): Boolean {
        // The config default "0" makes every positive post id pass.
        val long = NumberUtils.string2Long(RingConfigCenter.getString("ugc_comment_sort_postId", "0"))
        // Strictly greater is required. For example, with config "1000", post 1001 gives true and
        // post 1000 gives false.
        return long < postId
    }

    @JvmStatic
    fun inCommentReport(): Boolean {
        // Only the exact string "1" enables the report, and the default "0" keeps it off.
        return "1"==RingConfigCenter.getString("ugc_comment_report_h5_switch", "0")
    }

    @JvmStatic
    fun getExhibitionLinkVersion(): String {
        // The same default string also covers a null return from SConfiger.
        return SConfiger.getString("key_exhibition_link_version", "4.65.0") ?: "4.65.0"
    }

    /**
     * 获取匿名默认人皮
     */
    @JvmStatic
    fun getAnonymousAvatar(): String? {
        // Returns whatever the config center yields, with an empty string passed as the default.
        return RingConfigCenter.getString("key_anonymous_user_avatar", "")
    }
}
