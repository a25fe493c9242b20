/*
 * Shows the view of one play mode per container inside the room layout. Each PlayMode's type picks
 * one of three containers found in rootView. loadModeView swaps that container's children for the
 * root view of the mode's proxy, which getProxy creates on first use and caches in proxyMap.
 * removeModeView clears the container and drops the cached proxy. mCurrentMode holds the last mode
 * loaded, so a repeat load can skip the view swap.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.lib.utils.ext.letVisible

/**
 * @Des: 模式管理类
 */
class PlayModeManager(private val rootView: View) : IPlayModeHandler {
    private var proxyMap = mutableMapOf<PlayMode, IModeViewProxy>()
    private var containerV: ViewGroup? = rootView.findViewById(R.id.clPlayModeMsgContainer)
    private var containerH: ViewGroup? = rootView.findViewById(R.id.clPlayModeFrameContainer)
    private var containerKtv: ViewGroup? = rootView.findViewById(R.id.clKtvContainer)
    private var mCurrentMode: PlayMode? = null

    /**
     * The cast to T is unchecked because T is not reified, so asking for a proxy type that does
     * not match the mode fails at the caller, not here.
     */
    fun <T : IModeViewProxy> getProxy(mode: PlayMode): T? {
        if (proxyMap[mode] == null) {
            vpLogI(this, TAG, "getProxy, mode = $mode,第一次创建代理类")
            when (mode) {
                PlayMode.PK -> proxyMap[mode] = PkProxy(rootView.context)
                PlayMode.Auction -> proxyMap[mode] = AuctionProxy(rootView.context)
                PlayMode.SpeedMatch -> proxyMap[mode] = SpeedMatchProxy(rootView.context)
                PlayMode.TurtleSoup -> proxyMap[mode] = TurtleRingProxy(rootView.context)
                PlayMode.PVP -> proxyMap[mode] = PvpProxy(rootView.context)
                PlayMode.HeartBeat -> proxyMap[mode] = HeartBeatProxy(rootView.context)
                PlayMode.H5Game -> proxyMap[mode] = H5GameProxy(rootView.context)
                PlayMode.KTV -> proxyMap[mode] = KtvProxy(rootView.context)
                else -> {}
            }
        } else {
            vpLogI(this, TAG, "getProxy, mode = $mode ,代理已经存在，直接复用")
        }
        return proxyMap[mode] as? T
    }

    override fun <T : IModeViewProxy> loadModeView(mode: PlayMode): T? {
        // A repeat load of the current mode returns the cached proxy without touching the
        // container.
        if (mode == mCurrentMode) {
            vpLogI(this, TAG, "loadModeView ,mode = $mode ,重复加载直接返回代理类")
            return getProxy(mode)
        }
        vpLogI(this, TAG, "loadModeView ,mode = $mode")
        mCurrentMode = mode
        // Only the container for the new mode's type changes; a view loaded earlier into another
        // container stays there until removeModeView is called for its mode.
        return when (mode.type) {
            TypeV -> {
                containerV.letVisible()
                val proxy = getProxy<T>(mode)
                val view = proxy?.getModeRootView()
                // removeAllViews runs before addView, so a cached proxy root that is still in this
                // container is detached before it is added back.
                containerV?.removeAllViews()
                containerV?.addView(view, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                proxy
            }
            TypeH -> {
                containerH.letVisible()
                val proxy = getProxy<T>(mode)
                val view = proxy?.getModeRootView()
                containerH?.removeAllViews()
                containerH?.addView(view, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                proxy
            }

            TypeKTV -> {
                containerKtv.letVisible()
                val proxy = getProxy<T>(mode)
                val modeRootView = proxy?.getModeRootView()
                containerKtv?.removeAllViews()
                containerKtv?.addView(modeRootView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                return proxy
            }

            else -> null
        }
    }

    /**
     * mCurrentMode is reset even if mode is not the current one, and the container is emptied but
     * not hidden.
     */
    override fun removeModeView(mode: PlayMode) {
        vpLogI(this, TAG, "removeModeView mode = $mode")
        when (mode.type) {
            TypeV -> {
                containerV?.removeAllViews()
            }
            TypeH -> {
                containerH?.removeAllViews()
            }
            TypeKTV -> {
                containerKtv?.removeAllViews()
            }
        }
        mCurrentMode = null
        // After this, the next getProxy for this mode inflates a fresh view.
        proxyMap.remove(mode)
    }

    companion object {
        const val TAG = "PlayModeManager"
    }
}
