/*
 * Hosts a Flutter page in a tab fragment. The page is created lazily on the first resume, and
 * later pause and resume calls are forwarded to it after a 100 ms delay, unless SAFlutterKit
 * reports that it is running in the background.
 */
package cn.syvefen.android.component.startup.main

import android.os.Handler
import android.os.Looper

import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.RingFragmentFlutterFragment
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.startup.R

@Router(path = "/main/matchFragment")
class MatchFragment : BaseKotlinFragment() {
    var flutterFragment: RingFragmentFlutterFragment? = null
    /**
     * Marks the first resume. It is cleared before the activity check, so addFlutter tries to
     * build the Flutter fragment at most once.
     */
    private var isFirst = true

    override fun initView() {
    }

    fun addFlutter() {
        if (isFirst) {
            isFirst = false
            // The Flutter fragment is built only while the fragment is attached to an activity.
            // Otherwise flutterFragment stays null and the forwarded pause and resume calls do
            // nothing.
            flutterFragment = activity?.let {
                RingFragmentFlutterFragment.initFlutterFragment(this,
                    R.id.fragment_container_match,
                    "page_make_friends",
                    "{}")
            }
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_sp_tab_fragment_match
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        if (!SAFlutterKit.isRunInBackground) {
            Handler(Looper.getMainLooper()).postDelayed({
                flutterFragment?.onPause()
            }, 100)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume builds the Flutter page instead of resuming it. Later resumes are
        // posted to the main looper with the same delay and background check as onPause.
        if (isFirst) {
            addFlutter()
            isFirst = false
        } else if (!SAFlutterKit.isRunInBackground) {
            Handler(Looper.getMainLooper()).postDelayed({
                flutterFragment?.onResume()
            }, 100)
        }
    }
}
