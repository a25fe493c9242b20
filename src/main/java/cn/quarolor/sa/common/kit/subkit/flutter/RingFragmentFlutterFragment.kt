/*
 * Shows a Flutter page inside a host fragment's container by building a FlutterBoostFragment on
 * the cached engine named "flutter_boost_default_engine". initFlutterFragment calls
 * createFragment, which turns the JSON parameters into URL params and either reuses a fragment
 * tagged NESTED_FRAGMENT_TAG or builds a new one. It then replaces the container with that
 * fragment. If the engine is not cached yet, initFlutterFragment creates it and delays the replace
 * until Dart reports "firstFrameFinish" on a method channel. clearViewWrappers empties the
 * platform views controller's viewWrappers before each fragment is created and on every resume.
 */
package cn.quarolor.sa.common.kit.subkit.flutter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import androidx.fragment.app.Fragment
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.CornerStone
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * 说明: 通过FlutterBoostFragment 集成的一个 flutter 页面
 */
class RingFragmentFlutterFragment : FlutterBoostFragment() {
    companion object {
        private const val TAG_FLUTTER_FRAGMENT = "RingFragmentFlutterFragment"
        private const val NESTED_FRAGMENT_TAG = "NESTED_FRAGMENT_TAG"

        /**
         * Reads the private viewWrappers field of the engine's platform views controller by
         * reflection and invokes clear on it. Every exception, including the one thrown by !! when
         * no engine is cached, is caught and only printed, so the call never fails its caller.
         */
        private fun clearViewWrappers() {
            try {
                val engine = FlutterEngineCache.getInstance().get("flutter_boost_default_engine")
                val platformViewsController = engine!!.platformViewsController
                val filed = platformViewsController.javaClass.getDeclaredField("viewWrappers")
                filed.isAccessible = true
                val spareArray = filed[platformViewsController]

                // Returns without clearing when the field holds anything other than a SparseArray,
                // null included.
                if (spareArray !is SparseArray<*>) {
                    return
                }

                val method = spareArray.javaClass.getDeclaredMethod("clear")
                method.isAccessible = true
                method!!.invoke(spareArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns the fragment at once, even when its commit is still waiting for the first frame.
         * The container id and host fragment are stored on it first.
         */
        fun initFlutterFragment(fragment: Fragment, containerId: Int, flutterPageId: String, flutterJsonParams: String): RingFragmentFlutterFragment {
            val fragmentRef = createFragment(fragment, flutterPageId, flutterJsonParams)

            fragmentRef.containerId = containerId
            fragmentRef.fragment = fragment

            // 在使用之前必须要先初始化引擎
            var delayLoad = false
            // delayLoad is true only when this call had to create the engine; in that case the
            // replace waits for the channel callback instead of being committed below.
            if (!FlutterEngineCache.getInstance().contains("flutter_boost_default_engine")) {
                delayLoad = true
                SAFlutterKit.init(CornerStone.getApplication())
                val engine = FlutterEngineCache.getInstance()["flutter_boost_default_engine"]
                val binaryMessenger = engine!!.dartExecutor.binaryMessenger
                val refreshChannel = MethodChannel(binaryMessenger, "ring_channel_refresh_page")
                // Only "firstFrameFinish" is acted on, and result is never answered for any
                // method.
                refreshChannel.setMethodCallHandler { call, result ->
                    if (call.method == "firstFrameFinish") {
                        // The handler is removed once the first frame is reported, so the engine
                        // no longer holds the host fragment.
                        refreshChannel.setMethodCallHandler(null)
                        // The swap is skipped if the host fragment is not added or its
                        // activity is finishing or destroyed.
                        if (fragment.isAdded && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                            val fragmentManager = fragment.parentFragmentManager
                            fragmentManager.beginTransaction()
                                    .replace(containerId, fragmentRef)
                                    .commit()
                        }
                    }
                }
            }

            // Reached with delayLoad false only when the engine already existed, so the container
            // is replaced immediately.
            if (!delayLoad) {
                val fragmentManager = fragment.parentFragmentManager
                fragmentManager.beginTransaction()
                        .replace(containerId, fragmentRef)
                        .commit()
            }

            return fragmentRef
        }

        /**
         * Builds the flutter fragment for the given page, reusing a nested one if present.
         */
        private fun createFragment(fragment: Fragment?, flutterPageId: String, flutterJsonParams: String): RingFragmentFlutterFragment {
            // Every JSON value is read with getString, so the Flutter page receives strings; for
            // example {"id":5} becomes "id" to "5". Malformed JSON is rethrown out of
            // initFlutterFragment.
            val newEventArgs: HashMap<String, Any> = HashMap()

            try {
                val jsonObj = JSONObject(flutterJsonParams)

                for (key in jsonObj.keys()) {
                    val value = jsonObj.getString(key)
                    newEventArgs[key] = value
                }
            } catch (ex: Throwable) {
                throw ex
            }

            SLogApi.e(TAG_FLUTTER_FRAGMENT, "flutterPageId is = $flutterPageId")
            clearViewWrappers()

            var fragmentRef: RingFragmentFlutterFragment? = null

            if (fragment != null) {
                // A fragment already holding the tag in the host's parent manager is returned as
                // is, so the new page id and params are ignored for it. A fragment of another type
                // under that tag makes the cast throw.
                fragmentRef = fragment.parentFragmentManager.findFragmentByTag(NESTED_FRAGMENT_TAG) as RingFragmentFlutterFragment?
            }

            if (fragmentRef == null) {
                // Built only when no tagged fragment exists, using surface rendering and the page
                // id as the URL.
                fragmentRef = FlutterBoostFragment.CachedEngineFragmentBuilder(RingFragmentFlutterFragment::class.java)
                        .renderMode(RenderMode.surface)
                        .url(flutterPageId)
                        .urlParams(
                            newEventArgs
                        )
                        .build()
            }

            return fragmentRef!!
        }
    }
    var fragment:Fragment?=null
    public var containerId:Int=0
    /**
     * 页面是否已经销毁
     */
    var hasDetach: Boolean = false
    private var flutterHandler: Handler? = null

    override fun onAttach(context: Context) {
        hasDetach = false

        // Creates the engine before super.onAttach for attaches that did not go through
        // initFlutterFragment; the cast requires the context to be an Activity.
        if (!FlutterEngineCache.getInstance().contains("flutter_boost_default_engine")) {
            SAFlutterKit.init((context as Activity).application)
        }

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        // Set after the superclass detach and reset in onAttach, so a fragment that is attached
        // again reads false.
        hasDetach = true
    }

    override fun onResume() {
        // Clears the wrappers before the superclass resume runs.
        clearViewWrappers()
        super.onResume()
    }
}
