/*
 * Removes a Flutter platform view by id from native code. It uses reflection to read the engine's
 * PlatformViewsController handler field and invoke that handler's dispose(int) method directly.
 */
package cn.syvefen.android.flutter.platformview

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel

object RingPlatformViewUtil {

    // Disposes the platform view through the controller's private channel handler
    fun dispose(engine: FlutterEngine, viewId: Int) {
        try {
            val platformViewsController = engine.platformViewsController
            val declaredField = platformViewsController.javaClass.getDeclaredField("channelHandler")
            declaredField.isAccessible = true
            val any = declaredField.get(platformViewsController)
            // If the field holds anything other than a PlatformViewsHandler, nothing is disposed
            // and no error is raised.
            if (any is PlatformViewsChannel.PlatformViewsHandler) {
                val disposeMethod = any.javaClass.getDeclaredMethod("dispose", Int::class.java)
                disposeMethod.isAccessible = true
                disposeMethod.invoke(any, viewId)
            }
        } catch (e: Exception) {
            // Any reflection failure is printed and then swallowed, such as a missing field or
            // method, or an exception thrown inside dispose. Callers such as the "dispose" method
            // call still go on to report success.
            e.printStackTrace()
        }
    }
}
