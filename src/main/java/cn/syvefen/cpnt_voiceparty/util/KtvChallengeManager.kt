/*
 * Tracks how many claps the user can still send in a KTV challenge and sends clap requests for the
 * current room and song. Setting ktvChallengeDataBean seeds the count. ktvChallengeClap deducts
 * the claps before the request and adds them back on an error or when there is no room or song. A
 * successful response replaces the count with the server's integer value, and reset clears both
 * the count and the bean.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.annotation.SuppressLint
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KtvChallengeDataBean
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import com.talnodor.rxretrofit.HttpSubscriber
import java.util.HashMap

class KtvChallengeManager(private val ringHouseDriver: RingHouseDriver?) {


    var ktvChallengeDataBean: KtvChallengeDataBean? = null
        set(value) {
            field = value
            // A null bean or a missing clapInfo seeds 0.
            remainingCount = value?.clapInfo?.remainingCount ?: 0
        }

    private var remainingCount = 0

    val animationUrl get() = ktvChallengeDataBean?.clapInfo?.animationUrl

    /**
     * The check is strictly greater than, e.g. with 5 remaining, a clickCount of 4 returns true
     * and 5 returns false.
     */
    fun canAddNum(clickCount: Int) = remainingCount > clickCount

    @SuppressLint("CheckResult")
    fun ktvChallengeClap(clapCount: Int) {
        // The deduction happens before the request, so canAddNum already sees the lower count
        // while the request is pending.
        remainingCount -= clapCount
        val roomId = getRingHouseDriver(ringHouseDriver)?.getRoomId()
        val songId =
            getRingHouseDriver(ringHouseDriver)?.container?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.curSong?.songId
        // Without a room or current song no request is sent, and the count is added back.
        if (roomId != null && songId != null) {
            RingHouseApi.ktvChallengeClap(
                mapOf(
                    "roomId" to roomId,
                    "songId" to songId,
                    "clapCount" to clapCount
                )
            )
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<HashMap<String, Any>>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // A failed request gives the deducted claps back.
                        remainingCount += clapCount
                    }

                    override fun onNext(t: HashMap<String, Any>?) {
                        // The server's count replaces the local one only when it is an Int; any
                        // other type keeps the deducted local value.
                        if (t != null && t["remainingCount"] != null) {
                            if (t["remainingCount"] is Int) {
                                remainingCount = t["remainingCount"] as Int
                            }
                        }
                    }
                }))
        } else {
            remainingCount += clapCount
        }
    }

    fun reset() {
        // Setting the bean to null below also sets the count to 0 through its setter.
        remainingCount = 0
        ktvChallengeDataBean = null
    }
}
