/*
 * Holds shared square state, which is the loaded tabs, the recent post id and local video paths,
 * plus helpers for tag stripping, age checks, sub tab choice, comment permission and dialogs.
 * initSquareTabs and userPostAttachment fill the shared fields from SKV. canUseLocalVideo needs
 * userPostAttachment to have run first, because it compares postId and localPaths. The permission
 * checks read SquareDataCenter.permissionMap and may show toasts as a side effect.
 */
package cn.syvefen.android.square.utils

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import cn.melvono.lib.ring_entity.square.SquareTab
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.R
import cn.syvefen.android.square.data.SquareDataCenter
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.widget.toast.MateToast
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.service.GiftService
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 广场相关工具类
 */
object SquareUtils {
    private const val PATTERN_YMD = "yyyy-MM-dd"

    /**
     * 最近发布的帖子的id
     */
    @JvmField
    var postId = -1L

    /**
     * Read once, when the object is first loaded.
     */
    var localUse = SConfiger.getBoolean("ugc_me_post_local_video", true)

    @JvmStatic
    var localPaths: MutableList<String>? = null

    var squareTabs: MutableList<SquareTab>? = null

    /**
     * Loads the saved tabs inside an Rx map step, then stores them on the field in the subscriber.
     */
    fun initSquareTabs() {
        Observable.just(0).map {
            var square = ArrayList<SquareTab>()
            val squareTabStr = SKV.single().getString("post_square_tabs", null)
            // The recommend tab is the result if there is no saved string or parsing fails; a
            // successful parse replaces the list with the saved tabs.
            square.add(SquareTab.recommendTab())
            if (!TextUtils.isEmpty(squareTabStr)) {
                try {
                    square = Gson().fromJson(squareTabStr, object : TypeToken<ArrayList<SquareTab>>() {}.type)
                } catch (ignored: Throwable) {
                }
            }
            square
        }.compose(RxSchedulers.observableToMain<ArrayList<SquareTab>>()).subscribe { squareTabs ->
            if (squareTabs == null || squareTabs.isEmpty()) {
                val square = ArrayList<SquareTab>()
                square.add(SquareTab.recommendTab())
                SquareUtils.squareTabs = square
            } else {
                SquareUtils.squareTabs = squareTabs
            }
        }
    }

    @JvmStatic
    fun userPostAttachment() {
        // When no id has been saved this gives 0, not the initial -1.
        postId = SKV.single().getLong("key_publish_recent_post_id", 0)
        val paths: String?
        paths = SKV.single().getString("key_publish_video_local_path", "")
        if (!TextUtils.isEmpty(paths)) {
            // Paths are only replaced when the saved string is non-empty, so an earlier list
            // otherwise stays.
            localPaths = JSON.parseObject(paths, ArrayList<String>().javaClass)
        }
    }

    /**
     * 过滤内嵌tag
     */
    fun filterSpecialTag(textContent: String?): String {
        // Only the tag markers go, not the text inside them: "<innerTag>abc</innerTag>" becomes
        // "abc". A null input gives "".
        return if (null == textContent) "" else textContent.replace("<innerTag>".toRegex(), "").replace("</innerTag>".toRegex(), "")
            .replace("<officialTag>".toRegex(), "").replace("</officialTag>".toRegex(), "")
            .replace("<answerTag>".toRegex(), "").replace("</answerTag>".toRegex(), "")
            .replace("<postNormalTag>".toRegex(), "").replace("</postNormalTag>".toRegex(), "")
    }

    @JvmStatic
    fun sameCity(): ArrayList<SquareTab> {
        val square = ArrayList<SquareTab>()
        square.add(SquareTab("同城", "1", "PostSquare_City"))
        return square
    }

