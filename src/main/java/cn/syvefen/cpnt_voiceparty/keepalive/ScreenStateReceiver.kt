/*
 * Receiver that logs screen-off and user-present broadcasts; it takes no other action on them.
 */
package cn.syvefen.cpnt_voiceparty.keepalive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI

/**
 * @Description:监听屏幕解锁
 */
class ScreenStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Kotlin's equals on a nullable String returns false for null, so a null intent or action
        // logs nothing.
        if (intent?.action.equals(Intent.ACTION_SCREEN_OFF)) {
            vpLogI("ScreenState", "屏幕锁屏")
        } else if (intent?.action.equals(Intent.ACTION_USER_PRESENT)) {
            vpLogI("ScreenState", "屏幕解锁")
        }
    }

    /**
     * 保活操作
     */
    private fun startKeepAlive(context: Context) {
        val mIntent = Intent(context, KeepAliveActivity::class.java)
        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(mIntent)
    }
}
