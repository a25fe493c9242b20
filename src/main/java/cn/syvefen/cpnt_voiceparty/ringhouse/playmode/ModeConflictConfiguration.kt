/*
 * Decides whether a play mode may be opened in the room, showing a toast and returning true when a
 * mode it cannot coexist with is already running. The PlayModeType and function-id overloads pick
 * the fixed list for the mode being opened and pass it to the vararg checkModeConflict. That
 * method reads the room's current state from the RingHouseDriver and tests each listed mode
 * against it. The object holds only constant lists, so no state carries over between calls.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

import android.text.TextUtils
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicMarketInfo
import cn.syvefen.lib.widget.toast.MateToast

/**
 * @Des: 模式冲突配置类
 */
object ModeConflictConfiguration {
    //ktv冲突 与以下模式都冲突
    private val ktvConflictList = listOf(
        PlayModeType.SPY, PlayModeType.GuessWord, PlayModeType.HeartBeat,
        PlayModeType.SpeedMatch, PlayModeType.TurtleSoup, PlayModeType.Music,
        PlayModeType.Auction, PlayModeType.PK, PlayModeType.Pvp
    )

    /**
     * Modes that block opening PK. A list is read only when its own mode is being opened, so two
     * modes block each other both ways only if each list names the other.
     */
    private val pkConflictList = listOf(
        PlayModeType.KTV, PlayModeType.SPY, PlayModeType.GuessWord,
        PlayModeType.HeartBeat, PlayModeType.SpeedMatch, PlayModeType.TurtleSoup,
        PlayModeType.HotTopic, PlayModeType.Auction, PlayModeType.Pvp
    )

    //海龟汤冲突
    private val turtleSoupConflictList = listOf(
        PlayModeType.KTV, PlayModeType.PK, PlayModeType.Music,
        PlayModeType.HeartBeat, PlayModeType.SpeedMatch,
        PlayModeType.Auction, PlayModeType.HotTopic, PlayModeType.Pvp
    )

    //music 冲突
    private val musicConflictList = listOf(
        PlayModeType.KTV,
        PlayModeType.SPY, PlayModeType.GuessWord, PlayModeType.TurtleSoup,
        PlayModeType.MusicMarket, PlayModeType.Pvp
    )

    //AUCTION 冲突
    private val auctionConflictList = listOf(
        PlayModeType.KTV, PlayModeType.PK, PlayModeType.HeartBeat,
        PlayModeType.SpeedMatch,
        PlayModeType.SPY, PlayModeType.GuessWord, PlayModeType.TurtleSoup, PlayModeType.Pvp
    )

    //Pvp 冲突
    private val pvpConflictList = listOf(
        PlayModeType.KTV, PlayModeType.PK, PlayModeType.Music,
        PlayModeType.HeartBeat, PlayModeType.SpeedMatch,
        PlayModeType.Auction, PlayModeType.HotTopic,
        PlayModeType.SPY, PlayModeType.GuessWord, PlayModeType.TurtleSoup
    )

    //随机话题冲突
    private val hotTopicConflictList = listOf(
        PlayModeType.KTV, PlayModeType.PK, PlayModeType.Auction,
        PlayModeType.HeartBeat, PlayModeType.SpeedMatch,
        PlayModeType.SPY, PlayModeType.GuessWord, PlayModeType.TurtleSoup, PlayModeType.Pvp
    )

    //点歌模式冲突
    private val musicMarketConflictList = listOf(
        PlayModeType.Music
    )

    /**
     * Shared by SPY and GuessWord; it does not name KTV or PK, so a running KTV or PK does not
     * block opening these two.
     */
    private val h5GameConflictList = listOf(
        PlayModeType.Music,
        PlayModeType.HeartBeat,
        PlayModeType.SpeedMatch,
        PlayModeType.HotTopic,
        PlayModeType.Pvp,
    )

    //速配模式
    private val speedMatchConflictList = listOf(
        PlayModeType.KTV, PlayModeType.PK, PlayModeType.HeartBeat,
        PlayModeType.Auction, PlayModeType.SPY, PlayModeType.GuessWord,
        PlayModeType.HotTopic, PlayModeType.TurtleSoup, PlayModeType.Pvp
    )

    //心动模式
    private val beatHeartConflictList = listOf(
        PlayModeType.KTV, PlayModeType.PK, PlayModeType.Auction,
        PlayModeType.SpeedMatch,
        PlayModeType.SPY, PlayModeType.GuessWord, PlayModeType.HotTopic, PlayModeType.TurtleSoup,
        PlayModeType.Pvp
    )

