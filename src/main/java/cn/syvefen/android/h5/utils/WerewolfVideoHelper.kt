/*
 * Supplies avatar and filter setup for video chat built on an ISLMediaRecorder. getAvatarList
 * fetches avatar data from the game config API, bound to the given lifecycle, and hands a filtered
 * list to the caller. set3DAvatarModel builds an avatar from that data and applies it to the
 * recorder. switchFilter applies either a downloaded lookup bitmap or a local filter id with its
 * level. Recorder calls run on the caller's thread, which set3DAvatarModel logs.
 */
package cn.syvefen.android.h5.utils

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.h5.api.game.GameConfigAPi
import cn.syvefen.android.lib.common.callback.CallBackObject
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.lib.sensetime.bean.FilterParams
import cn.syvefen.lib.sensetime.bean.RingAvatarData
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import cn.syvefen.lib.sensetime.ui.tool.BeautyTool
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils
import com.quarolor.entity.Effect
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder
import com.talnodor.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmStatic

/**
 * 狼人杀视频连麦，3d捏脸可用工具类
 */
object WerewolfVideoHelper {

    const val TAG = "Werewolf"
    @JvmStatic
    fun getAvatarList(
        lifecycleOwner: LifecycleOwner,
        onUpdatedCallBack: ((List<VideoChatAvatarBean>) -> Unit)? = null
    ) {
        GameConfigAPi.getAvatarData("2", 0)
            .autoBindLifecycle(lifecycleOwner)
            .subscribe(object : HttpSubscriber<MutableList<VideoChatAvatarBean>>() {

                override fun success(list: MutableList<VideoChatAvatarBean>?) {
                    val result = mutableListOf<VideoChatAvatarBean>()
                    list?.forEach {
                        //只保留 isRing 为 0 且 type 为 1 或 5 的形象
                        if (it.isRing == 0 && (it.type == 1 || it.type == 5)) {
                            result += it
                        }
                    }
                    // With a null response the callback still runs and receives an empty list.
                    onUpdatedCallBack?.invoke(result)
                }

                // Errors are dropped: onUpdatedCallBack is not invoked, so the caller gets no
                // update.
                override fun error(code: Int, message: String?) {
                }
            })
    }

    @JvmStatic
    fun set3DAvatarModel(
        recorder: ISLMediaRecorder?,
        data: RingAvatarData?,
        bean: VideoChatAvatarBean?
    ) {
        SLogApi.i(TAG, "real set3DAvatarModel thread = ${Thread.currentThread().name}")
        // Only data is required; a null bean is passed on to Avatar3DUtils as it is, and a null
        // recorder turns both recorder calls into no-ops.
        if (data == null) {
            SLogApi.e(TAG, "real set3DAvatarModel failed, dataBean is null")
            return
        }
        val avatarPTA = Avatar3DUtils.getFaceUAvatarPTA(bean, data)
        recorder?.setFUEffect(listOf(Effect("", 0, "", 1, 0, 0)), "", null)
        recorder?.setARAvatar(avatarPTA)
        SLogApi.e(TAG, "real set3DAvatarModel call setARAvatar(avatarPTA) finished")
    }

    @Suppress("RedundantSamConstructor")
    @JvmStatic
    fun switchFilter(params: FilterParams?, slMediaRecorder: ISLMediaRecorder?) {
        slMediaRecorder ?: return
        params ?: return
        setLocalFilter(params)
        // A non-empty LUT URL means the filter comes from a bitmap applied in the asynchronous
        // success callback, where a result that is not a Bitmap fails the cast and is only logged;
        // a failed download leaves the filter as it was.
        if (!TextUtils.isEmpty(params.filterLutUrl)) {
            BeautyTool.downLoadFilterLut(params, object : CallBackObject {
                override fun <T> callSuc(t: T) {
                    try {
                        slMediaRecorder?.setSLFilter(t as Bitmap)
                    } catch (e: Exception) {
                        SLogApi.e(TAG, "下载滤镜图片异常，${e.message}")
                    }
                }

                override fun <T> callFailure(t: T) {
                }
            })
        } else {
            // Without a URL, the filter id and its level are set together; an exception from
            // either is logged and not rethrown, so a failure in the id call skips the level call.
            try {
                slMediaRecorder.setSLFilter(params.filterBmgId)
                slMediaRecorder.setFUFilterLevel(params.leavel)
            } catch (e: Exception) {
                SLogApi.e(TAG, "设置滤镜异常，${e.message}")
            }
        }
    }

    @JvmStatic
    fun setLocalFilter(filter: FilterParams) {
    }

}
