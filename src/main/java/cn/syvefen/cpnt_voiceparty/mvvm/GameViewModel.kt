/*
 * Loads the room's official games and turns each one into a bottom-menu function entry. It also
 * switches a play mode on or off and, on success, updates the analytics scene type, and it closes
 * the user's KTV match. Each request reads the room id from the ring house driver taken from the
 * passed DataBus. The KTV match request also reads the stored KTV song info from that driver.
 * Results reach observers through two LiveData fields, and an error callback sets the field to
 * null.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction
import cn.syvefen.cpnt_voiceparty.bean.GameInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber

class GameViewModel(app: Application) : RxViewModel(app) {

    /**
     * Holds the converted game menu entries. It is set to null on a request error and left
     * unchanged when a success carries no data.
     */
    val functionLiveData = MutableLiveData<List<BottomMoreFunction>?>()
    /**
     * Holds the raw mode-toggle response and is null after a network error. A non-null value can
     * still carry result false.
     */
    val openGameResult = MutableLiveData<RequestResult<Any>?>()

    /*
     * 查询所有官方游戏
     */
    fun getOfficialGameList(dataBus: DataBus?) {
        register(
            RingHouseApi.getOfficialGameList(dataBus.getRingHouseDriver()?.getRoomId() ?: "")
                .subscribeWith(object : HttpSubscriber<ArrayList<GameInfo>>() {

                    override fun error(code: Int, err: String?) {
                        functionLiveData.value = null
                        toast(err ?: "")
                    }

                    override fun success(data: ArrayList<GameInfo>?) {
                        // A null list returns early, so observers keep the previous value instead
                        // of receiving null.
                        data ?: return
                        val gameList = data.map {
                            // The driver is looked up again for each game and is passed on even
                            // when it is null, so conversion is left to DataConvertUtil.
                            DataConvertUtil.convertGameToFunction(dataBus.getRingHouseDriver(), it)
                        }
                        functionLiveData.value = gameList
                    }
                })
        )
    }

    fun toggleGameMode(dataBus: DataBus?, open: Boolean, type: String?) {
        // roomId is sent as null when the DataBus or driver is missing. operateType is picked from
        // open through select between "1" and "2".
        val params = hashMapOf(
            "roomId" to dataBus.getRingHouseDriver()?.getRoomId(),
            "playType" to type,
            "operateType" to open.select("1", "2")
        )
        RingHouseApi.openGameMode(params)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>?>(true) {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    openGameResult.value = null
                }

                override fun onNext(t: RequestResult<Any>?) {
                    openGameResult.value = t
                    // A null response or result false shows failedMsg as a toast, after
                    // openGameResult has already been updated.
                    if (t == null || !t.result) {
                        MateToast.showToast(t?.failedMsg ?: "")
                    }

                    // The scene type changes only on success. Opening with type 1, 4, 5 or 6 sets
                    // that mode's scene name, and an open with any other type changes nothing. A
                    // successful call with open false goes to the else branch below.
                    if (open && t != null && t.result) {
                        if (type == "1") {
                            // 切换ktv模式，更新
                            SALogKit.updateSceneType("KTV\u6a21\u5f0f")
                        }
                        if (type == "4") {
                            // 切换心动模式，更新
                            SALogKit.updateSceneType("\u5fc3\u52a8\u6a21\u5f0f")
                        }
                        if (type == "5") {
                            // 切换速配模式，更新
                            SALogKit.updateSceneType("\u901f\u914d\u6a21\u5f0f")
                        }
                        if (type == "6") {
                            // 切换欢乐寓言模式，更新
                            SALogKit.updateSceneType("\u6b22\u4e50\u5bd3\u8a00")
                        }
                    } else if (t != null && t.result) {
                        // Reached only when open is false and the call succeeded, whatever the
                        // type.
                        SALogKit.updateSceneType("\u804a\u5929\u6a21\u5f0f")
                    }
                }
            }))
    }

    fun closeKtvMatch(dataBus: DataBus?) {
        register(
            RingHouseApi.closeKtvMatch(
                hashMapOf(
                    "matchId" to dataBus.getRingHouseDriver()?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)?.matchId,
                    "roomId" to (dataBus.getRingHouseDriver()?.getRoomId() ?: "")
                )
            ).subscribeWith(object : HttpSubscriber<Boolean>() {
                override fun error(code: Int, err: String?) {
                    toast(err ?: "")
                }

                override fun success(data: Boolean?) {
                    // Only an explicit true clears the local match fields. False or null leaves
                    // the song info as it was, so it still holds the match id and sponsor.
                    if (data == true) {
                        dataBus.getRingHouseDriver()?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)?.let {
                            it.matchId = null
                            it.matchHighestSponsor = null
                        }
                    }
                }
            })
        )
    }

}
