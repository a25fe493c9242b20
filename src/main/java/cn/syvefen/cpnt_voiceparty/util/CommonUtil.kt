/*
 * Gathers helper functions for a chat room: turning tagged text into colored and clickable spans,
 * checking which room modes are active, keeping per-user flags in key-value stores, rating the
 * device from CPU data in sysfs and procfs, building resource file paths, unzipping, and showing
 * warning dialogs. Most mode checks read models that the RingHouseDriver keeps under ProviderKey
 * keys, and return false when the driver or model is missing. The can... guards call those checks
 * in a fixed order and show a toast for the first conflict. The CPU path runs getNumberOfCPUCores,
 * then getCPUMaxFreqKHz, then judgeCPU, and containsCpuName falls back to that rating. Mutable
 * object state is limited to the cached dynamic-load switch and the two timestamps used by
 * caculateDeltaTime.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.PowerManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.Size
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.Navigator
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.GiftUserModel
import cn.syvefen.android.chatroom.bean.GiftUserRelationGiftModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.UserHomePageRouterUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.ZipUtils
import cn.syvefen.android.lib.common.utils.encrypt.UserIdDESUtils
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.GetIconInfoModel
import cn.syvefen.cpnt_voiceparty.bean.GiftSendTagInfo
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionModel
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PkModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getEnterConsumeLevel
import cn.syvefen.cpnt_voiceparty.ringhouse.getGiftTotalValue
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMySeatState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.isAuctionFinishAnim
import cn.syvefen.cpnt_voiceparty.ringhouse.isEnterAnim
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.ChatRoomListActivity
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicMarketInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.SimpleAvatarInfo
import cn.syvefen.imlib.encryption.EncryptUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.cast2Int
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.syvefen.ringgift.bean.GiftShowInfo
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

object CommonUtil {

    fun superDebug(): Boolean {
        return ApiEnv.isSuper()
    }

    /**
     * Clears the per-user flag that isNewOwner reads, so after this call the user no longer counts
     * as a new owner. A null driver or unknown room info defaults isOwner to true, so the flag is
     * written in that case too; only a known non-owner returns early.
     */
    fun recordOldOwner(driver: RingHouseDriver?) {
        val isOwner = driver?.getMyInfoInRoom()?.isOwner ?: true
        if (!isOwner) return
        SKVExt.putBooleanWithUser("isNewOwner", false)
    }

    /**
     * @ 到自己时替换为「@我 」，并为每段 <chatRoomAt> 内容设置颜色和点击事件
     */
    private fun getTagSpannableCommon(content: String, userIdList: List<String>, color: String?): SpannableStringBuilder {
        // Works in two passes. First, if the current user sits at position k of userIdList, the
        // text inside the (k+1)-th <chatRoomAt> pair is swapped for the self-mention. Then all
        // tags are stripped, and each formerly tagged range gets a color span and a click span.
        // Example: "A<chatRoomAt>@Bob</chatRoomAt>: hi", with userIdList ["u1"] and u1 as the
        // current user, becomes "A@我 : hi" with both spans on [1, 4).
        var spannableStringBuilder = SpannableStringBuilder(content)
        try {
            var atIndex = -1
            var hitMe = false
            // Only the first match counts; if the user id appears twice, later tags keep their
            // text.
            for (i in userIdList.indices) {
                if (DataCenter.getUserId() == userIdList[i]) {
                    atIndex = i
                    hitMe = true
                    break
                }
            }

            if (hitMe) {
                // getPosForIndex counts matches from 1, hence atIndex + 1. Both positions are
                // taken in the still-tagged text, so endIndex points at the closing tag of the
                // same pair as long as tags are not nested.
                val startIndex = getPosForIndex(spannableStringBuilder.toString(), "<chatRoomAt>", atIndex + 1)
                val endIndex = getPosForIndex(spannableStringBuilder.toString(), "</chatRoomAt>", atIndex + 1)
                val atContent = spannableStringBuilder.toString().substring(startIndex + "<chatRoomAt>".length, endIndex)
                // Replaces only the text inside the matched tag.
                spannableStringBuilder = SpannableStringBuilder(spannableStringBuilder.toString().replaceRange(startIndex + "<chatRoomAt>".length, endIndex, "@我 "))
            }
            // start is the offset of the first opening tag. In the tag-free text it is also where
            // the first highlighted range begins, because nothing before it is removed.
            var start = spannableStringBuilder!!.toString().indexOf("<chatRoomAt>")
            val splits = spannableStringBuilder.toString().split("<chatRoomAt>")
            var notag = spannableStringBuilder.toString().replace("<chatRoomAt>", "").replace("</chatRoomAt>", "")
            spannableStringBuilder = SpannableStringBuilder(notag)
            for (i in 1 until splits.size) {
                // splits[i] holds the tagged text, the closing tag and whatever follows up to the
                // next opening tag, so the index of the closing tag within it is the length of the
                // highlighted text. A segment without a closing tag yields -1 plus start, and a
                // negative result ends the loop with the spans set so far.
                val end = splits[i].indexOf("</chatRoomAt>") + start
                if (start < 0 || end < 0) {
                    return spannableStringBuilder
                }
                // A null or unparseable color makes parseColor throw on the first tag; the outer
                // catch then returns the text with tags stripped and no spans.
                val colorSpan = ForegroundColorSpan(Color.parseColor(color))
                spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        try {
                            (widget as TextView).setMovementMethod(LinkMovementMethod.getInstance())
                            widget.highlightColor = Color.TRANSPARENT //设置点击后的颜色为透明
                            // The span at tag position i opens userIdList[i-1], so tag order
                            // must match list order. A list shorter than the tag count throws
                            // here, and the catch swallows it.
                            UserHomePageRouterUtil.goUserHomePage(userIdList[i - 1], false, DataCenter.getUidEcptHash())
                        } catch (e: Exception) {
                        }
                    }
                }
                spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 13 is the length of "</chatRoomAt>". With start 1 and the segment
                // "Bob</chatRoomAt>, " of 18 chars, the next range begins at 1 + 18 - 13 = 6,
                // right after "Bob, " in the stripped text. The opening tag needs no subtraction
                // because split already removed it.
                start = start + splits[i].length - 13
            }
            return spannableStringBuilder
        } catch (e: Exception) {
        }
        return spannableStringBuilder
    }

    /**
     * Returns the start offset of the atIndex-th occurrence of strCheck, counting from 1, so
     * atIndex 2 on "x<a>y<a>" gives 5. strCheck is compiled as a regular expression, and the
     * angle-bracket tags passed in contain no special characters. With fewer than atIndex matches
     * the last find has failed, so matcher.start() throws, and the caller's catch absorbs it.
     */
    private fun getPosForIndex(strUrl: String, strCheck: String, atIndex: Int): Int {
        var num = 0
        var result = 0
        val findText = Pattern.compile(strCheck) //这里是你要匹配的字符串并编译它
        val matcher = findText.matcher(strUrl)
        while (matcher.find()) {
            num++
            if (num == atIndex) {
                break
            }
        }
        result = matcher.start()
        return result
    }

    /**
     * Strips <userName> tags and colors the text that was inside each pair, using the same offset
     * walk as getTagSpannableCommon but with no click handling. Example:
     * "a<userName>Bob</userName>c" becomes "aBobc" with the color on [1, 4).
     */
    fun getTagSpannable(content: String?, color: String?): SpannableStringBuilder {
        var spannableStringBuilder = SpannableStringBuilder(content)
        try {
            var start = spannableStringBuilder!!.toString().indexOf("<userName>")
            val splits = spannableStringBuilder.toString().split("<userName>")
            var notag = spannableStringBuilder.toString().replace("<userName>", "").replace("</userName>", "")
            spannableStringBuilder = SpannableStringBuilder(notag)
            for (i in 1 until splits.size) {
                val end = splits[i].indexOf("</userName>") + start
                if (start < 0 || end < 0) {
                    return spannableStringBuilder
                }
                val colorSpan = ForegroundColorSpan(Color.parseColor(color))
                spannableStringBuilder!!.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 11 is the length of "</userName>". In the example the segment "Bob</userName>c"
                // has 15 chars, so start moves to 1 + 15 - 11 = 5.
                start = start + splits[i].length - 11
            }
        } catch (e: Exception) {
        }
        return spannableStringBuilder
    }

    /**
     * General form of getTagSpannable with caller-chosen tags, stepping back by endTag.length.
     * String split and replace with String arguments match the tags as literal text, not as
     * patterns.
     */
    fun getSpannableFromTag(content: String?, color: String?, startTag: String, endTag: String): SpannableStringBuilder {
        var spannableStringBuilder = SpannableStringBuilder(content)
        try {
            var start = spannableStringBuilder!!.toString().indexOf(startTag)
            val splits = spannableStringBuilder.toString().split(startTag)
            var notag = spannableStringBuilder.toString().replace(startTag, "").replace(endTag, "")
            spannableStringBuilder = SpannableStringBuilder(notag)
            for (i in 1 until splits.size) {
                val end = splits[i].indexOf(endTag) + start
                if (start < 0 || end < 0) {
                    return spannableStringBuilder
                }
                val colorSpan = ForegroundColorSpan(Color.parseColor(color))
                spannableStringBuilder!!.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = start + splits[i].length - endTag.length
            }
        } catch (e: Exception) {
        }
        return spannableStringBuilder
    }

    /**
     * Cuts the text to limitCount characters and appends an ellipsis, so "abcdefg" with limit 5
     * becomes "abcde..." and the result can reach limitCount + 3 characters. Null or empty input
     * gives an empty string.
     */
    fun getFormatContent(content: String?, limitCount: Int): String {
        var content = content
        if (content == null || TextUtils.isEmpty(content)) {
            return ""
        }
        if (content.length > limitCount) {
            content = content.substring(0, limitCount) + "..."
        }
        return content
    }

    @JvmStatic
    fun openPlayModeDynamicLoad(): Boolean {
        // The remote switch is read once and cached in playModeDynamicLoad for the life of the
        // object. Later config changes are not seen, and a missing value defaults to true.
        if (playModeDynamicLoad == null) {
            playModeDynamicLoad = SConfiger.getBoolean("play_mode_dynamic_load", true)
        }
        return playModeDynamicLoad ?: true
    }

    @JvmStatic
    fun getGiftDefaultPage(tabType: Int): String {
        // Maps the tab type to the gift panel tab label; any other value, including 0 or a
        // negative one, falls back to the default gift tab.
        return when (tabType) {
            1 -> "福利"
            2 -> "背包"
            3 -> "守护"
            4 -> "会员"
            else -> "礼物"
        }
    }

    fun isPkOpened(ringHouseDriver: RingHouseDriver?): Boolean {
        // PK counts as open when a PK model is stored under KEY_PK_MODEL and its status is present
        // and not 4. No model or a null status reads as closed.
        val pKModel = ringHouseDriver.getRingHouseDriver()?.getX<PkModel>(ProviderKey.KEY_PK_MODEL)
        val status = pKModel?.status
        return status != null && status != 4
    }

    fun isH5GameOpened(ringHouseDriver: RingHouseDriver?): Boolean {
        // The checks that read the RoomInfo under KEY_ROOM_INFO return false when the driver, the
        // provider or the room info is missing, and curModeOpen must be true in each of them.
        return ringHouseDriver.getRingHouseDriver()?.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)?.let { roomInfo: RoomInfo ->
            roomInfo.isH5GameMode() && roomInfo.curModeOpen
        } ?: false
    }

    fun isGameOpened(ringHouseDriver: RingHouseDriver?): Boolean {
        // Leaves out game ids "1" and "4", the ids that isKtvOpened and isHeartBeatOpened test
        // for, so a room in either of those modes is not counted here.
        return ringHouseDriver.getRingHouseDriver()?.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)?.let { roomInfo: RoomInfo ->
            roomInfo.isHFuncMode() && roomInfo.curModeOpen && roomInfo.curGameId != "4" && roomInfo.curGameId != "1"
        } ?: false
    }

    fun isPvpOpened(ringHouseDriver: RingHouseDriver?): Boolean {
        val joinRoomBean = ringHouseDriver?.getJoinRoomBean()
        // Compares playType with 6 through cast2Int. A null driver or model makes the left side
        // null, so the result is false.
        return joinRoomBean?.chatRoomModel?.playType == "6".cast2Int()
    }

    fun isKtvOpened(ringHouseDriver: RingHouseDriver?): Boolean {
        // Any open mode with game id "1" counts, whatever the mode type. canSelectRoomBackground,
        // canOpenRadio, canShowMusicPanel and canOpenRoomAtom all rely on this check.
        return ringHouseDriver.getRingHouseDriver()?.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)?.let { roomInfo: RoomInfo ->
            roomInfo.curModeOpen && roomInfo.curGameId == "1"
        } ?: false
    }

    fun isHFuncOpened(ringHouseDriver: RingHouseDriver?): Boolean {
        return ringHouseDriver.getRingHouseDriver()?.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)?.let { roomInfo: RoomInfo ->
            roomInfo.isHFuncMode() && roomInfo.curModeOpen
        } ?: false
    }

    fun isSpeedMatchOpened(ringHouseDriver: RingHouseDriver?): Boolean {
        // Game id "5" with the mode open; canOpenRadio and canOpenRoomAtom refuse while it holds.
        return ringHouseDriver.getRingHouseDriver()?.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)?.let { roomInfo: RoomInfo ->
            roomInfo.curModeOpen && roomInfo.curGameId == "5"
        } ?: false
    }

    fun isHeartBeatOpened(ringHouseDriver: RingHouseDriver?): Boolean {
        // Game id "4" with the mode open; isGameOpened excludes this id.
        return ringHouseDriver.getRingHouseDriver()?.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)?.let { roomInfo: RoomInfo ->
            roomInfo.curModeOpen && roomInfo.curGameId == "4"
        } ?: false
    }

    fun isMusicMarketOpened(ringHouseDriver: RingHouseDriver?): Boolean {
        val musicMarketInfo = ringHouseDriver.getRingHouseDriver()?.getX<MusicMarketInfo>(ProviderKey.KEY_MUSIC_MARKET_INFO)
        // True only when market info is stored and its state equals the string "1".
        return musicMarketInfo != null && ringHouseDriver.getRingHouseDriver()?.getX<MusicMarketInfo>(ProviderKey.KEY_MUSIC_MARKET_INFO)?.state == "1"
    }

    fun isMusicOpened(ringHouseDriver: RingHouseDriver?): Boolean {
        // The record player counts as open whenever any MusicMachineInfo is stored; its fields are
        // not inspected.
        val musicMachineInfo = ringHouseDriver.getRingHouseDriver()?.getX<MusicMachineInfo>(ProviderKey.KEY_MUSIC_MACHINE)
        return musicMachineInfo != null
    }

    fun isEggGiftShowed(ringHouseDriver: RingHouseDriver?): Boolean {
        val iconInfoModel = ringHouseDriver.getRingHouseDriver()?.getX<GetIconInfoModel>(ProviderKey.KEY_GET_ICON_INFO_MODEL)
        // needShowEggGift on the stored icon model decides; a missing model reads as not shown.
        return iconInfoModel != null && iconInfoModel.needShowEggGift()
    }

    fun needShowKtvMatchWarning(ringHouseDriver: RingHouseDriver?): Boolean {
        // A stored KTV song with a non-empty matchId answers true; no song info answers false.
        val myKtvSongInfo = ringHouseDriver.getRingHouseDriver()?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: return false
        return !myKtvSongInfo.matchId.isNullOrEmpty()
    }

    fun isNewOwner(driver: RingHouseDriver?): Boolean {
        // Reads the flag that recordOldOwner clears. The flag defaults to true, so an owner counts
        // as new until recordOldOwner has run for this user. Here an unknown owner state defaults
        // to false, the opposite of the two writers.
        val isOwner = driver?.getMyInfoInRoom()?.isOwner ?: false
        return isOwner && SKVExt.getBooleanWithUser("isNewOwner", true)
    }

    fun recordCreateRoomTime(driver: RingHouseDriver?) {
        // Stores the current time under a per-user key for isCreateRoomSameDay. Like
        // recordOldOwner, it also writes when the owner state is unknown.
        val isOwner = driver?.getMyInfoInRoom()?.isOwner ?: true
        if (!isOwner) return
        SKVExt.putLongWithUser("create_room_time", System.currentTimeMillis())
    }

    fun isCreateRoomSameDay(): Boolean {
        // A missing value reads as 0, the epoch, before it is passed to DateUtil.isToday.
        return DateUtil.isToday(SKVExt.getLongWithUser("create_room_time", 0))
    }

    /**
     * 超过3次不再弹出
     * */
    fun openAuctionExplain(): Boolean {
        // The counter lives in ChatMKVUtil and stops at 3. Calls that find 0, 1 and 2 store 1, 2
        // and 3 and return true; every later call returns false and writes nothing.
        val openTime = ChatMKVUtil.getInt("openAuctionExplainCount")
        if (openTime < 3) {
            ChatMKVUtil.putInt("openAuctionExplainCount", openTime + 1)
        }
        return openTime < 3
    }

    fun isMyself(userId: String?): Boolean {
        // Null or empty ids never match the current user, even when DataCenter returns an empty
        // id.
        return if (!userId.isNullOrEmpty()) TextUtils.equals(DataCenter.getUserId(), userId) else false
    }

    @Deprecated(message = "使用 isRecommendRealInRoomNoLevitate ")
    fun isRecommendRealInRoom(): Boolean {
        val topActivity = AppListenerHelper.getTopActivity()
        // All four conditions must hold: the top activity is the room list, the room was entered
        // by sliding, the floating window is not shown, and joinMode is 1.
        // isRecommendRealInRoomNoLevitate swaps the top-activity test for the isFromRecommendTab
        // flag.
        return topActivity is ChatRoomListActivity && getRingHouseDriver()?.isSlideRoom == true && !ZoomOutManager.showLevitate && (getRingHouseDriver()?.joinMode == 1)
    }

    /**
     * 消费等级颜色
     */
    fun getConsumeLevelColor(consumeLevel: Int? = 0): Int {
        // Levels 1 to 10 each have their own color string; null, 0 and every other level fall to
        // the else branch.
        return Color.parseColor(
            when (consumeLevel) {
                1 -> "#2FA5FF"
                2 -> "#FF76D3"
                3 -> "#FFB112"
                4 -> "#B064FF"
                5 -> "#82E5FF"
                6 -> "#FFA3DA"
                7 -> "#FF9431"
                8 -> "#CBA2FF"
                9 -> "#FD5D6E"
                10 -> "#FFDC5F"
                else -> "#25D4D0"
            }
        )
    }

    fun setSpeakingColor(lottieView: LottieAnimationView?, consumeLevel: Int? = 0) {
        val colorFilter = SimpleColorFilter(
            getConsumeLevelColor(
                consumeLevel
            )
        )
        // The KeyPath "**" matches every layer, so the whole animation is tinted with the
        // consume-level color. A null view makes the call do nothing.
        lottieView?.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback(colorFilter)
        )
    }

    /**
     * true 时为浅色状态栏（深色图标）
     */
    fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        // Assigning systemUiVisibility replaces every flag set before, not only the status bar
        // bit. Both branches keep LAYOUT_FULLSCREEN so content stays behind the status bar; only
        // the dark branch adds LIGHT_STATUS_BAR, which gives dark icons.
        val decorView = activity.window.decorView
        if (dark) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    @JvmStatic
    fun handleLongStr(str: String?, maxLength: Int): String? {
        // Null and empty strings come back unchanged. Past the limit, maxLength - 1 characters are
        // kept before the ellipsis, so "abcdefg" with maxLength 5 gives "abcd...". A maxLength of
        // 0 or less makes substring throw, and the original string is returned.
        if (str.isNullOrEmpty()) {
            return str
        }
        if (str.length <= maxLength) {
            return str
        }
        return try {
            str.substring(0, maxLength - 1) + "..."
        } catch (e: Exception) {
            str
        }
    }

    fun formatSize(size: Long): String {
        // Uses binary units: 512 gives "512b", and 1536 gives 1536 / 1024 = 1.5, which the
        // "###.00" pattern prints as "1.50KB". Negative sizes give "0" with no unit. The GB bound,
        // 1024 * 1024 * 1024, still fits in an Int.
        val df = DecimalFormat("###.00")
        var fileSizeString = ""
        if (size < 0) {
            fileSizeString = "0"
        } else if (size < 1024) {
            fileSizeString = "" + size + "b"
        } else if (size < 1024 * 1024) {
            fileSizeString = df.format(size / 1024f) + "KB"
        } else if (size < 1024 * 1024 * 1024) {
            fileSizeString = df.format(size / 1024f / 1024f) + "MB"
        } else {
            fileSizeString = df.format(size / 1024f / 1024f / 1024f) + "GB"
        }
        return fileSizeString
    }

    fun getAnmiViewLayoutParams(fullScreen: Boolean): ConstraintLayout.LayoutParams {
        // Full screen uses the real screen height and a 9:16 width, so a screen 2400 pixels tall
        // gives 1350 by 2400; otherwise the view wraps its content. All four edges are tied to the
        // parent, which centers the view.
        val params = if (fullScreen) ConstraintLayout.LayoutParams(
            (ScreenUtils.getScreenRealHeight() * 9) / 16,
            ScreenUtils.getScreenRealHeight()
        ) else ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        return params
    }

    fun getVideoPartyAnmiViewLayoutParams(fullScreen: Boolean): ConstraintLayout.LayoutParams {
        // Unlike getAnmiViewLayoutParams, the small case is a fixed 200dp square anchored to the
        // bottom with a 66dp margin. Only full screen also pins the top, which centers the view
        // vertically.
        val size = ScreenUtils.dpToPx(200f).toInt()

        val width = fullScreen.select(ScreenUtils.getScreenRealHeight() * 9 / 16, size)
        val height = fullScreen.select(ScreenUtils.getScreenRealHeight(), size)
        val params = ConstraintLayout.LayoutParams(width, height)
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        if (fullScreen) {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            params.bottomMargin = ScreenUtils.dpToPx(66f).toInt()
        }
        return params
    }

    fun getGiftRankIcon(giftRank: Int): Int {
        // -1 marks ranks without an icon, so callers must check the value before using it as a
        // drawable id.
        return when (giftRank) {
            1 -> R.drawable.c_vp_grchat_icon_gift_top1
            2 -> R.drawable.c_vp_grchat_icon_gift_top2
            3 -> R.drawable.c_vp_grchat_icon_gift_top3
            else -> -1
        }
    }

    fun toSimpleUserInfo(userInfo: RoomUser?): SimpleUserInfo? {
        // A null user gives null. Otherwise followState 1 becomes true, and the encrypted id is
        // derived from userId through DataCenter.
        if (userInfo == null) return null
        return SimpleUserInfo(userInfo.avatarName, userInfo.userId, userInfo.avatarColor,
                DataCenter.genUserIdEcpt(userInfo.userId), userInfo.signature, userInfo.followState == 1, userInfo.commodityUrl, userInfo.role)
    }

    /**
     * 初始化数据，填充占位view
     */
    fun getGiftData(gifts: ArrayList<GiftUserModel>, showGiftWallEnter: Boolean? = false): ArrayList<GiftUserModel> {
        // Mutates and returns the list it was given. Lists shorter than three are padded with
        // empty models up to three, so one gift gets two placeholders. Lists of three or more get
        // one extra entry, with userId set to the marker "giftWallEnter", when showGiftWallEnter
        // is true.
        if (gifts.isEmpty()) {
            for (i in 0 until 3) {
                gifts.add(GiftUserModel())
            }
        } else if (gifts.size < 3) {
            val placeSize = 3 - gifts.size
            for (i in 0 until placeSize) {
                gifts.add(GiftUserModel())
            }
        } else {
            if (showGiftWallEnter == true) {
                val giftUserModel = GiftUserModel()
                giftUserModel.userId = "giftWallEnter"
                gifts.add(giftUserModel)
            }
        }
        return gifts
    }

    fun getGiftRelationData(gifts: ArrayList<GiftUserModel>?): ArrayList<GiftUserRelationGiftModel> {
        // Wraps each gift user, in order, in a relation model with fieldType 1; a null list gives
        // an empty result.
        val list: ArrayList<GiftUserRelationGiftModel> = ArrayList()
        gifts?.let {
            for (giftUserModel in gifts) {
                val giftUserRelationGiftModel = GiftUserRelationGiftModel()
                giftUserRelationGiftModel.fieldType = 1
                giftUserRelationGiftModel.giftUserModel = giftUserModel
                list.add(giftUserRelationGiftModel)
            }
        }
        return list
    }

    fun isRecommendRealInRoomNoLevitate(): Boolean {
        // Same as the deprecated check, but it uses the static isFromRecommendTab flag instead of
        // which activity is on top.
        return RingHouseDriver.isFromRecommendTab&&getRingHouseDriver()?.isSlideRoom == true && !ZoomOutManager.showLevitate && (getRingHouseDriver()?.joinMode == 1)
    }

    fun getCPUMaxFreqKHz(): Int {
        // Reads each core's cpuinfo_max_freq from sysfs and keeps the highest value in kHz. If
        // none can be read, it falls back to the "cpu MHz" line of /proc/cpuinfo times 1000. An
        // IOException anywhere returns -1, and a core file that fails to parse is skipped.
        var result = -1
        try {
            val coreCount = getNumberOfCPUCores()
            var maxFreq = -1
            for (i in 0 until coreCount) {
                val path = "/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_max_freq"
                val cpuInfoMaxFreqFile = File(path)
                if (cpuInfoMaxFreqFile.exists() && cpuInfoMaxFreqFile.canRead()) {
                    val buffer = ByteArray(128)
                    val stream = FileInputStream(cpuInfoMaxFreqFile)
                    try {
                        stream.read(buffer)
                        var freq = 0
                        var idx = 0
                        // Only the leading digits are parsed, which drops the newline after the
                        // number, so "1804800\n" yields 1804800.
                        while (Character.isDigit(buffer[idx].toChar()) && idx < 128) {
                            idx++
                        }
                        freq = String(buffer, 0, idx, Charsets.UTF_8).toInt()
                        if (freq > maxFreq) {
                            maxFreq = freq
                        }
                    } catch (e: NumberFormatException) {
                    } finally {
                        stream.close()
                    }
                }
            }
            if (maxFreq == -1) {
                val stream = FileInputStream("/proc/cpuinfo")
                try {
                    val freqBound = parseFileForValue("cpu MHz", stream)
                    // A value of 1804 MHz becomes 1804000 kHz. A failed parse returns -1, and
                    // -1000 is not above -1, so maxFreq stays -1.
                    val freqBoundKHz = freqBound * 1000 // MHz -> kHz
                    if (freqBoundKHz > maxFreq)
                        maxFreq = freqBoundKHz
                } finally {
                    stream.close()
                }
            }
            result = maxFreq
        } catch (e: IOException) {
        }
        return result
    }

    private fun getCoresFromFileInfo(fileLocation: String): Int {
        // Reads only the first line, which in the possible and present files is a range such as
        // "0-7".
        var stream: InputStream? = null
        try {
            stream = FileInputStream(fileLocation)

            val buf = BufferedReader(InputStreamReader(stream))
            val line = buf.readLine()
            buf.close()
            return getCoresFromFileString(line)
        } catch (e: IOException) {
            return -1
        } finally {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
        }
    }

    private fun getCoresFromFileString(str: String?): Int {
        // Accepts strings ending in "0-N" and returns N + 1, so "0-7" gives 8. The digits are read
        // from index 2 onward, so the range must also start the string. Other shapes, such as "0",
        // give -1.
        if (str == null || !Regex("0-[\\d]+$").containsMatchIn(str)) {
            return -1
        }
        return str.substring(2).toInt() + 1
    }

    fun getNumberOfCPUCores(): Int {
        // Tries the possible file, then present, then counts the cpu directories that CPU_FILTER
        // accepts. listFiles returns null when the directory cannot be listed; the
        // NullPointerException that follows is caught, leaving -1.
        var cores = -1
        try {
            cores = getCoresFromFileInfo("/sys/devices/system/cpu/possible")
            if (cores == -1) {
                cores = getCoresFromFileInfo("/sys/devices/system/cpu/present")
            }
            if (cores == -1) {
                val dir1 = File("/sys/devices/system/cpu/")
                cores = dir1.listFiles(CPU_FILTER).size
            }
            return cores
        } catch (e: SecurityException) {
        } catch (e: NullPointerException) {
        }
        return cores
    }

    /**
     * Returns the number following `textToMatch` at the start of a line in `stream`,
     * or -1 if it could not be read or parsed.
     */
    private fun parseFileForValue(textToMatch: String, stream: FileInputStream): Int {
        // Makes a single read of up to 1024 bytes, so a key beyond that part of the stream is not
        // found. textToMatch is compared at index 0 and after each newline, and on a full match
        // extractValue starts at the last matched character.
        val buffer = ByteArray(1024)
        try {
            val len = stream.read(buffer)
            var i = 0
            while (i < len) {
                if (buffer[i].toChar() == '\n' || i == 0) {
                    if (buffer[i].toChar() == '\n') i++
                    var j = i
                    while (j < len) {
                        val textIndex = j - i

                        //Text doesn't match query at some point.
                        if (buffer[j].toChar() != textToMatch[textIndex]) {
                            break
                        }

                        //Text matches query here.
                        if (textIndex == textToMatch.length - 1) {
                            return extractValue(buffer, j)
                        }

                        j++
                    }
                }
                i++
            }
        } catch (e: IOException) {
            //Ignore any exceptions and fall through to return value indicating failure.
        } catch (e: NumberFormatException) {
        }
        return -1
    }

    /**
     * Parses the first number found from `index` up to the end of its line, or -1 if there is none.
     */
    private fun extractValue(buffer: ByteArray, index: Int): Int {
        // From "cpu MHz\t\t: 1804.000", extraction starts at the "z" and returns 1804, stopping at
        // the dot.
        var i = index
        while (i < buffer.size && buffer[i].toChar() != '\n') {
            if (Character.isDigit(buffer[i].toChar())) {
                var start = i
                do {
                    i++
                } while (i < buffer.size && Character.isDigit(buffer[i].toChar()))
                val str = String(buffer, start, i - start, Charsets.UTF_8)
                return str.toInt()
            }
            i++
        }
        return -1
    }

    /**
     *  直接使用 cpu 最大频率作为判断标准
     */
    private fun judgeCPU(): Int {
        // Integer division turns kHz into MHz, then bands give a tier: up to 1600 is 0, up to 2000
        // is 1, up to 2500 is 2, and anything higher is 3. A failed read of -1 kHz becomes 0 MHz,
        // which gives tier 0.
        val maxFreqMHz: Int = getCPUMaxFreqKHz() / 1000
        return if (maxFreqMHz <= 1600) 0 else if (maxFreqMHz <= 2000) 1 else if (maxFreqMHz <= 2500) 2 else 3
    }

    private const val COLOR_SIZE = 9

    /**
     * Timestamps shared by caculateDeltaTime; they are meaningful only after a call with reset
     * set.
     */
    private var firstTime = 0L
    private var lastTime = 0L

    @JvmStatic
    fun caculateDeltaTime(painIndex: Int = 0, reset: Boolean = false) {
        // Call once with reset true, then without it at each checkpoint. Each log shows the time
        // since the previous checkpoint and since the reset. Without a prior reset, firstTime is 0
        // and the total is measured from the epoch.
        if (reset) {
            lastTime = System.currentTimeMillis()
            firstTime = System.currentTimeMillis()
        } else {
            val currentTime = System.currentTimeMillis()
            vpLogI(this, "Time", "区间 $painIndex 耗时:${currentTime - lastTime} ,总耗时：${currentTime - firstTime}")
            lastTime = currentTime
        }
    }

    private const val X_SIZE = 2

    private const val Y_SIZE = 2

    private const val BUFFER_SIZE = 84

    private const val NO_COLOR = 1

    /**
     * Accepts names made of "cpu" followed only by digits, such as "cpu0" or "cpu12", and rejects
     * "cpufreq" or "cpuidle". The bare name "cpu" also passes, because the digit loop has nothing
     * to check.
     */
    private val CPU_FILTER = FileFilter { pathname ->
        val path = pathname.getName()
        if (path.startsWith("cpu")) {
            var onChar = 3
            val length: Int = path.length
            while (onChar < length) {
                if (!Character.isDigit(path[onChar])) {
                    return@FileFilter false
                }
                onChar++
            }
            return@FileFilter true
        }
        false
    }

    /**
     * Cache for openPlayModeDynamicLoad; null means the config has not been read yet.
     */
    private var playModeDynamicLoad: Boolean? = null

    fun parseColor(@Size(min = 1) colorString: String?, @Size(min = 1) backURL: String? = "#000000"): Int {
        // Falls back from colorString to backURL and then to the built-in default. Catching
        // Throwable covers any failure, including a null or malformed string.
        try {
            return Color.parseColor(colorString)
        } catch (e: Throwable) {
            try {
                return Color.parseColor(backURL)
            } catch (ex: Throwable) {
                //不处理，用默认的
                return Color.parseColor("#000000")
            }
        }
    }

    fun toNawaAvatarMo(avatarId: Long?, avatarIcon: String? = "", type: Int? = 0, updateTime: Long? = 0L): NawaAvatarMo {
        // A null avatarId is stored as -1 and a null type as 0. avatarIcon and updateTime are
        // passed through as given, nulls included.
        val avatarMo = NawaAvatarMo()
        avatarMo.type = type ?: 0
        val customAvatarData = RingCustomAvatarData()
        customAvatarData.avatarId = avatarId ?: -1
        customAvatarData.avatarIcon = avatarIcon
        customAvatarData.updateTime = updateTime
        avatarMo.userOwnAvatarInfo = customAvatarData
        return avatarMo
    }

    fun checkRoomListTarget(bus: DataBus?) {
        // Navigates to the room list with the task cleared, but only when canFinishToRoomList
        // allows it for the join type and the room's createFrom is not 4. The room's classify
        // code, or 0 when missing, goes along as room_classify_code.
        val roomIntentData = bus.getRingHouseDriver()?.getX<RoomIntentData>(ProviderKey.KEY_ROOM_INTENT_DATA)
        val canFinishToRoomList = canFinishToRoomList(roomIntentData?.joinType ?: 0)
        if (canFinishToRoomList && bus.getRingHouseDriver()?.getChatRoomModel()?.createFrom != 4) {
            val navigator: Navigator = RingRouter.instance().build("/chat/chatRoomList").apply {
                withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                withInt("room_classify_code", bus.getRingHouseDriver()?.getChatRoomModel()?.classifyCode ?: 0)
            }
            navigator.navigate()
        }
    }

    private fun canFinishToRoomList(joinType: Int = 0): Boolean {
        // Inspects the entry at index 1 of the activity stack. It returns false when that
        // activity's Router path is one of the listed pages, when joinType is 26, or when the path
        // is the web page and joinType is 5 or 25. Fewer than two entries or a null entry allows
        // the jump, and so does an activity without a Router annotation unless joinType is 26.
        val activityStacks = AppListenerHelper.getActivityStacks()
        if (activityStacks == null || activityStacks.size < 2) {
            return true
        }
        val topBottomActivity = activityStacks[1]
        if (topBottomActivity == null) {
            return true
        }
        var annotation = topBottomActivity.javaClass.getAnnotation(Router::class.java)
        if ("/chat/chatRoomList" == annotation?.path) {
            return false
        }
        if ("/post/tagSquare" == annotation?.path || "/common/homepage" == annotation?.path || "/square/PostSearchActivity" == annotation?.path || "/chat/chatRoomSearch" == annotation?.path) {
            return false
        }
        if ("/H5/H5Activity" == annotation?.path || "/chat/chatGroup" == annotation?.path || "/chat/conversationActivity" == annotation?.path) {
            return false
        }
        if (joinType == 26
                || (("/web/web" == annotation?.path) && (joinType == 5 || joinType == 25))) {
            return false
        }
        return true
    }

    fun isScreenOn(context: Context): Boolean {
        var powerManager: PowerManager? = null
        // The screen counts as on when PowerManager reports the device interactive; without the
        // service it reads as off.
        powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return powerManager?.isInteractive ?: false
    }

    fun canSelectRoomBackground(ringHouseDriver: RingHouseDriver?): Boolean {
        // Each can... guard shows a toast naming the conflicting feature and returns false at the
        // first conflict, so the check order decides which message the user sees.
        if (isKtvOpened(ringHouseDriver)) {
            toast("正在使用「KTV」，关闭后才能选择背景图")
            return false
        }
        return true
    }

    fun canOpenInvisibilityCloak(ringHouseDriver: RingHouseDriver?): Boolean {
        // Only seat state 0 allows it. A missing driver gives null, which is not 0, so the guard
        // refuses.
        val isOffSeat = ringHouseDriver.getRingHouseDriver()?.getMySeatState() == 0
        if (!isOffSeat) {
            toast("下麦后可开启该功能")
            return false
        }
        return true
    }

    fun canOpenAtomBG(ringHouseDriver: RingHouseDriver?): Boolean {
        val isOpened = isH5GameOpened(ringHouseDriver)
        if (isOpened) {
            toast("正在使用「游戏模式」，关闭后才能使用氛围背景")
            return false
        }
        return true
    }

    fun canOpenRadio(ringHouseDriver: RingHouseDriver?): Boolean {
        // Checks KTV, the record player, heartbeat mode and speed match, in that order; when
        // several are on, only the first gets a toast.
        val isKtvOpened = isKtvOpened(ringHouseDriver)
        if (isKtvOpened) {
            toast("正在使用「KTV」，关闭后才能使用音乐电台")
            return false
        }
        val isMusicOpened = isMusicOpened(ringHouseDriver)
        if (isMusicOpened) {
            toast("正在使用「唱片机」，关闭后才能使用音乐电台")
            return false
        }
        val isHeartBeatOpened = isHeartBeatOpened(ringHouseDriver)
        if (isHeartBeatOpened) {
            toast("正在使用「心动模式」，关闭后才能使用音乐电台")
            return false
        }
        val isSpeedMatchOpened = isSpeedMatchOpened(ringHouseDriver)
        if (isSpeedMatchOpened) {
            toast("正在使用「速配模式」，关闭后才能使用音乐电台")
            return false
        }
        return true
    }

    fun canShowMusicPanel(ringHouseDriver: RingHouseDriver?): Boolean {
        // Same kind of check as the guards but silent: it returns false with no toast while a
        // game, KTV or the record player is on.
        if (isH5GameOpened(ringHouseDriver)) return false
        if (isKtvOpened(ringHouseDriver)) return false
        if (isMusicOpened(ringHouseDriver)) return false
        return true
    }

    fun canOpenRoomAtom(ringHouseDriver: RingHouseDriver?): Boolean {
        // Checks KTV, heartbeat, speed match, then the record player, an order that differs from
        // canOpenRadio.
        val isKtvOpened = isKtvOpened(ringHouseDriver)
        if (isKtvOpened) {
            toast("正在使用「KTV」，关闭后才能使用环境氛围")
            return false
        }
        val isHeartBeatOpened = isHeartBeatOpened(ringHouseDriver)
        if (isHeartBeatOpened) {
            toast("正在使用「心动模式」，关闭后才能使用环境氛围")
            return false
        }
        val isSpeedMatchOpened = isSpeedMatchOpened(ringHouseDriver)
        if (isSpeedMatchOpened) {
            toast("正在使用「速配模式」，关闭后才能使用环境氛围")
            return false
        }
        val isMusicOpened = isMusicOpened(ringHouseDriver)
        if (isMusicOpened) {
            toast("正在使用「唱片机」，关闭后才能使用环境氛围")
            return false
        }
        return true
    }

    fun getAtSpannableForRoom(userIdList: List<String>?, content: String, color: String?): SpannableStringBuilder {
        // The tag pass runs only when both tags appear and the id list is non-empty; otherwise the
        // text is used as it is, tags included.
        var spannableStringBuilder = if (content.contains("<chatRoomAt>") && content.contains("</chatRoomAt>") && !ListUtils.isEmpty(userIdList)) {
            getTagSpannableCommon(content, userIdList ?: ArrayList(), color)
        } else {
            SpannableStringBuilder(content)
        }
        try {
            //冒号及之前的文字字号为13dp
            val sizeSpan13dp = AbsoluteSizeSpan(ScreenUtils.dpToPx(13f).toInt())
            // Both spans split at the first colon. For "Tom: hi" the size span covers [0, 4) and
            // the bold span covers [4, 7). If a span cannot be set, the catch leaves the remaining
            // styling off.
            spannableStringBuilder!!.setSpan(sizeSpan13dp, 0, spannableStringBuilder.toString().indexOf(":") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            //冒号后面的文字加粗
            spannableStringBuilder!!.setSpan(StyleSpan(Typeface.BOLD), spannableStringBuilder.toString().indexOf(":") + 1, spannableStringBuilder.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {

        }

        return spannableStringBuilder

    }

    fun getAvatarValue(value: String): String {
        // Values up to 10000 show their integer part, taken from the string itself. Larger values
        // are divided by 10000 and shown with two decimals, rounded half up, plus the 万 suffix, so
        // "15000" gives "1.50万". Anything that does not parse as a number gives "0".
        val result = try {
            var valueAvatar = 0.0
            var text = ""
            valueAvatar = value.toDouble()
            if (valueAvatar <= 10000) {
                text = if (value.contains(".")) {
                    value.substring(0, value.indexOf("."))
                } else {
                    // A whole number at or under 10000 is printed as an integer, so "500" stays
                    // "500". "500.7" is cut to "500" without rounding.
                    valueAvatar.toLong().toString()
                }
            } else {
                val df = DecimalFormat("0.00")
                df.roundingMode = RoundingMode.HALF_UP
                text = df.format(valueAvatar / 10000) + "万"
            }
            text
        } catch (e: Exception) {
            "0"
        }
        return result
    }

    fun getBitmapFromView(targetView: View?): Bitmap? {
        // The bitmap uses the view's measured size over a white background. An unmeasured view has
        // zero size, so createBitmap throws and null comes back after logging.
        if (targetView == null) return null
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(targetView.measuredWidth, targetView.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            targetView.draw(canvas)
        } catch (e: Exception) {
            vpLogE(this, "CommonUtil", "getBitmapFromView error : ${e.message}")
        }
        return bitmap
    }

    fun decryptRoomId(roomId: String?): String? {
        // Null and empty ids pass through. An id that parses as a Long is returned as it is; any
        // other value is decrypted with the user id key from EncryptUtils.
        return if (roomId.isNullOrEmpty()) {
            roomId
        } else {
            try {
                roomId.toLong()
                roomId
            } catch (e: NumberFormatException) {
                val roomId1 = UserIdDESUtils.decryption(roomId, EncryptUtils.getUserIdKey(CornerStone.getContext()))
                roomId1
            }
        }
    }

    fun getLuckBagLevelFile(@Size(max = 20, min = 0) level: Int): File {
        // These builders only form a path from the level and do not check that the file exists;
        // the @Size bounds record the expected levels.
        val file = File("${ChatRoomConstant.LUCK_BAG_LEVEL_FOLDER_PATH}/get_bag_level${level}.zip")
        return file
    }

    fun getOpenLuckBagLevelFile(@Size(max = 20, min = 0) level: Int): File {
        val file = File("${ChatRoomConstant.LUCK_BAG_LEVEL_FOLDER_PATH}/open_bag_level${level}.zip")
        return file
    }

    fun getLevelUpFile(@Size(max = 20, min = 0) level: Int): File {
        // Level-up files sit in the level_up_v5 subfolder, so level 3 gives
        // level_up_v5/level3_up.zip under LEVEL_UP_FOLDER_PATH.
        val file = File("${ChatRoomConstant.LEVEL_UP_FOLDER_PATH}${File.separator}level_up_v5/level${level}_up.zip")
        return file
    }


    fun getLevelUpOtherFile(@Size(max = 20, min = 5) level: Int): File {
        val file = File("${ChatRoomConstant.LEVEL_UP_FOLDER_PATH}${File.separator}level_up_v5/level${level}_up_other.zip")
        return file
    }


    fun unZipFileAndDelResFile(file: File, folderPath: String) {
        // The archive is deleted whether or not the unzip succeeds; unZipFile below leaves it in
        // place.
        try {
            ZipUtils.upZipFileForce(file, folderPath)
            file.delete()
        } catch (e: Exception) {
            file.delete()//有些可能是解压失败了
            vpLogE(this, "CommonUtil", "unzip file = $file fail, exception = ${e.message}")
            e.printStackTrace()
        }
    }

    fun unZipFile(file: File, folderPath: String) {
        try {
            ZipUtils.upZipFileForce(file, folderPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun compressBitmap(bitmap: Bitmap?, targetSize: Long = 60): Bitmap? {
        // Quality drops in steps of 10 until the encoded size, in whole KB, is at most targetSize.
        // The result is decoded from the compressed bytes, so it is a new bitmap that carries the
        // JPEG loss.
        if (bitmap == null) return null
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var quality = 100
        // targetSize is in KB, using integer division. Quality stops at 0 if the target is never
        // reached, as JPEG compress rejects negative quality with an exception.
        while (baos.toByteArray().size / 1024 > targetSize && quality >= 0) {
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            quality -= 10
        }
        val isBm = ByteArrayInputStream(baos.toByteArray())
        return BitmapFactory.decodeStream(isBm, null, null)
    }

    fun showAuctionWarningDialog(driver: RingHouseDriver?, exit: Boolean, manager: FragmentManager, normalFinishAction: (() -> Unit)? = null, abnormalFinishAction: (() -> Unit)? = null) {
        // The text is chosen by owner first, then by exiting versus joining a new party for
        // everyone else. Owner state defaults to false when unknown.
        val isOwner = driver.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner ?: false
        val content = if (isOwner) {
            "关闭模式将会导致流拍，请确认操作"
        } else if (exit) {
            "退出房间将会导致流拍，流拍后不会发放奖励且无补偿，请确认操作"
        } else {
            "进入新的派对将会导致流拍，流拍后不会发放奖励且无补偿，请确认操作"
        }
        val attributeConfig = RingDialog.AttributeConfig()
        attributeConfig.apply {
            dialogType = RingDialogType.P12
            title = "流拍提醒"
            this.content = content
            cancelText = "确认操作"
            confirmText = "返回"
            // The cancel slot carries the go-ahead label and runs normalFinishAction; the confirm
            // slot carries the back label and runs abnormalFinishAction.
            cancelListener = {
                normalFinishAction?.invoke()
            }
            confirmListener = {
                abnormalFinishAction?.invoke()
            }
        }
        RingDialog
            .build(attributeConfig)
            .showDialog(manager)
    }

    fun showKtvMatchWarningDialog(tipContent: String, manager: FragmentManager, abnormalFinishAction: (() -> Unit)? = null) {
        // Only the confirm button runs the callback. Both buttons dismiss the dialog, and the tip
        // text is shown as the title alone.
        val attributeConfig = RingThemeDialog.AttributeConfig()
        attributeConfig.apply {
            title = tipContent
            onlyShowTitle = true
            cancelText = "取消"
            confirmText = "结束"
            dismissWhenCancel = true
            dismissWhenConfirm = true
            confirmListener = {
                abnormalFinishAction?.invoke()
            }
        }
        RingThemeDialog
            .build(attributeConfig)
            .showDialog(manager)
    }

    fun updateGiftGeneratorDone(value: Boolean) {
        // The key includes the encrypted user id in the shared SKV store, so each account keeps
        // its own flag.
        SKV.single().putBoolean("isGeneratorDone${DataCenter.getUserIdEcpt()}", value)
    }

    fun updateLastRoomInfo(roomInfo: String?) {
        // updateLastRoomInfo, getLastRoom and hasLastRoom share the key "lastRoomId" plus the
        // plain user id in ChatMKVUtil.
        ChatMKVUtil.putString("lastRoomId${DataCenter.getUserId()}", roomInfo)
    }

    fun getLastRoom(): String {
        return ChatMKVUtil.getString("lastRoomId${DataCenter.getUserId()}")
    }

    fun hasLastRoom(ringHouseDriver: RingHouseDriver?): Boolean {
        // True when a last room is stored and differs from the current room id. With no driver the
        // current id is null, so any stored room counts.
        val key = "lastRoomId${DataCenter.getUserId()}"
        val lastRoom = ChatMKVUtil.getString(key)
        if (!lastRoom.isNullOrEmpty()) {
            if (lastRoom != ringHouseDriver.getRingHouseDriver()?.getRoomId()) {
                return true
            }
        }
        return false
    }

    fun checkTopActivity(targetRouterPath: String): Boolean {
        // Matches the top activity's Router path exactly; an empty target or an activity without
        // the annotation gives false.
        val topActivity = AppListenerHelper.getTopActivity()
        if (topActivity != null) {
            val annotation = topActivity.javaClass.getAnnotation(Router::class.java)
            if (annotation != null && !TextUtils.isEmpty(targetRouterPath) && targetRouterPath.equals(annotation.path)) {
                return true
            }
        }
        return false
    }

    fun getVideoPartyUserData(videoPartyUserList: List<RingVideoPartyUserInfoModel>): ArrayList<RingVideoPartyUserInfoModel> {
        // Builds four seats of empty models and puts each user at its seatNo, which must lie in 0
        // to 3. Users without a seat number are skipped, and a list longer than four leaves every
        // seat empty. The passed models are changed in place: extInfo and offlineState come from
        // RingVideoPartyDriver, and offlineState defaults to false.
        val seatCount = 4
        val userInfoList = ArrayList<RingVideoPartyUserInfoModel>(seatCount).apply {
            for (index in 0 until seatCount) {
                add(RingVideoPartyUserInfoModel())
            }
        }
        if (videoPartyUserList.size <= seatCount) {
            videoPartyUserList.forEachIndexed { _, newMoUserInfo ->
                newMoUserInfo.seatNo?.toInt()?.let { seatNo ->
                    RingVideoPartyDriver.instance?.userExtInfo?.get(newMoUserInfo.userId)?.let {
                        newMoUserInfo.extInfo = it
                    }
                    newMoUserInfo.offlineState = RingVideoPartyDriver.instance?.userOfflineStatus?.get(newMoUserInfo.userId) ?: false
                    userInfoList[seatNo] = newMoUserInfo
                }
            }
        }
        return userInfoList
    }

    fun getVideoPartyUserData(videoPartyUserList: HashMap<Int, RingVideoPartyUserInfoModel>?): ArrayList<RingVideoPartyUserInfoModel> {
        // Reads keys 0 to 3 from the map and fills gaps with empty models. Other keys are ignored,
        // and a null map gives four empty seats.
        val seatCount = 4
        val userInfoList = ArrayList<RingVideoPartyUserInfoModel>(seatCount).apply {
            for (index in 0 until seatCount) {
                val userInfoModel = videoPartyUserList?.get(index)
                if (userInfoModel != null) {
                    add(userInfoModel)
                } else {
                    add(RingVideoPartyUserInfoModel())
                }
            }
        }
        return userInfoList
    }

    fun needCloseGiftAnim(ringHouseDriver: RingHouseDriver?, giftShowInfo: GiftShowInfo?): Boolean {
        // Entry and auction-finish animations are never closed. Otherwise an animation closes only
        // when the room's closeGiftEffect is 1, the gift price is under 1000 (a missing price
        // counts as 0), and the sender is someone else, so a user's own gifts always play.
        if (giftShowInfo == null) return false
        if (giftShowInfo.isEnterAnim() || giftShowInfo.isAuctionFinishAnim()) return false
        val joinBean = ringHouseDriver.getRingHouseDriver()?.getJoinRoomBean()
        val closeGiftEffect = joinBean?.customConfig?.closeGiftEffect.cast2Int() == 1
        if (closeGiftEffect) {
            if ((giftShowInfo.xdGift?.price ?: 0.0) < 1000 && DataCenter.getUserId() != giftShowInfo.sendInfo?.userId) {
                return true
            }
        }
        return false
    }

    fun needShowAuctionWarning(ringHouseDriver: RingHouseDriver?): Boolean {
        // Every condition must hold: an auction model exists, it names an auctioned user, and it
        // has a positive value or a box. Then only the owner and that auctioned user get the
        // warning.
        val driver = ringHouseDriver.getRingHouseDriver() ?: return false
        val map = driver.getX<RoomAuctionModel>(ProviderKey.KEY_ROOM_AUCTION_INFO) ?: return false
        if (TextUtils.isEmpty(map.auctionedUserId)) return false
        val value = map.auctionedValue.cast2Int() > 0 || (map.hasBox ?: false)
        if (!value) return false
        return driver.getMyInfoInRoom()?.isOwner == true || DataCenter.getUserId() == map.auctionedUserId
    }

    fun needBreakCurAnim(giftInfo: GiftShowInfo, curPlayedGiftInfo: GiftShowInfo?): Boolean {
        // The current animation keeps playing when nothing is playing, when either side has play
        // strategy 2, when the current animation was sent by this user, or when the new gift has
        // no xdGift. Two entry animations compare consume levels; all other pairs compare total
        // gift value. Only a strictly larger value breaks in.
        if (curPlayedGiftInfo == null) {
            return false
        }
        if (giftInfo.playStrategy == 2 || curPlayedGiftInfo.playStrategy == 2) return false
        if (curPlayedGiftInfo.msgFrom == DataCenter.getUserId()) {
            return false
        }
        if (giftInfo.xdGift == null) {
            return false
        }
        if (giftInfo.isEnterAnim() && curPlayedGiftInfo.isEnterAnim()) {
            return giftInfo.getEnterConsumeLevel() > curPlayedGiftInfo.getEnterConsumeLevel()
        }
        return giftInfo.getGiftTotalValue() > curPlayedGiftInfo.getGiftTotalValue()
    }

    fun showPurchaseTag(purchaseTag: String?): Boolean {
        // Only the exact string "1" counts; null and "0" do not.
        return if (purchaseTag == "1") true else false
    }

    fun checkSendMsgPurchaseBarrage(driver: RingHouseDriver?, info: GiftShowInfo?) {
        // When the gift's PURCHASETAG extra is "1", a MSG_GIFT_BUY_TAG message carries sender and
        // gift details to the room container. The combo count defaults to 1, and userName is taken
        // from the sender's signature field.
        val extMap = info?.xdGift?.extMap
        val purchaseTag = extMap?.get("PURCHASETAG") ?: "0"
        if (showPurchaseTag(purchaseTag)) {
            val tagInfo = GiftSendTagInfo()
            tagInfo.giftCount = info?.comboCount ?: 1
            tagInfo.avatarName = info?.sendInfo?.avatarName
            tagInfo.avatarColor = info?.sendInfo?.avatarColor
            tagInfo.giftUrl = info?.xdGift?.commodityUrl
            tagInfo.userName = info?.sendInfo?.signature
            tagInfo.giftName = info?.xdGift?.commodityName
            driver.getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_GIFT_BUY_TAG, tagInfo)
        }
    }

    fun toSimpleAvatar(model: NawaAvatarMo?): SimpleAvatarInfo {
        // A missing avatar id becomes 0 here, while toNawaAvatarMo uses -1 for a missing id.
        val simpleAvatarInfo = SimpleAvatarInfo()
        simpleAvatarInfo.avatarId = model?.userOwnAvatarInfo?.avatarId ?: 0L
        simpleAvatarInfo.avatarUrl = model?.userOwnAvatarInfo?.avatarIcon
        simpleAvatarInfo.resType = (model?.type ?: 0)
        return simpleAvatarInfo
    }

    fun finishTopHalfH5Activity() {
        // Finishes the top activity only when its Router path is the half-screen web page; any
        // other activity is left open.
        val topActivity = AppListenerHelper.getTopActivity()
        if (topActivity != null) {
            val annotation = topActivity.javaClass.getAnnotation(Router::class.java)
            if (annotation != null && "/web/halfWeb" == annotation.path) {
                topActivity.finish()
            }
        }
    }

    /**
     * millis 毫秒，格式化为 mm:ss
     * */
    fun formatCountDownTime(millis: Long): String {
        // Whole seconds are kept, and minutes are not capped at 59: 125000 ms gives "02:05" and
        // 3725000 ms gives "62:05".
        val second = millis / 1000
        val miu = second / 60
        val sec = second % 60
        val miuString = if (miu in 0..9) "0$miu" else "$miu"
        val secString = if (sec in 0..9) "0$sec" else "$sec"
        return "$miuString:$secString"
    }

    fun formatSecondDateTime(scound: Long): String {
        // Zero or a negative value gives an empty string. Hours appear only when positive, so 3725
        // gives "01:02:05" and 65 gives "01:05". Single digits are padded by checking the string
        // length.
        if (scound <= 0) return ""
        //秒 S
        val secondTime = scound
        //秒转小时
        val hour = secondTime / 3600
        //秒转分钟
        val min = secondTime % 3600 / 60
        //秒转秒
        val second = secondTime % 3600 % 60

        val hourString = if (hour.toString().length == 1) "0$hour" else hour.toString()
        val minString = if (min.toString().length == 1) "0$min" else min.toString()
        val secondString = if (second.toString().length == 1) "0$second" else second.toString()
        return if (hour > 0) "$hourString:$minString:$secondString" else "$minString:$secondString"

    }

    private fun getCPUName():String{
        // Keeps the last line of /proc/cpuinfo that contains "Hardware" and returns the text after
        // the first colon and the whitespace that follows it, so "Hardware\t: X1" gives "X1". With
        // no such line, or on a read error, Build.HARDWARE is returned.
        try {
            val fr = FileReader("/proc/cpuinfo")
            val br = BufferedReader(fr)
            var hardware = ""
            var line :String?= ""
            // The line of /proc/cpuinfo that holds "Hardware" is kept.
            br.use {
                while (br.readLine().also { line = it } != null){
                    if (line.toString().contains("Hardware")) hardware = line.toString()
                }
            }
            if (hardware.contains("Hardware")){
                return hardware.split(":\\s+".toRegex(), 2)[1]
            }
        }catch (e:FileNotFoundException){e.printStackTrace()
        }catch (e:IOException){e.printStackTrace()}
        return Build.HARDWARE
    }

    fun containsCpuName(cpuNameList:ArrayList<String>?):Boolean{
        // True when the current CPU name is in the given list; otherwise true only when judgeCPU
        // rates the device above tier 2, that is above 2500 MHz. A null or non-matching list falls
        // through to the frequency test.
        var weakerDevice = false
        cpuNameList?.firstOrNull { it == getCPUName() }?.let {
            weakerDevice = true
            return weakerDevice
        }
        return judgeCPU()>2
    }
}
