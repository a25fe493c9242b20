/*
 * Drives the turtle soup feature of a room: loading label configs and soup lists, submitting
 * custom soups, publishing clues, starting a game, and opening or closing the feature. Each method
 * calls one RingHouseApi endpoint and turns the outcome into a value on its own LiveData, which
 * the view observes. Failures show a toast and are logged under a tag built from HouseConstants.
 * The room id comes either from the caller or from the data bus through getRoomId. Every request
 * except switchTurtleSoup is passed to register.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.HouseConstants
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction
import cn.syvefen.cpnt_voiceparty.bean.ClueItem
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.SoupLabelResult
import cn.syvefen.cpnt_voiceparty.bean.SoupResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId as getRingRoomId

import com.talnodor.rxretrofit.HttpSubscriber

/**
 *  @describe 海龟汤
 */
class TurtleSoupViewModel(app: Application) : RxViewModel(app) {

    /**
     * Holds the label list, or null when the request failed or the body was empty. The value alone
     * does not tell those two cases apart.
     */
    val soupLabelLiveData = MutableLiveData<ArrayList<SoupLabelResult>?>()
    val soupListLiveData = MutableLiveData<SoupResult?>()
    /**
     * Gets the result flag on success, false on a network error, and null when the response body
     * was null; customSoupLiveData follows the same rule.
     */
    val startTurtleSoupLiveData = MutableLiveData<Boolean?>()
    /**
     * Receives the BottomMoreFunction the caller passed in when the switch succeeds, or null on a
     * network error. A false result leaves it unchanged.
     */
    val switchTurtleSoupLiveData = MutableLiveData<BottomMoreFunction?>()
    val customSoupLiveData = MutableLiveData<Boolean?>()
    /**
     * Receives the ClueItem that was published, or null when the publish failed.
     */
    val publishClueLiveData = MutableLiveData<ClueItem?>()

    /**
     * Falls back to an empty string when the data bus yields no driver or no room id, so callers
     * always get a non-null String.
     */
    private fun getRoomId(dataBus: DataBus?): String {
        var roomId: String? = "";
        dataBus.getRingHouseDriver().let {
            roomId = it?.getRingRoomId()
        }
        return roomId ?: ""
    }

    /**
     * Submits a player-written soup. Unlike startTurtleSoupGame, this method takes the room id
     * from the caller rather than from the data bus.
     */
    fun customizeSoup(soupName: String, soupText: String, soupBase: String, roomId: String) {
        register(RingHouseApi.customizeSoup(soupName, soupText, soupBase, roomId).subscribeWith(object :
            HttpSubscriber<OperationResult?>() {
            override fun success(data: OperationResult?) {
                // Only an explicit false result shows failedDesc. A null body skips the toast, and
                // null is posted below.
                if (data != null && !data.result) {
                    toast(data.failedDesc)
                    SLogApi.i("${HouseConstants}_Turtle_Soup", "customizeSoup failed, failedDesc = ${data.failedDesc}")
                }
                customSoupLiveData.value = data?.result
            }

            override fun error(code: Int, message: String?) {
                customSoupLiveData.value = false
                toast(message ?: "")
                SLogApi.e(
                    "${HouseConstants}_Turtle_Soup",
                    "customizeSoup error, code = $code message = $message roomId = $roomId soupName = $soupName soupText = $soupText soupBase = $soupBase"
                )
            }
        }))
    }

    /**
     * 获取所有难度 标签配置
     */
    fun getSoupLabelConfig() {
        // A null body is logged but still posted, so observers receive null, just as they do after
        // an error.
        register(RingHouseApi.getSoupLabelConfig().subscribeWith(object : HttpSubscriber<ArrayList<SoupLabelResult>>() {
            override fun success(data: ArrayList<SoupLabelResult>?) {
                if (data == null) {
                    SLogApi.i("${HouseConstants}_Turtle_Soup", "getSoupLabelConfig SoupLabelResult List is null")
                }
                soupLabelLiveData.value = data
            }

            override fun error(code: Int, message: String?) {
                soupLabelLiveData.value = null
                toast(message ?: "")
                SLogApi.e("${HouseConstants}_Turtle_Soup", "getSoupLabelConfig error, code = $code message = $message")
            }
        }))
    }