    /**
     * Linear search over all PlayModeType entries by id; a null or unknown id yields null.
     */
    private fun getModeById(functionId: String?): PlayModeType? {
        PlayModeType.values().forEach {
            if (it.id == functionId) {
                return it
            }
        }
        return null
    }

    private fun getToastText(toOpenMode: PlayModeType, conflictMode: PlayModeType): String {
        return "正在使用「${conflictMode.modeName}」," +
                "关闭后才能使用「${toOpenMode.modeName}」"
    }

    /**
     * 判断toOpenMode 是否与比较的模式冲突
     * @param toOpenMode 要打开的模式
     * @param targetModes 需要判断冲突的模式
     */
    fun checkModeConflict(
        ringHouseDriver: RingHouseDriver?,
        toOpenMode: PlayModeType,
        vararg targetModes: PlayModeType
    ): Boolean {
        val joinRoomBean = ringHouseDriver?.let { getJoinRoomBean(it) }
        // With no driver, join bean or room model, the play type falls back to "0", which matches
        // no PlayModeType id, so the id-based branch below finds no conflict. A null playType
        // becomes "null" after toString() and likewise matches nothing.
        val playType = if (ringHouseDriver == null || joinRoomBean == null
            || joinRoomBean.chatRoomModel == null
        ) "0" else joinRoomBean.chatRoomModel?.playType
        // The song machine counts as running whenever any MusicMachineInfo is stored under its
        // provider key.
        val hasExistSong = ringHouseDriver?.getX<MusicMachineInfo>(ProviderKey.KEY_MUSIC_MACHINE) != null
        val anyMode = ringHouseDriver?.let { getChatRoomModel(it) }?.hotTopicTitle
        val randomTopicStart = !TextUtils.isEmpty(anyMode)

        val anyMode2 = ringHouseDriver?.getX<MusicMarketInfo>(ProviderKey.KEY_MUSIC_MARKET_INFO)
        // Song-request mode counts as open only when its info exists and its state is "1".
        val musicMarketOpen = anyMode2 != null && anyMode2.state == "1"
        var existMode: PlayModeType? = null
        // Music, HotTopic and MusicMarket each have their own state check; every other mode is
        // running only if the room's single playType equals its id, so at most one of those can
        // match.
        targetModes.forEach {
            val hasConflict = when (it) {
                PlayModeType.Music -> hasExistSong
                PlayModeType.HotTopic -> randomTopicStart
                PlayModeType.MusicMarket -> musicMarketOpen
                else -> {
                    playType.toString() == it.id
                }
            }
            if (hasConflict) {
                // There is no early exit, so when several listed modes are active, the last one in
                // list order is the one named in the toast.
                existMode = it
            }
        }
        // Example: opening KTV in a room whose playType is "2" finds PK in the KTV list, shows a
        // toast naming PK's modeName and then KTV's, and returns true.
        existMode?.let {
            MateToast.showToast(getToastText(toOpenMode, it))
            return true
        }
        return false
    }

    /**
     * Ids that match no PlayModeType report no conflict and show no toast.
     */
    fun checkModeConflict(ringHouseDriver: RingHouseDriver?, functionId: String?): Boolean {
        val mode = getModeById(functionId)
        if (mode != null) {
            return checkModeConflict(ringHouseDriver, mode)
        }
        return false
    }

    fun checkModeConflict(ringHouseDriver: RingHouseDriver?, toOpenMode: PlayModeType): Boolean {
        // The when is used as a value, so it must cover every PlayModeType; a new enum entry needs
        // its own branch here before this compiles.
        val functionList = when (toOpenMode) {
            PlayModeType.KTV -> ktvConflictList
            PlayModeType.PK -> pkConflictList
            PlayModeType.TurtleSoup -> turtleSoupConflictList
            PlayModeType.Music -> musicConflictList
            PlayModeType.Auction -> auctionConflictList
            PlayModeType.Pvp -> pvpConflictList
            PlayModeType.SPY, PlayModeType.GuessWord -> h5GameConflictList
            PlayModeType.HotTopic -> hotTopicConflictList
            PlayModeType.SpeedMatch -> speedMatchConflictList
            PlayModeType.HeartBeat -> beatHeartConflictList
            PlayModeType.MusicMarket -> musicMarketConflictList
        }
        return checkModeConflict(ringHouseDriver, toOpenMode, *functionList.toTypedArray())
    }
}
