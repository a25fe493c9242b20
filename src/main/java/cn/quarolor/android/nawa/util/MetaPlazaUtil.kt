/*
 * Holds helpers and one shared flag for entering the meta plaza feature. The entry flow checks
 * local render resources inside a Flowable, then routes either to a native page or to a Flutter
 * loading page. Guards refuse entry while certain video audio holders are running. Text helpers
 * shape nicknames, room names, city names, elapsed times and a bubble label. The nickname and
 * room-name limiters share realStringLength and subString, so both must keep the same
 * surrogate-pair counting rule; isActive is the only mutable state.
 */
package cn.quarolor.android.nawa.util

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.quarolor.android.nawa.service.NawaBodyPropService
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

import java.io.File
import java.util.HashMap

import com.talnodor.rxretrofit.obserable.RxSchedulers

import project.android.fastimage.filter.ring.RingRenderFacade

object MetaPlazaUtil {
    const val META_HOME_FLUTTER_PAGE = "flutterPageId=page_ring_meta_home_page"
    const val E2E_TASK_FLUTTER_PAGE = "flutterPageId=scout_star_mission_main"
    const val E2E_TASK =
        "demoapp://ul.demoapp.example/flutter/container?" + E2E_TASK_FLUTTER_PAGE
    /**
     * The setter's JVM name is changed because a Boolean property named isActive gets a setter
     * called setActive, which would clash with the explicit setActive(Boolean) below.
     */
    @set:JvmName("updateActive")
    var isActive = false

    fun setActive(active: Boolean) {
        isActive = active
    }
    // 相关页面
    fun isMetaRelevancePage(jumpUrl: String): Boolean {
        // Plain substring match, so any URL that carries either page id fragment anywhere counts
        // as relevant.
        return jumpUrl.contains(META_HOME_FLUTTER_PAGE) ||
                jumpUrl.contains(E2E_TASK_FLUTTER_PAGE)
    }

    fun getBlockImage(): Int {
        AudioServiceManager.findRunningAudioHolder()
        return 0
    }

    fun getCityName(cityName: String?): String? {
        if (cityName == null) return null
        // Length here is in UTF-16 units, unlike the other limiters: "乌鲁木齐市" has 5 units and
        // becomes "乌鲁木齐...", while a 4-unit name is returned unchanged.
        val newName = if (cityName.length > 4) {
            cityName.substring(0, 4) + "..."
        } else {
            cityName
        }
        return newName
    }

    /**
     * The resource check runs inside the Flowable body, so it happens at subscription time on
     * whatever scheduler the flowableToMain transformer assigns. The returned subscription is not
     * kept, which is why CheckResult is suppressed. An exception thrown by the check reaches the
     * error callback, which only prints the stack trace.
     */
    @SuppressLint("CheckResult")
    fun jumpToActive() {
        // 如果so已经load成功，就不走下载的逻辑直接给路由。
            Flowable.create(FlowableOnSubscribe<Boolean> { emitter ->
                emitter.onNext (checkBaseResource())
                emitter.onComplete()
            }, BackpressureStrategy.BUFFER)

            .compose(RxSchedulers.flowableToMain())

            .subscribe ({
                // Routes to the prefab page only when the experiment value under that key equals
                // "a" and the check emitted true; every other combination, including a false
                // check, falls through to the Flutter loading page.
                if ("a" == Exp.getValue("211039", String::class, ExpUtils.default(String::class), false)  && it == true) {
                    RingRouter.instance().build("/meta/prefab").navigate()
                } else {
                    // 如果cg的文件已经在了，就直接送进去走渲染流程。如果没有就不要传了
                    val filePath = NawaResourceUtil.getCGFile()
                    // resPath is passed only if the CG file already exists on disk; otherwise the
                    // page receives a null map.
                    val paramMap = if (File(filePath).exists()) {
                        HashMap<String, String>().apply {
                            put("resPath", filePath)
                        }
                    } else {
                        null
                    }
                    SAFlutterKit.openFlutterPage("page_ring_meta_startprocess_loading", paramMap)
                }
            },  {
                it.printStackTrace()
            })

    }

 /**
  * Returns true when the native library exists and either both prop services report load finished
  * or both check() calls return 3. Either branch turns on both render facade flags and calls
  * loadFinish on both services before returning. isSoExist is evaluated first, so a missing
  * library short-circuits both branches without touching the services.
  */
 private fun checkBaseResource(): Boolean {
        // 普通检查  如果检测到so load过了 avatar resource回来了 就直接进了
        if (StableSolibUtils.isSoExist()&&NawaAvatarPropService.isLoadFinish()&&NawaBodyPropService.isLoadFinish()){
            RingRenderFacade.enabled =true
            RingRenderFacade.debugEnabled =true
            NawaAvatarPropService.loadFinish();
            NawaBodyPropService.loadFinish();
            return true
        }

        // 头像和身体资源的检查状态都为3时也直接进
        if(StableSolibUtils.isSoExist()&&(NawaAvatarPropService.check()==3)&&(NawaBodyPropService.check()==3)){
            RingRenderFacade.enabled =true
            RingRenderFacade.debugEnabled =true
            NawaAvatarPropService.loadFinish();
            NawaBodyPropService.loadFinish();
            return true
        }
     return false
    }

    /**
     * 聊天室名称超过10个字符时截断显示
     */
    fun chatRoomNameUtil(name: String?): String {
        // Null and empty names both give "". Length counts code points, so a 12-character name
        // becomes its first 10 characters plus "...", while a name of exactly 10 is kept whole.
        if (null == name || name.isEmpty()) return ""
        val length = realStringLength(name)
        if (length > 10) return subString(name, 10, 0) + "..."
        return name
    }

