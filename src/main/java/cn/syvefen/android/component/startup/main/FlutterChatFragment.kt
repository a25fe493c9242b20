/*
 * Tab fragment that embeds a Flutter chat page under a notification-permission banner. The first
 * onResume creates the embedded Flutter fragment in fragment_container_chat. Later resumes and
 * every pause are forwarded to it 100 ms later on the main looper, unless SAFlutterKit reports
 * running in background. Every resume rechecks the notification permission and shows or hides the
 * banner.
 */
package cn.syvefen.android.component.startup.main

import android.os.Handler
import android.os.Looper
import android.view.View
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.RingFragmentFlutterFragment
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.android.component.startup.R

@Router(path = "/main/flutterChatFragment")
class FlutterChatFragment : BaseKotlinFragment() {
    /**
     * Stays null if the host activity was missing when addFlutter ran; the delayed calls then do
     * nothing.
     */
    private var flutterFragment: RingFragmentFlutterFragment? = null
    private var isFirst = true

    override fun getRootLayoutRes(): Int {
        return R.layout.c_sp_tab_fragment_chat
    }

    override fun initView() {
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            // addFlutter must run before isFirst is cleared, since it checks the flag itself and
            // would otherwise skip creation.
            addFlutter()
            isFirst = false
        } else {
            if (!SAFlutterKit.isRunInBackground) {
                // 延迟 100ms 再恢复 flutter 页面
                Handler(Looper.getMainLooper()).postDelayed({
                    flutterFragment?.onResume()
                }, 100)
            }
        }
        updateNotify()
    }

    override fun onPause() {
        super.onPause()
        if (!SAFlutterKit.isRunInBackground) {
            // 延迟 100ms 再暂停 flutter 页面
            Handler(Looper.getMainLooper()).postDelayed({
                flutterFragment?.onPause()
            }, 100)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    private fun addFlutter() {
        if (isFirst) {
            isFirst = false
            // When activity is null nothing is created, and because isFirst is already false no
            // later resume retries.
            flutterFragment = if (activity != null) {
                RingFragmentFlutterFragment.initFlutterFragment(this, R.id.fragment_container_chat, "page_chat_message_main", "{}")
            } else null
        }
    }

    /**
     * 检测并设置 通知没开启的提示
     */
    private fun updateNotify() {
        if (NotifierUtils.isNotificationEnabled(CornerStone.getContext())) {
            vh.getView<View>(R.id.cv_notify_tip).visibility = View.GONE
        } else {
            vh.getView<View>(R.id.cv_notify_tip).visibility = View.VISIBLE
            // An empty listener makes the banner clickable, so taps on it do not fall through to
            // views beneath.
            vh.getView<View>(R.id.cv_notify_tip).setOnClickListener { }
            vh.getView<View>(R.id.iv_open_notify).setOnClickListener {
                NotifierUtils.goNotificationSetting(activity)
            }
            vh.getView<View>(R.id.close_notify_tip).setOnClickListener {
                // Closing hides the banner only until the next onResume, which shows it again
                // while notifications stay disabled.
                vh.getView<View>(R.id.cv_notify_tip).visibility = View.GONE
            }
        }
    }
}
