/*
 * Builds a router config with a navigation callback, starts RingRouter with it, and then registers
 * three interceptors. It runs asynchronously in every process and does not wait for user
 * agreement. Of the callback's methods, only onLost does work: it passes paths that no route
 * matches to VersionCompatManager. The interceptors are registered through RingRouter.instance()
 * after init.
 */
package cn.syvefen.android.component.startup

import android.app.Application

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.RingRouterConfig
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.client.component.middle.platform.versioncompact.VersionCompatInterceptor
import cn.syvefen.android.client.component.middle.platform.versioncompact.VersionCompatManager
import cn.syvefen.android.component.startup.interceptor.MediaSoInterceptor
import cn.syvefen.android.component.startup.utils.LinkJumpInterceptor

internal class RouterTask(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            val config = RingRouterConfig.Builder(app)
                .setNavigateCallback(object : RingRouter.NavigateCallback {
                    override fun onFound(routerNode: RouterNode) {
                    }

                    override fun onLost(path: String) {
                        // Each path that matches no route is handed to
                        // VersionCompatManager.handleUnknownRouterPath.
                        VersionCompatManager.handleUnknownRouterPath(path)
                        "Lost:$path"
                    }

                    override fun onError(routerNode: RouterNode, e: java.lang.Exception) {
                    }
                }).build()
            RingRouter.init(config)
            //router拦截器
            RingRouter.instance().registerInterceptor(MediaSoInterceptor::class.java)
            RingRouter.instance().registerInterceptor(LinkJumpInterceptor::class.java)
            RingRouter.instance().registerInterceptor(VersionCompatInterceptor::class.java)
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.All)
        task.needUserAgree(false)
    }
}
