/*
 * Opens an H5 game page by game id through the router and can be called from any thread. Query
 * params are merged into the URL by H5Helper only when there are some, and navigation always runs
 * on the main thread.
 */
@file:JvmName("RINGURL")

package cn.syvefen.android.h5.utils

import android.os.Looper
import androidx.annotation.AnyThread
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper

@AnyThread
fun quickJumpH5Game(gameId: Int, url: String, params: MutableMap<String, String>? = null) {
    val newUrl: String = if (!params.isNullOrEmpty()) {
        H5Helper.buildUrl(url, params)
    } else {
        url
    }

    // On the main thread the route runs at once; other threads post the same route to the UI
    // thread, so navigation happens later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        RingRouter.instance()
            .route(H5GameHelper.getGameRouterPath(gameId))
            .withString("url", newUrl)
            .withBoolean("isShare", false)
            .navigate()
    } else {
        AsyncHelper.runOnUiThread {
            RingRouter.instance()
                .route(H5GameHelper.getGameRouterPath(gameId))
                .withString("url", newUrl)
                .withBoolean("isShare", false)
                .navigate()
        }
    }
}
