/*
 * Hosts a mini-program web page full screen, without a title and with a transparent root, and
 * reports the page's authentication result to the app through EventBus. A bridge handler
 * registered in init sets authInvoked and posts a BridgeWebViewBean carrying the page's data. If
 * no result has arrived by onDestroy, a bean with the same action and no args is posted instead,
 * so subscribers learn that the flow ended.
 */
package cn.syvefen.android.h5.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.h5.R
import cn.syvefen.android.miniprogram.core.activity.BridgeWebViewBean
import com.talnodor.jsbridge.BridgeWebView
import org.greenrobot.eventbus.EventBus

/**
 * 小程序h5界面
 *
 */
@Router(path = "/miniProgram/web")
class MiniProgramH5Activity : H5Activity() {
    override fun needFullScreen(url: String?): Boolean {
        return true
    }

    override fun needHalfScreen(): Boolean {
        return false
    }

    override fun needNoTitle(url: String?): Boolean {
        return true
    }

    override fun needTransparent(url: String?): Boolean {
        return true
    }

    /**
     * 是否已收到授权结果
     */
    private var authInvoked = false

    protected override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        findViewById<LinearLayout>(R.id.flOverall).setBackgroundColor(
            ContextCompat.getColor(this, R.color.transparent)
        )
        // 是否透明背景色
        val transparent = intent.getBooleanExtra("transparent", false)
        if (transparent) {
            findViewById<BridgeWebView>(R.id.webview_ring).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        }
        titleLay.setVisibility(View.GONE)
        (findViewById<View>(R.id.webview_ring) as BridgeWebView).register("action_authentication_result") { _, s, _ ->
            authInvoked = true
            val bean = BridgeWebViewBean()
            bean.action = "action_authentication_result"
            bean.args = s
            EventBus.getDefault().post(bean)
        }
    }

    /**
     * Runs after super.onDestroy; a bean with args left unset lets subscribers tell an abandoned
     * authorization from a received result.
     */
    public override fun onDestroy() {
        super.onDestroy()
        // 未授权返回事件
        if (!authInvoked) {
            EventBus.getDefault().post(BridgeWebViewBean().apply {
                action = "action_authentication_result"
            })
        }
    }

    public override fun onResume() {
        super.onResume()
        // Calls showStatusBar(false) on each resume, so the setting is reapplied when the user
        // returns from another screen.
        showStatusBar(false)
    }

}