    /**
     * 查询所有题目
     * @param played 是否玩过
     * @param label 主题
     * @param difficulty 题目难度
     * @param pageCursor 游标
     */
    fun getSoupList(played: Int, label: Int, difficulty: Int, pageCursor: String) {
        // Each response replaces the previous value rather than adding to it, so any merging of
        // pages is left to the observer.
        register(
            RingHouseApi.getSoupList(played, label, difficulty, pageCursor).subscribeWith(object :
                HttpSubscriber<SoupResult>() {
                override fun success(data: SoupResult?) {
                    if (data == null) {
                        SLogApi.i("${HouseConstants}_Turtle_Soup", "getSoupList SoupResult is null")
                    }
                    soupListLiveData.value = data
                }

                override fun error(code: Int, message: String?) {
                    soupListLiveData.value = null
                    toast(message ?: "")
                    SLogApi.e(
                        "${HouseConstants}_Turtle_Soup",
                        "getSoupList error, code = $code message = $message played = $played label = $label difficulty = $difficulty pageCursor $pageCursor"
                    )
                }
            })
        )
    }

    /**
     * soupId may be null and is passed to the API unchanged. clueItem is not sent; it is only
     * handed back through publishClueLiveData on success.
     */
    fun publishClue(soupId: Long?, clueId: String, roomId: String, clueItem: ClueItem) {
        register(
            RingHouseApi.publishClue(soupId, clueId, roomId)
                .subscribeWith(object : HttpSubscriber<OperationResult?>() {
                    override fun success(data: OperationResult?) {
                        // A null body falls into the else branch and counts as success, so
                        // clueItem is published.
                        if (data != null && !data.result) {
                            toast(data.failedDesc)
                            publishClueLiveData.value = null
                            SLogApi.i("${HouseConstants}_Turtle_Soup", "publishClue failed, failedDesc = ${data.failedDesc}")
                        } else {
                            publishClueLiveData.value = clueItem
                        }
                    }

                    override fun error(code: Int, message: String?) {
                        publishClueLiveData.value = null
                        toast(message ?: "")
                        SLogApi.e(
                            "${HouseConstants}_Turtle_Soup",
                            "publishClue error, code = $code message = $message roomId = $roomId soupId = ${soupId?.toString()} clueId = $clueId roomId = $roomId clueItem = $clueItem"
                        )
                    }
                })
        )
    }

    /**
     * 开始海龟汤游戏
     */
    fun startTurtleSoupGame(dataBus: DataBus?, soupId: Long) {
        // The room id is read from dataBus here and read again in the error log, so each of the
        // two uses the bus as it is at that moment.
        register(RingHouseApi.startTurtleSoupGame(getRoomId(dataBus), soupId).subscribeWith(object : HttpSubscriber<OperationResult?>() {
            override fun success(data: OperationResult?) {
                if (data != null && !data.result) {
                    toast(data.failedDesc)
                    SLogApi.i("${HouseConstants}_Turtle_Soup", "startTurtleSoupGame failed, failedDesc = ${data.failedDesc}")
                }
                startTurtleSoupLiveData.value = data?.result
            }

            override fun error(code: Int, message: String?) {
                startTurtleSoupLiveData.value = false
                toast(message ?: "")
                SLogApi.e(
                    "${HouseConstants}_Turtle_Soup",
                    "startTurtleSoupGame error, code = $code message = $message soupId = $soupId roomId = ${getRoomId(dataBus)}"
                )
            }
        }))
    }


    /**
     * 开启或关闭海龟汤
     * @param start true 开启（状态 1），false 关闭（状态 2）
     */
    fun switchTurtleSoup(dataBus: DataBus?, start: Boolean, function: BottomMoreFunction) {
        val status: Int = if (start) 1 else 2
        // Unlike the other requests, this subscription is not passed to register.
        RingHouseApi.openTurtleSoup(getRoomId(dataBus), status).subscribe(object : HttpSubscriber<OperationResult?>() {
            override fun success(data: OperationResult?) {
                // On a false result only the toast and the log happen, so the switch LiveData
                // keeps its old value. A null body counts as success and posts function.
                if (data != null && !data.result) {
                    toast(data.failedDesc)
                    SLogApi.i("${HouseConstants}_Turtle_Soup", "switchTurtleSoup failed, failedDesc = ${data.failedDesc}")
                } else {
                    switchTurtleSoupLiveData.value = function
                }
            }

            // A network error posts null, which observers can tell apart from a false result,
            // since that posts nothing.
            override fun error(code: Int, message: String?) {
                switchTurtleSoupLiveData.value = null
                toast(message ?: "")
                SLogApi.e(
                    "${HouseConstants}_Turtle_Soup",
                    "switchTurtleSoup error, code = $code message = $message start = $start roomId = ${getRoomId(dataBus)}"
                )
            }
        })
    }
}