    fun formatTime(time: Long): String {
        var timeStr = ""
        // diff is in whole seconds, truncated. Worked: 150 s gives "2分钟前", 7200 s gives "2小时前",
        // anything from 6 to 24 hours is "半天前", and 90000 s gives "1天前". A time in the future
        // yields a negative diff and so "刚刚".
        val diff = (System.currentTimeMillis() - time) / 1000
        if (diff < 10) timeStr = "刚刚"
        else if (diff < 60) timeStr = diff.toString() + "秒前"
        else if (diff < 3600) timeStr = (diff / 60 * 1).toString() + "分钟前"
        else if (diff < 3600 * 6) timeStr = (diff / 3600 * 1).toString() + "小时前"
        else if (diff < 3600 * 24) timeStr = "半天前"
        else timeStr = (diff / 3600 / 24 * 1).toString() + "天前"
        return timeStr
    }



    /**
     * True only when a running audio holder exists and its type is VideoMatch, VideoParty or
     * ChatVideo. These are the same three types that showBlockToast refuses, but this method shows
     * no toast.
     */
    fun isHighMemScene(): Boolean {
        val audioService = AudioServiceManager.findRunningAudioHolder()
        audioService?.let {
            if (it.isRunning()) {
                when (it.holderType) {
                    HolderType.VideoMatch -> {
                        return true
                    }
                    HolderType.VideoParty -> {
                        return true
                    }
                    HolderType.ChatVideo -> {
                        return true
                    }
                    else -> {}
                }
            }
        }
        return false
    }

    /**
     * 判断用户昵称是否需要优化显示
     */
    fun nickNameUtil(user: MetaPlazaUserMo): String {
        // alias wins unless it is null or empty, in which case signature is used; the result is
        // cut to 5 code points plus "...".
        val name = if (user.alias.isNullOrEmpty()) user.signature else user.alias
        if (null == name || name.isEmpty()) return ""
        val length = realStringLength(name)
        if (length > 5) return subString(name, 5, 0) + "..."
        return name
    }

    /**
     * A high or low surrogate makes the loop skip one extra unit, so a surrogate pair is counted
     * once: "a😀b" has 4 UTF-16 units and counts as 3.
     */
    private fun realStringLength(str: String): Int {
        var i = 0
        var count = 0
        while (i < str.length) {
            val value = str[i]
            if (Character.isHighSurrogate(value) || Character.isLowSurrogate(value)) {
                i++
            }
            count++
            i++
        }
        return count
    }

    /**
     * type :0 前多少个  ：其他 剩下的部分
     */
    private fun subString(str: String, len: Int, type: Int): String {
        // With type 0 it returns the prefix before the len-th counted character; otherwise it
        // returns the rest from there. The count is compared before each character is consumed, so
        // len 0 yields "" for type 0 and the whole string otherwise. A string with no more than
        // len characters is returned whole regardless of type.
        if (len < 0) return str
        var i = 0
        var count = 0
        while (i < str.length) {
            if (count == len) {
                return if (type == 0) str.substring(0, i) else str.substring(i)
            }
            val value = str[i];
            if (Character.isHighSurrogate(value) || Character.isLowSurrogate(value)) {
                i++
            }
            count++
            i++
        }
        return str
    }

    /**
     * 视频匹配、视频派对、视频私聊中时提示不能进入并返回true
     */
    fun showBlockToast(): Boolean {
        // For a running VideoMatch, VideoParty or ChatVideo holder, shows a toast naming that
        // scene and returns true, so callers can treat true as entry refused. No holder, a stopped
        // holder or any other type returns false with no toast.
        val audioService = AudioServiceManager.findRunningAudioHolder()
        audioService?.let {
            if (it.isRunning()) {
                when (it.holderType) {
                    HolderType.VideoMatch -> {
                        val text = "视频匹配"
                        MateToast.showToast(text+"中，当前不能进入NAWA世界哦")
                        return true
                    }
                    HolderType.VideoParty -> {
                        val text = "视频派对"
                        MateToast.showToast(text+"中，当前不能进入NAWA世界哦")
                        return true
                    }
                    HolderType.ChatVideo -> {
                        val text = "视频私聊"
                        MateToast.showToast(text+"中，当前不能进入NAWA世界哦")
                        return true
                    }
                    else -> {}
                }
            }
        }
        return false
    }

    /**
     * 设置气泡的状态
     * BUBBLE_DEFAULT = 0;
     * BUBBLE_POP = 1;
     * BUBBLE_FLASH = 2;
     */
    fun showBubbleState(bubbleState:Int, tvBubble: TextView?) {
        // A null view is ignored. States 1 and 2 show the view with their own label in the same
        // gray; any other value, including 0, hides it.
        tvBubble?.let {
            when(bubbleState){
                1->{
                    letVisible(it)
                    it.text="POP"
                    it.setTextColor(Color.parseColor("#a3a3a3"))
                }
                2->{
                    letVisible(it)
                    it.text="瞬间"
                    it.setTextColor(Color.parseColor("#a3a3a3"))
                }
                else->{
                   letGone(it)
                }
            }
        }
    }

    /**
     * Read from the config center on each call, with false as the default.
     */
    fun metaInviteEntryVisible() = RingConfigCenter.getBoolean("meta_invite_entry_visible", false)


}
