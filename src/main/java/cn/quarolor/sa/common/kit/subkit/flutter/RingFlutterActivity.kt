/*
 * Hosts a Flutter page in a single fragment container. onCreate reads the page id from the intent
 * extras, falling back to the JSON params, then builds and attaches a RingFlutterFragment. Back
 * presses go to that fragment, and each lifecycle callback is forwarded to the channel providers.
 * getProviders returns null here, so forwarding happens only when a subclass overrides it.
 */
package cn.quarolor.sa.common.kit.subkit.flutter

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import cn.quarolor.sa.common.kit.subkit.flutter.delegate.SoFlutterChannelProviderDelegate
import cn.syvefen.android.flutter.basic.R
import cn.syvefen.lib.basic.mvp.MartianActivity
import org.json.JSONObject
import kotlin.math.roundToInt

open class RingFlutterActivity : MartianActivity(), Handler.Callback, SoFlutterChannelProviderDelegate {

    /**
     * Set in onCreate; outside code can read it but not write it.
     */
    var flutterPageId = ""
        private set
    private var flutterFragment: RingFlutterFragment? = null


    open fun getContext(): Context? {
        return this
    }

    override fun hasSwipe(): Boolean {
        return false
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun bindEvent() {

    }

    /**
     * Multiplies dp by the screen density and rounds, so 10 dp at density 2.75 gives 27.5, which
     * rounds to 28.
     */
    open fun dpToPx(dps: Int): Int {
        return (dps * resources.displayMetrics.density).roundToInt()
    }

    override fun onBackPressed() {
        // Only the fragment handles back; before the fragment exists, pressing back has no effect.
        flutterFragment?.let {
            it.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ring_flutter_activity)
        flutterPageId = intent.getStringExtra("flutterPageId") ?: ""
        val flutterJsonParams = intent.getStringExtra("flutterJsonParams") ?: ""
        // An empty page id makes the JSON params required, because an empty or malformed string
        // makes JSONObject throw here.
        if (flutterPageId.isEmpty()) {
            val jsonObject = JSONObject(flutterJsonParams)
            flutterPageId = jsonObject.optString("flutterPageId", "")
        }
        flutterFragment = RingFlutterFragment.initFlutterFragment(
            this,
            R.id.fragment_container,
            flutterPageId,
            flutterJsonParams
        )
        // Providers get onCreate after the fragment has been created, and get the other lifecycle
        // calls after the activity's own super call.
        getProviders()?.forEach {
            it.onCreate(savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getProviders()?.forEach { it.onDestroy() }
    }

    override fun onPause() {
        super.onPause()
        getProviders()?.forEach { it.onPause() }
    }

    override fun onResume() {
        super.onResume()
        getProviders()?.forEach { it.onResume() }
    }

    override fun onStop() {
        super.onStop()
        getProviders()?.forEach { it.onStop() }
    }

    override fun getProviders(): List<SoFlutterChannelProvider>? {
        return null
    }

}
