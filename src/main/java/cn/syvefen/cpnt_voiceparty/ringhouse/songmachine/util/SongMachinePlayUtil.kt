/*
 * Helpers for a voice room's song machine: they open its two dialogs, show its floating view and
 * drive playback through RoomChatEngineManager. Before asking the server to play a song, playMusic
 * makes a temporary key pair with getPublicKey and sends the public half. It keeps the secret half
 * so that getRealFile can decrypt the audioFile link the server sends back. The object returned by
 * getX(ProviderKey.KEY_MUSIC_MACHINE) is read and updated by several methods, and its songId and
 * pickId are what changeSong and resumeMusic send to the server. Playback end, playback error and
 * a link that cannot be decrypted each lead to a changeSong call with a different switchScene
 * code.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.util

import android.annotation.SuppressLint
import android.util.Base64
import android.view.View

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.interfaces.SimpleMusicMediaPlayerCallBack
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.SongMachineAddedDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.SongMachineDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.SongMachineFloatView
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.letVisible
import cn.quadavan.android.starringpower.StarringCrypt

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import kotlin.jvm.JvmStatic

class SongMachinePlayUtil {
    companion object{
        /**
         * Opens the added-songs dialog and sets its back action to reopen the main song machine
         * dialog, so the two dialogs replace each other through showSongMachineDialog; a null
         * manager shows nothing.
         */
        fun showSongMachineAddedDialog( manager: FragmentManager?,bus: DataBus?) {
            manager?.let {
                val addedDialog = SongMachineAddedDialog.newInstance(bus)
                addedDialog.onBack = {
                    showSongMachineDialog(it,bus)
                }
                addedDialog.show(it, "songMachineAddedDialog")
            }
        }

        /**
         * Asks the server to switch songs; the switchScene values this code passes are 2 when a
         * track ends, 3 when its link gives no playable file and 4 when the player reports an
         * error.
         */
        @SuppressLint("CheckResult")
        fun changeSong(
            driver: RingHouseDriver?,
            roomId: String?,
            songId: String?,
            pickId: String?,
            switchScene: Int?
        ) {
            // roomId and switchScene are always put into the map, even when null, while songId and
            // pickId are left out entirely when null.
            val param = hashMapOf<String, Any?>()
            param["roomId"] = roomId
            songId?.let {
                param["songId"] = it
            }
            pickId?.let {
                param["pickId"] = it
            }
            param["switchScene"] = switchScene
            RingHouseApi.songMachineChangeSong(param)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any>>() {
                    // Only a failed result has an effect, showing the server's failedMsg as a
                    // toast; success needs no further action here.
                    override fun onNext(t: RequestResult<Any>) {
                        if (!t.result) {
                            ToastUtils.show(t.failedMsg)
                        }
                    }
                }))
        }

        /**
         * 生成临时公钥和私钥
         */
        @JvmStatic
         fun getPublicKey(): Pair<String, ByteArray> {
            //生成临时公钥
            val publicKey = ByteArray(33)
            // Both arrays are filled in place by CreateNewKeysById; the first of the returned pair
            // is the Base64 public key and the second is the raw secret bytes that getRealFile
            // later needs.
            val secKey = ByteArray(16)
            StarringCrypt.CreateNewKeysById(
                publicKey,
                secKey,
                6
            )
            var clientPublicKey = ""
            // A zero first byte leaves clientPublicKey empty, which later makes getRealFile choose
            // the AesDefDecrypt branch instead of the keyed one.
            if (publicKey[0].compareTo(0) != 0) {
                clientPublicKey = Base64.encodeToString(publicKey, Base64.NO_WRAP)
            }
            return Pair(clientPublicKey, secKey)
        }

        /**
         * AES解密音乐链接
         * :param publicKey: 公钥
         * :param secKey: 私钥
         * :param secretUrl: 加密的链接
         * :return: 解密后的链接
         */
        @JvmStatic
         fun getRealFile(
            secretUrl: String?,
            secKey: ByteArray,
            publicKey: String?
        ): String? {
            // A null or empty link returns null, while any exception during decryption returns an
            // empty string; playMusic treats both the same through isNullOrEmpty.
            if (secretUrl.isNullOrEmpty()) return null
            return try {
                val decrypt =
                    if (publicKey.isNullOrEmpty()) {
                        // With no public key the link is decrypted from its UTF-8 bytes directly,
                        // with no Base64 step and without secKey.
                        String(
                            StarringCrypt.AesDefDecrypt(
                                secretUrl.toByteArray(Charsets.UTF_8)
                            )
                        )
                    } else {
                        // With a public key the link is first Base64-decoded and then decrypted
                        // with secKey and a fixed UTF-8 byte string as the first two arguments.
                        String(
                            StarringCrypt.AesDecrypt(
                                secKey,
                                "vSktDOpviv*kbyd1".toByteArray(Charsets.UTF_8),
                                Base64.decode(secretUrl, Base64.DEFAULT)
                            )
                        )
                    }
                decrypt
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun openSongMachineFloatView(
            bus: DataBus?,
            rootView: View
        ) {
            val driver = getRingHouseDriver(bus)
            val myInfo = driver?.getMyInfoInRoom()
            // changeStyle gets true only when my room info exists and both isManager and isOwner
            // are false; a null myInfo makes the comparison false.
            rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)?.changeStyle(
                myInfo?.isManager== false && myInfo.isOwner== false
            )
            // The same view is looked up three times; each call is null-safe, so a layout without
            // songFloatView changes nothing.
            rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)
                ?.refreshSongInfo(
                    getRingHouseDriver(bus)?.getX(ProviderKey.KEY_MUSIC_MACHINE),
                    bus
                )
            rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)?.letVisible()
        }

        /**
         * 播放音乐
         */
        @JvmStatic
        @SuppressLint("CheckResult")
        fun playMusic(
            driver: RingHouseDriver?,
            roomId: String?,
            songId: String?,
            pickId: String?,
            from: String?
        ) {
            // Only an explicit isOwner false stops here, so a null driver or missing room info
            // still lets the request go out.
            if (driver?.getMyInfoInRoom()?.isOwner == false) return
            // A fresh key pair is made on every call, and its secret half stays only in this
            // closure for decrypting the link the response returns.
            val pair = getPublicKey()
            val param = hashMapOf<String, Any?>()
            param["roomId"] = roomId
            songId?.let {
                param["songId"] = it
            }
            pickId?.let {
                param["pickId"] = it
            }
            param["clientPublicKey"] = pair.first

            RingHouseApi.songMachinePlay(param)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<MusicMachineInfo>>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }

                    override fun onNext(t: RequestResult<MusicMachineInfo>?) {
                        // A response without data is treated as failure and shows failedMsg; the
                        // song state and playback are left unchanged.
                        if (t?.data == null) {
                            ToastUtils.show( t?.failedMsg)
                            return
                        }
                        //更新点歌内容
                        driver?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.apply {
                            // The last argument passed before 2 is userId read from the same
                            // object inside apply, not from the response.
                            updateSongInfo(
                                t.data?.pickId,
                                t.data?.songId,
                                t.data?.songName,
                                t.data?.singerName,
                                t.data?.coverImageUrl,
                                t.data?.audioFile,
                                userId,
                                2
                            )
                            // audioFile is read from the object after updateSongInfo has run, and
                            // is decrypted with the same pair whose public half was sent in this
                            // request.
                            val file = getRealFile(audioFile, pair.second, pair.first)
                            if (!file.isNullOrEmpty()) {
                                // Whatever the engine is playing is stopped before the decrypted
                                // file starts.
                                RoomChatEngineManager.getInstance().stopMusic()
                                RoomChatEngineManager.getInstance().playMusic(
                                    object : SimpleMusicMediaPlayerCallBack() {
                                        override fun onPlayEnd() {
                                            //结束后要调用接口
                                            driver?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.apply {
                                                // songId and pickId are read from the shared object
                                                // when playback ends, so the switch request names
                                                // whatever song is stored at that moment.
                                                changeSong(
                                                    driver,
                                                    roomId,
                                                    this.songId,
                                                    this.pickId,
                                                    2
                                                )
                                            }
                                        }

                                        // A player error asks for the next song with switchScene
                                        // 4, after the base callback has run.
                                        override fun onPlayError(p0: Int, p1: Int) {
                                            super.onPlayError(p0, p1)
                                            driver?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.apply {
                                                changeSong(
                                                    driver,
                                                    roomId,
                                                    this.songId,
                                                    this.pickId,
                                                    4
                                                )
                                            }
                                        }

                                        override fun onPlayStart() {
                                            // Sends SONG_MACHINE_INFO_REFRESH to the driver's
                                            // container once playback actually begins.
                                            driver?.container?.sendMessage(BlockMessage.SONG_MACHINE_INFO_REFRESH)
                                        }
                                    }, file, true
                                )
                            }else {
                                // An empty or null decrypted link skips playback and asks the
                                // server to switch with switchScene 3.
                                driver.getX(ProviderKey.KEY_MUSIC_MACHINE)?.apply {
                                    changeSong(
                                        driver,
                                        roomId,
                                        this.songId,
                                        this.pickId,
                                        3
                                    )
                                }
                            }
                        }
                    }
                }))

        }

        /**
         * Opens the main song machine dialog and sets its openAddedDialog action to show the
         * added-songs dialog; it does nothing without a manager.
         */
        fun showSongMachineDialog(
            manager: FragmentManager?,
            bus: DataBus?
        ) {
            manager?.let {
                val songMachineDialog = SongMachineDialog.newInstance(bus)
                songMachineDialog.openAddedDialog = {
                    showSongMachineAddedDialog(it, bus)
                }
                songMachineDialog.show(it, "songMachineDialog")
            }
        }

        /**
         * 处理换歌反馈
         */
        fun replyChangeSong(msg: Any?, roomId: String?, type: Int?){
            // A msg that is not a HashMap is ignored and no feedback is sent.
            val infoMap = msg as? HashMap<*, *>
            if (infoMap != null) {
                val hashMap = hashMapOf<String, Any?>()
                val songId = infoMap["songId"] as String?
                songId?.let {
                    hashMap["songId"] = it
                }
                val pickId = infoMap["pickId"] as String?
                pickId?.let {
                    hashMap["pickId"] = it
                }
                hashMap["roomId"] = roomId
                // songName is copied as-is, so a missing entry is sent as a null value rather than
                // being left out.
                hashMap["songName"] = infoMap["songName"]
                hashMap["type"] = type
                RingHouseApi.songMachineChangeSongFeedBack(hashMap)
                    .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any>() {
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                        }

                        // The feedback response is ignored; only the request itself matters.
                        override fun onNext(t: Any?) {
                        }
                    }))
            }
        }

        @SuppressLint("CheckResult")
        fun resumeMusic(driver: RingHouseDriver?,roomId: String?, type: Int) {
            // Only an explicit false from canManageRoom stops the call, so a null driver still
            // sends a request.
            if (driver?.canManageRoom() == false) return
            val info = driver?.getX(ProviderKey.KEY_MUSIC_MACHINE)
            val param = hashMapOf<String, Any?>()
            param["roomId"] = roomId
            info?.songId?.let {
                param["songId"] = it
            }
            info?.pickId?.let {
                param["pickId"] = it
            }
            param["type"] = type
            // Managers send songMachineStopApply, and nothing else happens locally; any other
            // caller sends songMachineStopSong directly.
            if (driver?.getMyInfoInRoom()?.isManager == true) {
                //管理员需要发起申请调整
                RingHouseApi.songMachineStopApply(param)
                    .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any>>() {
                        override fun onNext(t: RequestResult<Any>?) {
                        }
                    }))
            }else {
                RingHouseApi.songMachineStopSong(param)
                    .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any>() {
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                        }

                        override fun onNext(t: Any?) {
                            val myInfo = driver?.getMyInfoInRoom()
                            // After songMachineStopSong succeeds, only the owner changes local
                            // playback; type 0 resumes the engine, and any other value, such as 1,
                            // pauses it.
                            if (myInfo?.isOwner == true) {
                                if (type == 0) {
                                    RoomChatEngineManager.getInstance().resumeMusic()
                                } else {
                                    RoomChatEngineManager.getInstance().pauseMusic()
                                }
                            }
                        }
                    }))
            }
        }
    }
}
