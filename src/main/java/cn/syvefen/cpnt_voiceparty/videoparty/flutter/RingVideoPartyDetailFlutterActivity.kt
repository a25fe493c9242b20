/*
 * Hosts the video party Flutter page and connects its lifecycle to native state. onCreate reads
 * the join type and copies it to the RingVideoPartyDriver singleton, registers an app
 * foreground/background listener, and checks the launch parameters for a functionCode; onNewIntent
 * checks them again. Each onResume dismisses the VideoPartyFloatProvider float window at once and
 * again 3000 ms later through a main-looper message. onDestroy undoes the listener and the pending
 * message. Most Flutter-side actions, including the back-key check, go through
 * RingVideoPartyRouterFlutterDelegate.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.WindowManager

import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.android.chatroom.bean.VideoPartyJoinType
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.VideoPartyFloatProvider
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.KeyboardUtil

import org.json.JSONObject

/**
 *  视频轰趴房 Flutter Activity
 */
@Router(path = "/flutter/videoPartyDetail")
@StatusBar(show = false)
class RingVideoPartyDetailFlutterActivity : RingFlutterActivity() {

    /**
     * A new handler is built on every onResume with this activity as its callback, so its message
     * 0 arrives in handleMessage below.
     */
    private var handlerVideoParty: Handler? = null
    private var foreBackListener: AppListenerHelper.ActivityLifeListener? = null
    /**
     * Parsed from a string extra; stays NORMAL when the extra is absent.
     */
    private var joinType: Int = VideoPartyJoinType.NORMAL

    companion object {
        const val KEY_SOURCE_CODE = "sourceCode"
        const val KEY_FUNCTION_CODE = "functionCode"
        const val KEY_ROOM_ID = "roomId"
        const val KEY_JOIN_TYPE = "joinType"

        /**
         * Only forwards the intent the caller built; does nothing when context is null.
         */
        fun start(context: Context?, intent: Intent) {
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is passed as a string, so it is parsed here; the driver singleton, when it
        // exists, receives the same value.
        joinType = (intent?.getStringExtra(KEY_JOIN_TYPE)?.toInt() ?: VideoPartyJoinType.NORMAL)
        RingVideoPartyDriver.getInstance()?.joinType = joinType
        KeyboardUtil.hideKeyboard(this)
        initForeBackListener()
        //是否需要根据 functionCode 进行操作
        handleFunctionCodeIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // The flag is added on every onStart and stays on while the window exists.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        // Dismisses the float window as soon as this page is visible again.
        FloatWindow.getInstance().dismiss(VideoPartyFloatProvider::class.java)
        val message = Message.obtain()
        message.what = 0
        handlerVideoParty = Handler(Looper.getMainLooper(), this)
        // Sends message 0 after 3000 ms so handleMessage repeats the dismissal.
        handlerVideoParty?.sendMessageDelayed(message, 3000L)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Runs for every message delivered to this callback, whatever its what value.
        FloatWindow.getInstance().dismiss(VideoPartyFloatProvider::class.java)
        return super.handleMessage(msg)
    }

    override fun onNewIntent(intent: Intent?) {
        // A reused instance receives its new launch parameters here, so the functionCode check
        // runs again.
        super.onNewIntent(intent)
        handleFunctionCodeIntent(intent)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener from onCreate so a destroyed activity stops forwarding app
        // state changes.
        AppListenerHelper.removeActivityLifeListener(foreBackListener)
        // Drops a delayed dismissal that has not fired yet.
        handlerVideoParty?.removeMessages(0)
    }

    /**
     * 根据 flutterJsonParams 中的 functionCode 打开Flutter弹窗
     */
    private fun handleFunctionCodeIntent(intent: Intent?) {
        // With no extra, an empty object is parsed and the functionCode branch is skipped.
        val flutterJson = intent?.getStringExtra("flutterJsonParams") ?: "{}"
        val jsonObject = JSONObject(flutterJson)
        if (jsonObject.has(KEY_FUNCTION_CODE)) {
            val functionCode =
                jsonObject.getString(KEY_FUNCTION_CODE) ?: "-1"
            // Non-positive codes become null, for example "1" gives 1 while "0" or "-2" give null.
            val fc: Int? = functionCode.toInt().let { if (it > 0) it else null }

            //  functionCode=1 表示 打开游戏弹窗
            if (fc == 1 && RingVideoPartyDriver.getInstance() != null) {
                RingVideoPartyRouterFlutterDelegate.openGameDialog()
            }
        }
    }

    private fun initForeBackListener() {
        foreBackListener = object : AppListenerHelper.ActivityLifeListener {
            override fun back2App(activity: Activity?) {
                // Sends 1 when the app returns to the foreground and 0 when it leaves.
                RingVideoPartyRouterFlutterDelegate.notifyForeOrBackground(1)
            }

            override fun leaveApp(activity: Activity?) {
                RingVideoPartyRouterFlutterDelegate.notifyForeOrBackground(0)
            }

            // Left empty, so destroying every activity sends nothing to Flutter.
            override fun onAllActivityDestory(activity: Activity?) {
            }
        }
        AppListenerHelper.addActivityLifeListener(foreBackListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //监听返回键 （处理 全屏礼物动画）
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val isNeedInterceptBackEvent =
                RingVideoPartyRouterFlutterDelegate.tryClearAnimation()
            // When an animation was cleared, the method returns false without calling super, so
            // the back key does not reach the default handling; otherwise back behaves normally.
            return if (isNeedInterceptBackEvent) {
                false
            } else {
                super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
