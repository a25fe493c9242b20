/*
 * Activity whose window shrinks to one pixel at the top-left corner, and which closes itself on
 * resume once the screen is on.
 */
package cn.syvefen.cpnt_voiceparty.keepalive

import android.os.Bundle
import android.view.Gravity

import androidx.appcompat.app.AppCompatActivity

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.CommonUtil

/**
 * @Description:在屏幕解锁后，关闭界面
 */
class KeepAliveActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Top-start gravity with x and y at 0 pins the window to the corner; width and height of 1
        // make it a single pixel.
        window.setGravity(Gravity.TOP or Gravity.START)
        val params = window.attributes
        params.x = 0
        params.y = 0
        params.height = 1
        params.width = 1
        window.attributes = params
        setContentView(R.layout.c_vp_activity_chat_room)
        vpLogI("ScreenState", "屏幕解锁后关闭界面")
    }

    override fun onResume() {
        super.onResume()
        // With the screen still off, the activity stays open until a later resume finds it on.
        if (CommonUtil.isScreenOn(this)) {
            finish()
            vpLogI("ScreenState", "屏幕解锁后关闭界面")
        }
    }
}
