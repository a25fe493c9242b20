/*
 * Attaches one hidden fragment to an activity so that connection cleanup follows that activity's
 * lifecycle. A Context is unwrapped to an Activity. Its fragment manager is then checked by tag,
 * and then the pending map. Only when both miss is a fragment added and a removal message posted.
 * That message later drops the pending entry on the main thread.
 */
package cn.syvefen.android.pay.google

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.fragment.app.FragmentActivity

/**
 * 用于记录Activity所关联的连接
 */
internal object ActivityLifecycleRegistry: Handler.Callback {
    private const val TAG = "LifecycleRegistry"
    /**
     * The same tag is used to add the fragment and to find it, so repeated calls reuse the
     * attached one.
     */
    private const val FRAGMENT_TAG = "com.quarolor.android.pay.internal.google.LifecycleRegistry"

    private const val ID_REMOVE_FRAGMENT_MANAGER = 1
    private const val ID_REMOVE_SUPPORT_FRAGMENT_MANAGER = 2

    /**
     * Fragments that are committed but maybe not yet found by tag, keyed by manager, so a second
     * call cannot add a duplicate.
     */
    private val pendingFragments = HashMap<android.app.FragmentManager, ConnectManagerFragment>()
    private val pendingSupportFragments = HashMap<androidx.fragment.app.FragmentManager, SupportConnectManagerFragment>()

    /**
     * Bound to the main looper, so entries are only removed on the main thread by handleMessage.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    private fun initContext(context: Context) {
        // Application contexts have no activity and are ignored; wrappers are unwrapped through
        // baseContext.
        if (context !is Application) {
            // Smart casts select the most specific overload, so support fragments win over
            // platform ones.
            if (context is FragmentActivity) {
                initContext(context)
            } else if (context is Activity) {
                initContext(context)
            } else if (context is ContextWrapper &&
                context.baseContext.applicationContext != null
            ) {
                initContext(context.baseContext)
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        var isCompat = true
        var removed : Any? = null
        var key: Any? = null
        when (msg.what) {
            ID_REMOVE_FRAGMENT_MANAGER -> {
                key = msg.obj as android.app.FragmentManager
                removed = pendingFragments.remove(key)
            }
            ID_REMOVE_SUPPORT_FRAGMENT_MANAGER -> {
                key = msg.obj as androidx.fragment.app.FragmentManager
                removed = pendingSupportFragments.remove(key)
            }
            else -> { isCompat = false } }
        // A known id whose entry is already gone is only logged.
        if (isCompat && removed == null && Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, "Failed to remove expected request manager fragment, manager: $key")
        }
        // Returning false for other ids lets Handler fall back to its own handling.
        return isCompat
    }

    private fun initContext(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        var current = fm.findFragmentByTag(FRAGMENT_TAG) as? SupportConnectManagerFragment
        if (current == null) {
            current = pendingSupportFragments[fm]
            if (current == null) {
                current = SupportConnectManagerFragment()
                pendingSupportFragments[fm] = current
                fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss()
                handler.obtainMessage(ID_REMOVE_SUPPORT_FRAGMENT_MANAGER, fm).sendToTarget()
            }
        }
    }

    fun initContext(activity: Activity) {
        val fm = activity.fragmentManager
        var current = fm.findFragmentByTag(FRAGMENT_TAG) as? ConnectManagerFragment
        if (current == null) {
            current = pendingFragments[fm]
            if (current == null) {
                current = ConnectManagerFragment()
                pendingFragments[fm] = current
                fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss()
                handler.obtainMessage(ID_REMOVE_FRAGMENT_MANAGER, fm).sendToTarget()
            }
        }
    }

}
