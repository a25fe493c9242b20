/*
 * Decides when to show a mood-recording dialog and a timed mood bubble, and keeps the media they
 * need cached on disk. getMediaResource loads a resource group on a background scheduler, builds
 * moodEmotionMap, stores the result in mediaResourceMoodPopMo and starts parallel downloads into
 * cacheFilePath. The ready checks then test whether each referenced file already exists there,
 * looked up by its URL's last path segment. showMoodDialog and showMoodTip combine those checks
 * with experiment values, a persisted status int and per-user counters and timestamps to decide
 * what to show. The flags hasSign, request and isShow are process-wide state, and reset clears the
 * first two so the next getMediaResource call fetches again.
 */
package cn.quarolor.android.lib.publish.mood

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.lib.publish.R
import cn.quarolor.android.lib.publish.net.PublishLibApiService
import cn.quarolor.android.lib.publish.widget.AutoScrollPagerAdapter
import cn.quarolor.android.nawa.widget.AutoScrollViewPager
import cn.quarolor.android.lib.publish.widget.ZoomInTransformer
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import com.talnodor.jsbridge.IDispatchCallBack
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import app.schedulers.RxSchedulers2
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Random

object SquarePopUtils {

    /**
     * Written only from requestHasSign's callback, so it stays false until a response arrives;
     * while true, canShowMoodBubble refuses the bubble unless the status int is 1.
     */
    var hasSign = false//是否已签到
    /**
     * Set before the background load and cleared only by reset, so a failed or invalid load is not
     * retried until reset runs.
     */
    var request = false//是否已请求
    const val MOOD_POP = "moodPop"
    const val MOOD_TIPS = "moodPopTips"
    const val MOOD_TIP_KEY = "moodTipKey"
    var isShow = false//弹窗是否已展示
    /**
     * Null until getMediaResource finds a valid resource; while null, every ready check returns
     * false and popMoodDialog only logs a failure event.
     */
    private var mediaResourceMoodPopMo: MediaResourceMoodPopMo? = null
    /**
     * Handed by reference to each MoodPopDialog; a mood with no matching emotion maps to an empty
     * list.
     */
    val moodEmotionMap = mutableMapOf<Long, MutableList<String>>()//心情id-表情资源地址的映射
    /**
     * Download targets and readiness checks both read this path, so changing it with
     * setCacheFilePath hides files already saved under the old path from the checks.
     */
    private var cacheFilePath =
        CornerStone.getApplication().filesDir.absolutePath + File.separator + MOOD_POP

    /**
     * Page identity sent with every track event; params() returns a fresh empty map on each call.
     */
    var iPageParams: IPageParams = object : IPageParams {
        override fun params(): Map<String, Any> {
            return mutableMapOf()
        }

        override fun id(): String {
            return "PostSquare_Recommend"
        }

    }

    /**
     * 批量下载资源到缓存目录
     */
    private fun downLoadMoodRes(downLoadUrls: List<String>) {
        // Gets only URLs whose file is not yet cached, so a fully cached list starts a batch with
        // no URLs.
        val cacheFileArrFile = mutableListOf<CustomUrl>()
        for (item in downLoadUrls) {
            downLoadTask(item, cacheFileArrFile)
        }
        MateDownload.builder()
            .urls(cacheFileArrFile)//批量下载地址集合
            .config(
                DownloadOption().apply {
                    // Duplicate skipping is done beforehand by downLoadTask's file-name check, not
                    // by the downloader.
                    checkLocalSameFile = false
                    downloadMode = DownloadMode.PARALLEL//并行下载
                    saveDir(cacheFilePath)
                }
            )
            .build()
            .start()
    }

    /**
     * 下载task
     */
    private fun downLoadTask(fileUrl: String, cacheFileArrFile: MutableList<CustomUrl>) {
        // A file counts as cached purely by its last path segment, e.g. .../a/x.png and
        // .../b/x.png both map to moodPop/x.png and share one file.
        val fileName: String = getFileName(fileUrl)
        val file = File(cacheFilePath + File.separator + fileName)
        if (!file.exists()) {
            val customUrl = CustomUrl()
            customUrl.url = fileUrl
            customUrl.listener = object : SimpleDownloadListener() {
                override fun onDownloadFailed(code: Int, msg: String) {
                    super.onDownloadFailed(code, msg)
                    "onDownloadFailed $code     $msg"
                }

                override fun onDownloadSuccess(file: File) {
                    "onDownloadSuccess      ${file.absolutePath}"
                }

                override fun onDownloading(progress: Float, size: Long) {
                    "$fileUrl     $progress"
                }
            }
            cacheFileArrFile.add(customUrl)
        }
    }

