/*
 * Routed service at /square/moodPop that hands mood-pop requests to SquarePopUtils; init does
 * nothing.
 */
package cn.quarolor.android.lib.publish.mood

import android.content.Context

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.service.IMoodPopService

import com.talnodor.jsbridge.IDispatchCallBack

/**
 * Desc: 心情弹窗显示
 *
 */
@Router(path = "/square/moodPop")
class MoodPopImpl : IMoodPopService {

    override fun moodPop(
        fragmentManager: FragmentManager,
        callback: IDispatchCallBack
    ) {
        SquarePopUtils.showMoodDialog(fragmentManager, callback)
    }

    override fun resourcesReady(): Boolean {
        // SquarePopUtils.reset is called before every readiness check, and the Boolean returned is
        // downResReady's result.
        SquarePopUtils.reset()
        return SquarePopUtils.downResReady()
    }

    override fun init(context: Context?) {}
}
