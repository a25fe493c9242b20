/*
 * Wraps IncreaseApi calls as suspend functions that each return one value. Every method gets the
 * interface from RingNet.obtain and passes the call's Observable to RingNet.request with a
 * RingNetListener. It suspends inside suspendCoroutine until that listener's onError or onNext
 * resumes it. Only a response whose code is 10001 yields data or true; a null response, any other
 * code, or an error resumes null or false. Some methods also run the base listener's onError and
 * show the server msg through MateToast, while the others fail silently.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.chat.bean.BuzzRobotBean
import cn.syvefen.android.component.chat.bean.HundanBuzzCardBean
import cn.syvefen.android.component.chat.bean.LetterInfoWrapper
import cn.syvefen.android.component.chat.bean.LuckyCatchResult
import cn.syvefen.android.component.chat.bean.LuckyUser
import cn.syvefen.android.component.chat.bean.SwitchStatusItem
import cn.syvefen.android.component.chat.business.GouDanConfig
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

/**
 * JvmStatic makes each method a static member for Java callers, who must still pass a Continuation
 * because the functions suspend.
 */
object IncreaseApiService {

    /**
     * Returns the response data only for code 10001. Other codes also show the server msg as a
     * toast.
     */
    @JvmStatic
    suspend fun getAiIntimacyInfo(targetUserIdEcpt: String): UserIntimacy? {
        // suspendCoroutine runs this block at once and cannot be cancelled. The caller stays
        // suspended until one of the listener callbacks resumes it.
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .getAiIntimacy(targetUserIdEcpt), object : RingNetListener<HttpResult<UserIntimacy>>() {
                // A network failure runs the base listener's error handling, then resumes null.
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    super.onError(code, message, e)
                    continuation.resume(null)
                }

                override fun onNext(t: HttpResult<UserIntimacy>?) {
                    // For example, a response with code 10002, or no response object at all,
                    // resumes null instead of returning data.
                    if (t == null || t.code != 10001) {
                        continuation.resume(null)
                        // The caller is resumed before the toast call, and t?.msg is null when the
                        // response itself is null.
                        MateToast.showToast(t?.msg)
                    } else {
                        continuation.resume(t.data)
                    }
                }
            })
        }
    }

    /**
     * Silent variant: on failure it neither calls the base onError nor shows a toast.
     */
    @JvmStatic
    suspend fun getBuzzContent(targetUserIdEcpt: String): BuzzRobotBean? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .getBuzzContent(targetUserIdEcpt), object : RingNetListener<HttpResult<BuzzRobotBean>>() {
                // Skipping super.onError means the base listener's error handling does not run for
                // this request.
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    continuation.resume(null)
                }

                override fun onNext(t: HttpResult<BuzzRobotBean>?) {
                    if (t == null || t.code != 10001) {
                        continuation.resume(null)
                    } else {
                        continuation.resume(t.data)
                    }
                }
            })
        }
    }

    /**
     * The int id goes out as the "id" query parameter, and the result follows the same rules as
     * getAiIntimacyInfo.
     */
    @JvmStatic
    suspend fun getLetterInfo(id: Int): LetterInfoWrapper? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .getLetterInfo(id), object : RingNetListener<HttpResult<LetterInfoWrapper>>() {
                // Same failure handling as getAiIntimacyInfo: errors resume null, toast on
                // non-10001 codes.
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    super.onError(code, message, e)
                    continuation.resume(null)
                }

                override fun onNext(t: HttpResult<LetterInfoWrapper>?) {
                    if (t == null || t.code != 10001) {
                        continuation.resume(null)
                        MateToast.showToast(t?.msg)
                    } else {
                        continuation.resume(t.data)
                    }
                }
            })
        }
    }

    /**
     * Same rules as getAiIntimacyInfo, applied to the lucky-star bubble info for the target user.
     */
    @JvmStatic
    suspend fun getTargetUserStarInfo(targetUserIdEcpt: String): LuckyUser? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .getTargetUserStarInfo(targetUserIdEcpt), object : RingNetListener<HttpResult<LuckyUser>>() {
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    // The base error handling runs before the caller is resumed with null.
                    super.onError(code, message, e)
                    continuation.resume(null)
                }

                override fun onNext(t: HttpResult<LuckyUser>?) {
                    if (t == null || t.code != 10001) {
                        continuation.resume(null)
                        MateToast.showToast(t?.msg)
                    } else {
                        continuation.resume(t.data)
                    }
                }
            })
        }
    }

    /**
     * Silent variant like getBuzzContent: errors and non-10001 codes both give null, with no
     * toast.
     */
    @JvmStatic
    suspend fun goudanConfig(): GouDanConfig? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .goudanConfig(), object : RingNetListener<HttpResult<GouDanConfig>>() {
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    continuation.resume(null)
                }

                override fun onNext(t: HttpResult<GouDanConfig>?) {
                    if (t == null || t.code != 10001) {
                        continuation.resume(null)
                    } else {
                        continuation.resume(t.data)
                    }
                }
            })
        }
    }

    /**
     * Both callbacks resume null, so the caller always gets null. The only thing the call tells
     * the caller is that the request has ended.
     */
    @JvmStatic
    suspend fun loadChatMsgCard(): Any? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .loadChatMsgCard(), object : RingNetListener<HttpResult<Any>>() {
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    continuation.resume(null)
                }

                // The response is not inspected, whatever its code.
                override fun onNext(t: HttpResult<Any>?) {
                    continuation.resume(null)
                }
            })
        }
    }

    /**
     * Silent variant: null on error or on any code other than 10001.
     */
    @JvmStatic
    suspend fun loadTags(): HundanBuzzCardBean? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .loadTags(), object : RingNetListener<HttpResult<HundanBuzzCardBean>>() {
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    continuation.resume(null)
                }

                override fun onNext(t: HttpResult<HundanBuzzCardBean>?) {
                    if (t == null || t.code != 10001) {
                        continuation.resume(null)
                    } else {
                        continuation.resume(t.data)
                    }
                }
            })
        }
    }

    /**
     * Never returns null. The result is true for any 10001 response, whatever Boolean the data
     * holds, and false for errors and other codes.
     */
    @JvmStatic
    suspend fun newNotice(targetUserIdEcpt: String): Boolean? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .newNotice(targetUserIdEcpt), object : RingNetListener<HttpResult<Boolean>>() {
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    // The base error handling runs here, but a non-10001 response below shows no
                    // toast.
                    super.onError(code, message, e)
                    continuation.resume(false)
                }

                override fun onNext(t: HttpResult<Boolean>?) {
                    if (t == null || t.code != 10001) {
                        continuation.resume(false)
                    } else {
                        // For example, a response of code 10001 with data false still resumes true
                        // here.
                        continuation.resume(true)
                    }
                }
            })
        }
    }

    /**
     * Reports chat rounds for the target user. The rules are those of getAiIntimacyInfo: null plus
     * a toast on a bad code.
     */
    @JvmStatic
    suspend fun notifyChatRounds(targetUserIdEcpt: String): LuckyCatchResult? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .notifyChatRounds(targetUserIdEcpt), object : RingNetListener<HttpResult<LuckyCatchResult>>() {
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    super.onError(code, message, e)
                    continuation.resume(null)
                }

                override fun onNext(t: HttpResult<LuckyCatchResult>?) {
                    if (t == null || t.code != 10001) {
                        continuation.resume(null)
                        MateToast.showToast(t?.msg)
                    } else {
                        continuation.resume(t.data)
                    }
                }
            })
        }
    }

    /**
     * Turns the SwitchStatusItem response into a Boolean and never returns null.
     */
    @JvmStatic
    suspend fun querySwitchStatusItem(bizName: String): Boolean? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .querySwitchStatusItem(bizName), object : RingNetListener<HttpResult<SwitchStatusItem>>() {
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    super.onError(code, message, e)
                    continuation.resume(false)
                }

                override fun onNext(t: HttpResult<SwitchStatusItem>?) {
                    if (t == null || t.code != 10001) {
                        continuation.resume(false)
                    } else {
                        // Only status 1 gives true. A status of 0 or 2, or null data, gives false.
                        continuation.resume(t.data?.let { it.status == 1 } ?: false)
                    }
                }
            })
        }
    }

    /**
     * Like loadChatMsgCard, every outcome resumes null. The chat message is posted, and the result
     * is not read.
     */
    @JvmStatic
    suspend fun relPolicyChatMsg(chatMsg: String): Any? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .relPolicyChatMsg(chatMsg), object : RingNetListener<HttpResult<Any>>() {
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    continuation.resume(null)
                }

                override fun onNext(t: HttpResult<Any>?) {
                    continuation.resume(null)
                }
            })
        }
    }

    /**
     * bizName and status are sent unchanged as query parameters. The result is true for any 10001
     * response; other codes give false and a toast.
     */
    @JvmStatic
    suspend fun saveSwitchStatus(bizName: String, status: String): Boolean? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .saveSwitchStatus(bizName, status), object : RingNetListener<HttpResult<Any>>() {
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    super.onError(code, message, e)
                    continuation.resume(false)
                }

                override fun onNext(t: HttpResult<Any>?) {
                    if (t == null || t.code != 10001) {
                        continuation.resume(false)
                        MateToast.showToast(t?.msg)
                    } else {
                        continuation.resume(true)
                    }
                }
            })
        }
    }

    @JvmStatic
    suspend fun sendLuckMessage(targetUserIdEcpt: String): Boolean? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .sendLuckMessage(targetUserIdEcpt), object : RingNetListener<HttpResult<Boolean>>() {
                // Only success codes map to true; a transport failure resumes false.
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    super.onError(code, message, e)
                    continuation.resume(false)
                }

                // A response of code 10001 with data false still gives true, because the data
                // field is never read.
                override fun onNext(t: HttpResult<Boolean>?) {
                    if (t == null || t.code != 10001) {
                        continuation.resume(false)
                    } else {
                        continuation.resume(true)
                    }
                }
            })
        }
    }

    /**
     * Unlike newNotice and sendLuckMessage, a 10001 response passes the data value through, so
     * code 10001 with data false gives false.
     */
    @JvmStatic
    suspend fun sendTipNotice(targetUserIdEcpt: String): Boolean? {
        return suspendCoroutine { continuation ->
            RingNet.request(RingNet.obtain(IncreaseApi::class.java)
                .sendTipNotice(targetUserIdEcpt), object : RingNetListener<HttpResult<Boolean>>() {
                // The base onError is not called here, so a transport failure only resumes false.
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    continuation.resume(false)
                }

                override fun onNext(t: HttpResult<Boolean>?) {
                    if (t == null || t.code != 10001) {
                        continuation.resume(false)
                    } else {
                        continuation.resume(t.data)
                    }
                }
            })
        }
    }
}
