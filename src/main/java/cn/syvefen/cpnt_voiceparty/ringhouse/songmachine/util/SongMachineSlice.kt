/*
 * Routes song-machine IM messages to the room's shared music-machine state and to the UI blocks.
 * canReceivedIMMessage filters by type, then onReceivedIMMessage takes the string extras from
 * whichever raw message class arrived and branches on the type. Each branch does one of three
 * things: it forwards the extras to the container as a block message, it hands playback to
 * SongMachinePlayUtil, or it creates, updates or removes the MusicMachineInfo stored on the driver
 * under ProviderKey.KEY_MUSIC_MACHINE. Both the open branch and the play branch create that object
 * when it is absent, so later messages change the same stored instance.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.util

import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.BaseSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineActivityInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.cast2Int

import com.syvefen.live.message.LivePushMessage

import com.syvefen.live.message.ChatMessage2

class SongMachineSlice(val ringHouseDriver: RingHouseDriver) : BaseSlice(ringHouseDriver) {

    companion object {
        // IM message types handled by this slice
        val RECEIVED_MESSAGE: HashSet<Int> = hashSetOf(412, 416, 411, 413, 414, 415)
    }

    /**
     * Returns true only for types listed in RECEIVED_MESSAGE. Every other type is rejected here.
     */
    override fun canReceivedIMMessage(msg: SliceIMMsg): Boolean {
        return RECEIVED_MESSAGE.contains(msg.msgType)
    }

    override fun onExit() {
        super.onExit()
    }

    override fun onReceivedIMMessage(msg: SliceIMMsg) {
        // Extras come from extMap for ChatMessage2 or from extras for LivePushMessage. Any other
        // raw type gives an empty map, so every key lookup below then yields null.
        val extra: Map<String, String?> =
            when (msg.rawMsg) {
                is ChatMessage2 -> {
                    val rawMsg = msg.rawMsg as ChatMessage2
                    rawMsg.extMap
                }
                is LivePushMessage -> {
                    val rawMsg = msg.rawMsg as LivePushMessage
                    rawMsg.extras
                }
                else -> {
                    emptyMap()
                }
            }
        when (msg.msgType) {
            412 -> {
                val container = ringHouseDriver.container
                // The raw extras are forwarded unchanged. This slice does not parse them for this
                // type.
                container?.sendMessage(BlockMessage.SONG_MACHINE_APPLY_CHANGE, extra)
            }
            411 -> {
                val switchType = extra["type"]
                // activityInfo is treated as nullable below, so a missing activity leaves jumpUrl
                // and resourceUrl set to null.
                val activityInfo = GsonTool.jsonToEntity(
                    extra["activityInfo"],
                    MusicMachineActivityInfo::class.java
                )
                //1开启， 2关闭
                if (switchType.cast2Int() == 1) {
                    // If no music-machine info is provided yet, a new one is registered. Otherwise
                    // the existing instance is changed in place, so its other fields are kept.
                    if (ringHouseDriver.getX(ProviderKey.KEY_MUSIC_MACHINE) == null) {
                        ringHouseDriver.provideX(
                            ProviderKey.KEY_MUSIC_MACHINE,
                            MusicMachineInfo().apply {
                                this.jumpUrl = activityInfo?.jumpUrl
                                this.resourceUrl = activityInfo?.resourceUrl
                            })
                    } else {
                        ringHouseDriver.getX(ProviderKey.KEY_MUSIC_MACHINE)?.run {
                            this.jumpUrl = activityInfo?.jumpUrl
                            this.resourceUrl = activityInfo?.resourceUrl
                        }
                    }
                    // The open notice goes out first, then the request to stop radio or atom
                    // playback.
                    ringHouseDriver.container?.sendMessage(BlockMessage.SONG_MACHINE_OPEN)
                    ringHouseDriver.container?.sendMessage(BlockMessage.MSG_STOP_MUSIC_RADIO_OR_ATOM)
                } else {
                    // Any switch value that does not cast to 1 removes the shared info before the
                    // close notice is sent.
                    ringHouseDriver.removeX(ProviderKey.KEY_MUSIC_MACHINE)
                    ringHouseDriver.container?.sendMessage(BlockMessage.SONG_MACHINE_CLOSE)
                }
            }
            413 -> {
                vpLogE(this, "songMachine", "收到413切歌消息" + GsonTool.entityToJson(extra))
                // The song, pick and user ids go through as raw strings from the extras, and any
                // of them may be null.
                SongMachinePlayUtil.playMusic(
                    ringHouseDriver,
                    msg.roomId,
                    extra["songId"],
                    extra["pickId"],
                    extra["userId"]
                )
            }
            414 -> {
                vpLogE(this, "songMachine", "收到播放歌曲IM 414" + GsonTool.entityToJson(extra))
                val playInfo =
                    GsonTool.jsonToEntity(extra["playInfo"], MusicMachineInfo::class.java)
                val activityInfo = GsonTool.jsonToEntity(
                    extra["activityInfo"],
                    MusicMachineActivityInfo::class.java
                )
                // Without playInfo, the stored song fields are cleared. Only the room owner also
                // stops the engine's music.
                if (playInfo == null) {
                    ringHouseDriver.getX(ProviderKey.KEY_MUSIC_MACHINE)?.clearSongInfo()
                    if (getMyInfoInRoom(ringHouseDriver).isOwner) {
                        RoomChatEngineManager.getInstance().stopMusic()
                    }
                } else {
                    // When info already exists, it is updated in place. The ?: run branch runs
                    // only when getX returns null, and it registers a new instance filled with the
                    // same values.
                    ringHouseDriver.getX(ProviderKey.KEY_MUSIC_MACHINE)?.run {
                        this.updateSongInfo(
                            playInfo.pickId,
                            playInfo.songId,
                            playInfo.songName,
                            playInfo.singerName,
                            playInfo.coverImageUrl,
                            playInfo.audioFile,
                            playInfo.userId,
                            2,
                            playInfo.userInfo
                        )
                        this.resourceUrl = activityInfo?.resourceUrl
                        this.jumpUrl = activityInfo?.jumpUrl
                    } ?: run {
                        ringHouseDriver.provideX(
                            ProviderKey.KEY_MUSIC_MACHINE,
                            MusicMachineInfo().apply {
                                // Like the update branch, userInfo is passed here too.
                                this.updateSongInfo(
                                    playInfo.pickId,
                                    playInfo.songId,
                                    playInfo.songName,
                                    playInfo.singerName,
                                    playInfo.coverImageUrl,
                                    playInfo.audioFile,
                                    playInfo.userId,
                                    2,
                                    playInfo.userInfo
                                )
                                this.resourceUrl = activityInfo?.resourceUrl
                                this.jumpUrl = activityInfo?.jumpUrl
                            })
                    }
                }
                // Sent after both branches, even when playInfo was null, and it carries the raw
                // extras.
                ringHouseDriver.container?.sendMessage(BlockMessage.SONG_MACHINE_PLAY, extra)
            }
            415 -> {
                vpLogE(this, "songMachine", "收到415消息" + GsonTool.entityToJson(extra))
                // The type string is converted with cast2Int before it reaches resumeMusic.
                SongMachinePlayUtil.resumeMusic(
                    ringHouseDriver,
                    msg.roomId,
                    extra["type"].cast2Int()
                )
            }
            416 -> {
                vpLogE(
                    this,
                    "songMachine",
                    "收到416消息" + GsonTool.entityToJson(extra)
                )
                // This is a string comparison. Only exactly "1" pauses, and any other value,
                // including a missing type, resumes.
                if (extra["type"] == "1") {
                    ringHouseDriver.container?.sendMessage(BlockMessage.SONG_MACHINE_PAUSE, extra)
                } else {
                    ringHouseDriver.container?.sendMessage(BlockMessage.SONG_MACHINE_RESUME, extra)
                }
            }
        }
    }
}
