/*
 * Provides a FlutterBoost fragment that runs on the shared engine cached as
 * flutter_boost_default_engine, and creates that engine through SAFlutterKit.init when it is
 * missing. initFlutterFragment builds the fragment from a page id and JSON params. For an engine
 * that is already cached, it commits the fragment to the container at once; for a new engine, it
 * waits for a firstFrameFinish call on a method channel. The engine's platform view wrappers are
 * cleared by reflection before each creation and on each resume.
 */
package cn.quarolor.sa.common.kit.subkit.flutter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import cn.quarolor.insight.log.core.SLogApi
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import java.util.HashMap

class RingFlutterFragment : FlutterBoostFragment() {

    private var flutterHandler: Handler? = null

    override fun onAttach(context: Context) {
        // This runs before super.onAttach, so the cached engine exists by the time the base
        // fragment attaches.
        if (!FlutterEngineCache.getInstance().contains("flutter_boost_default_engine")) {
            SAFlutterKit.init((context as Activity).application)
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val TAG_FLUTTER_FRAGMENT = "RingFlutterFragment"
        private const val NESTED_FRAGMENT_TAG = "NESTED_FRAGMENT_TAG"

        /**
         * 通过反射清空PlatformViewsController中的viewWrappers
         */
        private fun clearViewWrappers() {
            // The !! throws when no engine is cached, and any reflection failure lands in the same
            // catch, so the call only prints a stack trace and leaves the wrappers as they were.
            try {
                FlutterEngineCache.getInstance().get("flutter_boost_default_engine")!!.run {
                    platformViewsController.run {
                        val viewWrappersField = this.javaClass.getDeclaredField("viewWrappers")
                        viewWrappersField.isAccessible = true
                        val viewWrappers = viewWrappersField.get(this)
                        // clear is invoked reflectively only when the field holds a SparseArray;
                        // any other type is left untouched.
                        if (viewWrappers is SparseArray<*>) {
                            val clearMethod = viewWrappers.javaClass.getDeclaredMethod("clear")
                            clearMethod.isAccessible = true
                            clearMethod.invoke(viewWrappers)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun createFragment(
            activity: FragmentActivity?,
            flutterPageId: String,
            flutterJsonParams: String
        ): RingFlutterFragment {
            // Every JSON value is read with getString, so numbers and booleans reach the url
            // params as strings; for example, {"id":5} becomes id mapped to "5".
            val jsonObject = JSONObject(flutterJsonParams)
            val map: MutableMap<String, Any> = HashMap()
            for (key in jsonObject.keys()) {
                val obj = jsonObject.getString(key)
                map[key] = obj
            }
            SLogApi.e(TAG_FLUTTER_FRAGMENT, "flutterPageId is = $flutterPageId")

            clearViewWrappers()

            // A fragment already tagged NESTED_FRAGMENT_TAG in the activity is reused. Otherwise a
            // new one is built on the cached engine with surface rendering, flutterPageId as its
            // url and the map as its url params.
            return activity?.supportFragmentManager?.findFragmentByTag(NESTED_FRAGMENT_TAG) as RingFlutterFragment?
                ?: FlutterBoostFragment.CachedEngineFragmentBuilder(RingFlutterFragment::class.java).renderMode(RenderMode.surface)
                    .url(flutterPageId)
                    .urlParams(map).build() as RingFlutterFragment
        }

        /**
         * 引擎未初始化时,等待Flutter首帧完成后再添加fragment
         */
        fun initFlutterFragment(
            activity: FragmentActivity,
            containerId: Int,
            flutterPageId: String,
            flutterJsonParams: String
        ): RingFlutterFragment {
            // Records whether attaching waits for the first-frame signal, so the direct commit
            // below runs only when it does not.
            var isRegisterListener = false
            val flutterFragment =
                createFragment(activity, flutterPageId, flutterJsonParams)
            if (!FlutterEngineCache.getInstance().contains("flutter_boost_default_engine")) {
                isRegisterListener = true
                SAFlutterKit.init(activity.application)
                // This relies on init having cached the engine; otherwise the !! throws out of
                // this method.
                FlutterEngineCache.getInstance().get("flutter_boost_default_engine")!!
                    .let { flutterEngine ->
                        val messenger = flutterEngine.dartExecutor.binaryMessenger
                        val channel = MethodChannel(messenger, "ring_channel_refresh_page")
                        // When the activity is destroyed the handler is removed, so later calls on
                        // this channel no longer reach this activity.
                        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                channel.setMethodCallHandler(null)
                            }
                        })
                        channel
                            .setMethodCallHandler { methodCall, _ ->
                                when (methodCall.method) {
                                    "firstFrameFinish" -> {
                                        // A first frame that arrives while the activity is
                                        // finishing or destroyed is ignored, instead of committing
                                        // a transaction on that activity.
                                        if (activity.isFinishing || activity.isDestroyed) {
                                            return@setMethodCallHandler
                                        }
                                        activity.supportFragmentManager.beginTransaction()
                                            .replace(containerId, flutterFragment)
                                            .commit()
                                    }
                                }
                            }
                    }
            }
            // When an engine was already cached, the fragment replaces the container's contents at
            // once.
            if (!isRegisterListener) {
                activity.supportFragmentManager.beginTransaction()
                    .replace(containerId, flutterFragment)
                    .commit()
            }
            return flutterFragment
        }
    }

    override fun onResume() {
        // Wrappers are cleared before the base resume runs, so they are empty when the page
        // returns to the foreground.
        clearViewWrappers()
        super.onResume()
    }
}