    /**
     * True only when head pictures, mood source URLs and mood dynamic sources are all on disk;
     * each check is false before the resource loads.
     */
    @JvmStatic
    fun downResReady() = headReady() && picReady() && moodsReady()

    /**
     * Maps the local hour to a greeting: 5 to 11 morning, 12 to 19 afternoon, anything else
     * evening, so hour 4 or 20 gives the evening text.
     */
    private fun getGreetings(): String {
        val calendar: Calendar = Calendar.getInstance()
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        return when {
            hour in 5..11 -> {
                "上午好"
            }
            hour in 12..19 -> {
                "下午好"
            }
            else -> {
                "晚上好"
            }
        }
    }

    /**
     * The sign-in query runs on every call while hasSign is false, even when the resource load
     * below is skipped.
     */
    @JvmStatic
    fun getMediaResource() {
        if (!hasSign) {
            requestHasSign()
        }

        // The flag is set synchronously before the background block runs, so a second call made
        // before reset returns here.
        if (request) return
        else {
            request = true
        }

        // The emitter never emits; the Flowable only moves the block onto the scheduler, and
        // results go into shared fields instead of downstream.
        Flowable.create<MediaResourceMoodPopMo>({
            // The cache directory is made before any download so saveDir points at an existing
            // folder.
            val cacheFileDir = File(cacheFilePath)
            if (!cacheFileDir.exists()) {
                cacheFileDir.mkdirs()
            }
            // Fetches the resource group with id 43; a null result leaves all shared state
            // unchanged.
            val mo = RingResourcesManager
                .static(MediaResourceMoodPopMo::class.java)
                .setGroupId("43")
                .get()
            mo?.let {
                // init runs before isValid is read; only a valid resource is stored and
                // downloaded.
                it.init()
                if (it.isValid) {
                    if (it.mrMoodMos != null && it.mrEmotionMos != null) {
                        // Builds mood id to emotion URL lists. Each mood's list is rebuilt and
                        // replaces any earlier one, so calling this again yields the same entries.
                        it.mrMoodMos!!.sources.forEach { mrMoodBean ->
                            val emotions = mutableListOf<String>()
                            // Every emotion is scanned once per mood, so mood 5 with emotions
                            // whose moodId is 5 at positions 0 and 3 yields [url0, url3].
                            it.mrEmotionMos!!.sources.forEach { mrEmotionBean ->
                                if (mrMoodBean.id == mrEmotionBean.ext.moodId) {
                                    emotions.add(mrEmotionBean.ext.sourceUrl)
                                }
                            }
                            moodEmotionMap[mrMoodBean.id] = emotions
                        }
                    }
                    // Stored before downloads begin, so ready checks can return false until the
                    // files land.
                    mediaResourceMoodPopMo = it
                    downLoadRes(it)
                }
            }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(RxSchedulers2.flowableSchedulers())
            .subscribe()
    }

    /**
     * 头部头像资源是否已下载
     */
    private fun headReady(): Boolean {
        val listHead = mutableListOf<String>()
        mediaResourceMoodPopMo?.let {
            it.mrHeadMos?.let { sourcesBean ->
                sourcesBean.sources?.let { l ->
                    l.forEach { item ->
                        listHead.add(item.ext.headPicture)
                    }
                } ?: return false
            } ?: return false
        } ?: return false
        listHead.forEach { item ->
            if (!resReady(item)) return false
        }
        return true
    }

    /**
     * Compares year and day-of-year of now and the bubble timestamp under showKey; with nothing
     * stored the default 0 falls in the epoch era, so the result is false.
     */
    private fun isSameDay(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastShowTime = RingMMKV.getMmkv().getLong(showKey, 0)
        val currentTimeDate = Date(currentTime)
        val lastShowTimeDate = Date(lastShowTime)
        val currentTimeCalendar = Calendar.getInstance()
        val lastShowTimeCalendar = Calendar.getInstance()
        currentTimeCalendar.time = currentTimeDate
        val currentTimeCalendarYear = currentTimeCalendar.get(Calendar.YEAR)
        val currentTimeCalendarDayOfYear = currentTimeCalendar.get(Calendar.DAY_OF_YEAR)
        lastShowTimeCalendar.time = lastShowTimeDate
        val lastTimeCalendarYear = lastShowTimeCalendar.get(Calendar.YEAR)
        val lastTimeCalendarDayOfYear = lastShowTimeCalendar.get(Calendar.DAY_OF_YEAR)

        return currentTimeCalendarYear == lastTimeCalendarYear && currentTimeCalendarDayOfYear == lastTimeCalendarDayOfYear
    }

    /**
     * Passes the resource, the shared emotion map and the JS callback, and sets isShow before
     * showing; with no resource it logs a perf event with mediaResource=empty instead.
     */
    private fun popMoodDialog(fragmentManager: FragmentManager, back: IDispatchCallBack? = null) {
        mediaResourceMoodPopMo?.let {
            val popMoodDialog = MoodPopDialog()
            popMoodDialog.mrMoodPopMo = it
            popMoodDialog.moodPostPicMap = moodEmotionMap
            popMoodDialog.callBackJs = back
            isShow = true
            popMoodDialog.show(fragmentManager, MOOD_POP)
        } ?: RingAnalyticsV2.getInstance().onEvent(
            "pef", "H5MoodPopMRFail", mutableMapOf<String, Any?>().apply {
                put("mediaResource", "empty")
            })
    }

    /**
     * 请求是否已签到
     */
    private fun requestHasSign() {
        // Errors, a null body or a missing key leave hasSign as it was.
        PublishLibApiService.signInAlready(object :
            SimpleHttpCallback<Map<String, Any>>() {
            override fun onError(code: Int, message: String) {
                super.onError(code, message)
            }

            override fun onNext(t: Map<String, Any>?) {
                t?.get("already")?.let {
                    // Only a value equal to the Double 1.0 sets true; an Int 1 is not equal to 1.0
                    // here, so it sets false.
                    hasSign = it == 1.0
                }
            }
        })
    }

    /**
     * Checks existence only, by file name, without looking at size or content.
     */
    private fun resReady(resUrl: String): Boolean {
        val fileName: String = getFileName(resUrl)
        val file = File(cacheFilePath + File.separator + fileName)
        return if (file.exists()) {
            true
        } else {
            "downLoad  $fileName"
            false
        }
    }

    /**
     * Clears only the sign and request flags; the stored resource, emotion map and isShow are
     * kept.
     */
    @JvmStatic
    fun reset() {
        hasSign = false
        request = false
    }

    @JvmStatic
    fun showMoodDialog(fragmentManager: FragmentManager, back: IDispatchCallBack? = null) {
        // Variants a, c, d and e count as in the experiment group.
        val checkRelationVersion =
            Exp.getValue("2086", Char::class, ExpUtils.default(Char::class), false) as Char
        val abtest =
            (checkRelationVersion == 'c') || (checkRelationVersion == 'a') || (checkRelationVersion == 'd') || (checkRelationVersion == 'e')
        // Status 2 lets the dialog show past every gate below.
        val isOpen = RingMMKV.getMmkv().getInt("RingMoodPopStatus", 0) == 2
        // 未满足弹出条件时，仅在开关状态为2时仍弹出
        if ((!abtest && back == null) ||
            (back == null && isSameDay()) ||
            (back == null && hasSign) ||
            (back == null && !register7Days()) ||
            (!downResReady())
        ) {
            // With a JS callback only the resource check can block; without one the group,
            // same-day, signed and registration checks also apply. E.g. no callback, variant b,
            // status 0 returns here; the same with status 2 shows the dialog.
            if (!isOpen) {
                return
            }
        }
        popMoodDialog(fragmentManager, back)
    }

    /**
     * 弹出心情气泡
     */
    @JvmStatic
    fun showMoodTip(activity: FragmentActivity?, moodTipView: View?) {
        if (activity == null) {
            return
        }
        if (activity.isFinishing) {
            return
        }
        if (moodTipView == null) {
            return
        }
        // A visible bubble is treated as already showing, so the call does nothing.
        if (moodTipView.visibility == View.VISIBLE) {
            return
        }
        if (canShowMoodBubble()) {
            // If the mood group is null nothing is shown and there is no fallback to the dialog.
            mediaResourceMoodPopMo?.mrMoodMos?.let { moodMo ->
                val random = Random()
                val randomThree = moodMo.sources.size
                if (randomThree <= 0) {
                    return
                }

                moodTipView.clearAnimation()

                val vpEmoji = moodTipView.findViewById<AutoScrollViewPager>(R.id.vpEmoji)
                vpEmoji.setFirstDuration(200)
                vpEmoji.setDuration(800)
                val list = mutableListOf<String>()
                // Bounds the loop: random moods are drawn until min(3, distinct small pictures)
                // unique URLs are collected, e.g. five moods sharing two pictures stop at two
                // instead of looping forever.
                val distinctCount = moodMo.sources.map { (it.ext as MoodMo).smallPicture }.distinct().size
                do {
                    val moodSource = moodMo.sources[random.nextInt(randomThree)]
                    val smallUrl = (moodSource.ext as MoodMo).smallPicture
                    if (!list.contains(smallUrl)) {
                        list.add(smallUrl)
                    }
                } while (list.size < minOf(3, distinctCount))

                vpEmoji.setAdapter(AutoScrollPagerAdapter(list))
                vpEmoji.setPageTransformer(false, ZoomInTransformer())
                val tvMoodDesc = moodTipView.findViewById<TextView>(R.id.tvMoodDesc)
                tvMoodDesc.text = "${getGreetings()}，戳我记录心情"
                // Raises the daily count and sets isShow; the showKey timestamp then makes
                // isSameDay true for the rest of the day.
                setTodayHasShow()
                RingMMKV.getMmkv().putLong(showKey, System.currentTimeMillis())
                trackMoodPopBubble()
                moodTipView.visibility = View.VISIBLE
                moodTipView.alpha = 1f
                val llMoodContent = moodTipView.findViewById<View>(R.id.llMoodContent)
                val vMoodBg = moodTipView.findViewById<View>(R.id.vMoodBg)
                // The background scales and fades in while the content fades in after a 200 ms
                // delay; the pager starts scrolling once the set ends.
                val scaleXAnimator = ObjectAnimator.ofFloat(vMoodBg, "scaleX", 0f, 1f)
                scaleXAnimator.duration = 400
                val alphaBgAnimator = ObjectAnimator.ofFloat(vMoodBg, "alpha", 0f, 1f)
                alphaBgAnimator.duration = 300
                val alphaContentAnimator = ObjectAnimator.ofFloat(llMoodContent, "alpha", 0f, 1f)
                alphaContentAnimator.startDelay = 200
                alphaContentAnimator.duration = 400
                val animatorSet = AnimatorSet()
                animatorSet.interpolator = AccelerateDecelerateInterpolator()
                animatorSet.playTogether(scaleXAnimator, alphaBgAnimator, alphaContentAnimator)
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        vpEmoji?.start(activity)
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }
                })
                animatorSet.start()
                // After a 10 s delay the bubble fades out over 400 ms, then the pager is stopped
                // and released and the view is hidden.
                val alphaAnimator = ObjectAnimator.ofFloat(moodTipView, "alpha", 1f, 0f)
                alphaAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        vpEmoji?.let {
                            it.stopAutoPlay()
                            it.release()
                            moodTipView.visibility = View.GONE
                        }
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }
                })
                alphaAnimator.startDelay = 10000
                alphaAnimator.duration = 400
                alphaAnimator.start()
                // Writes a count of 4, above todayCanShow's limit of 3, so no bubble shows again
                // that day; the dialog opens directly, skipping showMoodDialog's gates.
                moodTipView.setOnClickListener {
                    RingMMKV.getMmkv().putInt("${moodTipKey()}_count", 3 + 1)
                    val supportFragmentManager = activity.supportFragmentManager
                    popMoodDialog(supportFragmentManager, null)
                    animatorSet.cancel()
                    alphaAnimator.cancel()
                    vpEmoji.stopAutoPlay()
                    vpEmoji.release()
                    moodTipView.visibility = View.GONE
                }
            }
        } else {
            // When the bubble is not allowed, the dialog path with its own gates is tried instead.
            val supportFragmentManager = activity.supportFragmentManager
            showMoodDialog(supportFragmentManager, null)
        }
    }

    /**
     * 距离上次时间是否在30天内
     */
    @JvmStatic
    fun thirtyDayGap(): Boolean {
        val lastShowTime = RingMMKV.getMmkv().getLong(tipsShowKey(), 0)
        val currentTime = System.currentTimeMillis()
        val timeGap = currentTime - lastShowTime
        val days = timeGap / (1000 * 60 * 60 * 24) // 计算时间差的天数
        return days < 30
    }

    /**
     * 气泡弹窗保存key
     */
    @JvmStatic
    fun tipsShowKey(): String {
        // Per-user key, so each account keeps its own timestamp.
        return "${DataCenter.getUserId()}$MOOD_TIPS"
    }

    /**
     * Status 1 always allows the bubble. Otherwise it needs variant e, a close count of at least
     * 3, isShow false, hasSign false, registration over 7 days, all resources ready and a daily
     * count under 3. todayCanShow may write a reset count as a side effect. isShow is set by both
     * the dialog and the bubble, and nothing here clears it.
     */
    fun canShowMoodBubble(): Boolean {
        val pop = Exp.getValue("2086", Char::class, ExpUtils.default(Char::class), false) as Char
        val moodVersionOpen = pop == 'e'
        val ringMoodOpen =
            RingMMKV.getMmkv().getInt("RingMoodPopStatus", 0) == 1
        if (ringMoodOpen) {
            return true
        }
        val closeCount =
            SKV.single().getInt(MoodPopDialog.getMoodCloseKey(), 0)
        return if (moodVersionOpen && closeCount >= 3) {
            moodVersionOpen && (!isShow) && (!hasSign) && register7Days() && downResReady() && todayCanShow()
        } else {
            false
        }
    }

    /**
     * Starts three separate parallel batches: head pictures, mood source URLs and mood dynamic
     * sources; a missing group skips its batch.
     */
    fun downLoadRes(mrModPopMo: MediaResourceMoodPopMo) {
        mrModPopMo.mrHeadMos?.sources?.let { list ->
            val downLoadUrls = mutableListOf<String>()
            for (item in list) {
                downLoadUrls.add((item.ext as HeadMo).headPicture)
            }
            downLoadMoodRes(downLoadUrls)
        }
        mrModPopMo.mrMoodMos?.sources?.let { list ->
            val downLoadUrls = mutableListOf<String>()
            for (item in list) {
                downLoadUrls.add((item.ext as MoodMo).sourceUrl)
            }
            downLoadMoodRes(downLoadUrls)
        }
        mrModPopMo.mrMoodMos?.sources?.let { list ->
            val downLoadUrls = mutableListOf<String>()
            for (item in list) {
                downLoadUrls.add((item.ext as MoodMo).dymicSource)
            }
            downLoadMoodRes(downLoadUrls)
        }
    }

    fun getCacheFilePath(): String {
        return this.cacheFilePath
    }

    fun setCacheFilePath(cacheFilePath: String) {
        this.cacheFilePath = cacheFilePath
    }

    fun getFileName(url: String): String {
        return Uri.parse(url).pathSegments.last()
    }

    /**
     * Written by showMoodTip and read by isSameDay.
     */
    val showKey: String
        get() = "${DataCenter.getUserId()}$MOOD_POP"

    /**
     * Prefix for the per-user _show day and _count keys.
     */
    fun moodTipKey(): String {
        return "${DataCenter.getUserId()}$MOOD_TIP_KEY"
    }

    /**
     * False with no resource, mood group or sources; an empty source list gives true.
     */
    fun moodsReady(): Boolean {
        val list = mutableListOf<String>()
        mediaResourceMoodPopMo?.mrMoodMos?.let { resSet ->
            resSet.sources?.let {
                it.forEach { res ->
                    list.add(res.ext.dymicSource)
                }
            }
        } ?: return false
        list.forEach { item ->
            if (!resReady(item)) return false
        }
        return true
    }

    /**
     * Same rules as moodsReady, but checks each mood's sourceUrl.
     */
    fun picReady(): Boolean {
        val list = mutableListOf<String>()
        mediaResourceMoodPopMo?.mrMoodMos?.let { resSet ->
            resSet.sources?.let {
                it.forEach { res ->
                    list.add(res.ext.sourceUrl)
                }
            }
        } ?: return false
        list.forEach { item ->
            if (!resReady(item)) return false
        }
        return true
    }

    fun register7Days(): Boolean {
        return DataCenter.regDateDayIsExceed(7)
    }

    /**
     * Only the day-of-year is stored, so the same date a year later counts as the same day in
     * todayCanShow.
     */
    fun setTodayHasShow() {
        RingMMKV.getMmkv().putInt("${moodTipKey()}_show", Calendar.getInstance()[Calendar.DAY_OF_YEAR])
        val count = RingMMKV.getMmkv().getInt("${moodTipKey()}_count", 0)
        RingMMKV.getMmkv().putInt("${moodTipKey()}_count", count + 1)
        isShow = true
    }

    /**
     * Whole seconds since time; a time in the future gives 1, e.g. 2,500 ms ago gives 2.
     */
    fun timeGap(time: Long): Long {
        val currentTime = System.currentTimeMillis()
        val timeGap = currentTime - time
        val sec = timeGap / 1000
        return if (sec < 0) 1 else sec
    }

    /**
     * A stored day different from today resets the count to 0 and saves it. E.g. stored day 120
     * with count 2 on day 120 gives true; on day 121 the count becomes 0.
     */
    fun todayCanShow(): Boolean {
        var count = RingMMKV.getMmkv().getInt("${moodTipKey()}_count", 0)
        val dayOfYear = RingMMKV.getMmkv().getInt("${moodTipKey()}_show", 0)
        val currentDayOfYear = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        if (dayOfYear != currentDayOfYear) {
            count = 0
            RingMMKV.getMmkv().putInt("${moodTipKey()}_count", count)
        }
        return count < 3
    }

    /**
     * Each track method sends an event with a fixed name, the page id and params from iPageParams,
     * and its own extra map.
     */
    fun trackClickPostSquarePopUpMoodShare() {
        val map = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "PostSquare_PopUpMoodShare",
            iPageParams.id(),
            iPageParams.params(), map
        )
    }

    /**
     * The mood id is the only extra field added to the event.
     */
    fun trackExpoPostSquarePopUpMoodChoice(mood_id: String) {
        val map = mutableMapOf<String, Any>()
        map["mood_id"] = mood_id
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "PostSquare_PopUpMoodChoice",
            iPageParams.id(),
            iPageParams.params(), map
        )
    }

    fun trackExpoPostSquare_PopUpMoodExp() {
        val map = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "PostSquare_PopUpMoodExp",
            iPageParams.id(),
            iPageParams.params(), map
        )
    }

    /**
     * 心情气泡曝光
     */
    fun trackMoodPopBubble() {
        // Fired from showMoodTip each time the bubble becomes visible.
        val map = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "moods_pop_qipao",
            iPageParams.id(),
            iPageParams.params(), map
        )
    }

    /**
     * 弹出点击关闭打点
     */
    fun trackMoodPopClose() {
        val map = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "moodpop_pick",
            iPageParams.id(),
            iPageParams.params(), map
        )
    }

    /**
     * The d and e suffixes on these event names match the experiment variant letters read above.
     */
    fun trackPostSquare_PopUpCancel() {
        val map = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "PostSquare_PopUpMoodFogetIt_d",
            iPageParams.id(),
            iPageParams.params(), map
        )
    }

    fun trackPostSquare_PopUpCancelE() {
        val map = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "PostSquare_PopUpMoodFogetIt_e",
            iPageParams.id(),
            iPageParams.params(), map
        )
    }

    fun trackPostSquare_PopUpConfirm() {
        val map = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "PostSquare_PopUpMoodshare1_d",
            iPageParams.id(),
            iPageParams.params(), map
        )
    }

    fun trackPostSquare_PopUpConfirmE() {
        val map = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "PostSquare_PopUpMoodshare1_e",
            iPageParams.id(),
            iPageParams.params(), map
        )
    }

    /**
     * These last two events use the same names without a variant suffix.
     */
    fun trackPostSquare_PopUpMoodFogetIt() {
        val map = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "PostSquare_PopUpMoodFogetIt",
            iPageParams.id(),
            iPageParams.params(), map
        )
    }

    fun trackPostSquare_PopUpMoodshare1() {
        val map = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "PostSquare_PopUpMoodshare1",
            iPageParams.id(),
            iPageParams.params(), map
        )
    }

}