    @JvmStatic
    fun calculateAge(birthday: Date?): Int {
        if (birthday == null) {
            return 0
        }
        // Both dates are formatted as yyyy-MM-dd in the default time zone, then split into year,
        // month and day numbers.
        val birth = parseDateToString(birthday, PATTERN_YMD).split("-")
            .toTypedArray()
        val birthYear = birth[0].toInt()
        val birthMonth = birth[1].toInt()
        val birthDay = birth[2].toInt()
        val now = parseDateToString(Date(), PATTERN_YMD).split("-")
            .toTypedArray()
        val nowYear = now[0].toInt()
        val nowMonth = now[1].toInt()
        val nowDay = now[2].toInt()

        // 本年还未过生日，年龄减一
        var calculatedAge = nowYear - birthYear
        // A year difference of 24 with birth month 6 day 15 and current month 6 day 14 gives 23,
        // since the birthday is still ahead.
        if (nowMonth < birthMonth || nowMonth == birthMonth && nowDay < birthDay) {
            calculatedAge--
        }
        // A birthday in the future gives a negative value, which is clamped to 0.
        return if (calculatedAge >= 0) calculatedAge else 0
    }

    private fun parseDateToString(date: Date, pattern: String): String {
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(date)
    }

    private fun isOpenRec(): Boolean {
        // Recommendations count as on until a value is saved.
        return SKV.single().getBoolean("rec_open", true)
    }

    @JvmStatic
    fun saveRecStatus(open: Boolean) {
        SKV.single().putBoolean("rec_open", open)
    }

    @JvmStatic
    fun defaultSubTabs(): ArrayList<SquareTab> {
        val tabs = arrayListOf<SquareTab>()
        // The discover tab is always present; the other four are added only when recommendations
        // are on and the user's age is at least 18.
        tabs.add(SquareTab("发现", "0", "PostSquare_Recommend"))

        val user = DataCenter.getUser()
        val age = calculateAge(Date(user.birthday))
        if (isOpenRec() && age >= 18) {
            tabs.add(SquareTab("话题", "7", "PostSquare_RecommendTag"))
            tabs.add(SquareTab("交友", "6", "PostSquare_Recommenddating"))
            tabs.add(SquareTab("最新", "2", "PostSquare_RecommendNew"))
            tabs.add(SquareTab("音频", "3", "PostSquare_RecommendMusic"))

        }

        return tabs
    }

    @JvmStatic
    fun getCommentTab(postId: Long, currentTab: Int): String {
        // "1" is returned only when the AB check passes for this post and the current tab is 1.
        return if (SquareABUtils.inCommentFloorSort(postId) && currentTab == 1) {
            "1"
        } else {
            "0"
        }
    }


    @JvmStatic
    fun isCommentAllowed(post: Post?, showPermissionToast: Boolean, showPostAllowToast: Boolean): Boolean {
        // Permission code 2 is checked first, so a blocked user gets that toast and never the
        // per-post one.
        if (isPermissionDisAllowed(2, showPermissionToast)) {
            return false
        }
        // A null post skips the per-post check and is allowed once the permission check passes.
        if (null != post && !post.commentFlag) {
            if (showPostAllowToast) {
                MateToast.showToast(R.string.c_sq_comment_access_tip)
            }
            return false
        }

        return true
    }

    @JvmStatic
    fun isMainActivity(activity: Activity?): Boolean {
        // A null activity or a class without a Router annotation gives false.
        return activity?.javaClass?.getAnnotation(Router::class.java)?.path == "/common/homepage"
    }


    fun isPermissionDisAllowed(permissionCode: Int?, showToast: Boolean): Boolean {
        val model = permissionCode?.let { SquareDataCenter.permissionMap[it] }
        // Only an entry whose allow is false blocks; a null code or a missing entry counts as
        // allowed.
        if (null != model && model.allow == false) {
            if (showToast) MateToast.showToast(model.errorToast)
            return true
        }
        return false
    }

    /**
     * 检验能否使用本地视频
     */
    @JvmStatic
    fun canUseLocalVideo(post: Post?, index: Int): Boolean {
        val paths = localPaths
        val size = paths?.size ?: 0
        // The post must be by the current user and match the saved recent post id. Its index must
        // also fall inside localPaths, so with one path only index 0 can pass, and the file must
        // exist.
        if (localUse && DataCenter.getUserIdEcpt() == post?.authorIdEcpt && post != null) {
            return post.id == postId && size > index && FileUtil.isFileExist(localPaths?.get(index))
        }
        return false
    }

    fun showGiftDialog(config: GiftDialogConfig?, manager: FragmentManager) {
        val giftService = RingRouter.instance().service<GiftService>(GiftService::class.java)
        // If the router finds no gift service, nothing is shown.
        giftService?.showGiftDialog(config, manager)
    }

}
