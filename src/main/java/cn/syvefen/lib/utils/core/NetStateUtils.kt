/*
 * Tracks the device's current network transport as one of the NetState codes and tells observers
 * when it changes. The object is itself the ConnectivityManager.NetworkCallback. register installs
 * it for cellular, Wi-Fi and Ethernet requests, and the system then calls onCapabilitiesChanged
 * and onLost. Those map the network to a code and pass it to notify. init runs once, from register
 * or getNetType, and seeds netState from the active network so a value exists before any callback
 * arrives. Observers take (previous, new) and are called only after init and only when the code
 * changes.
 */
package cn.syvefen.lib.utils.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Description: 网络状态的监听
 */
object NetStateUtils : ConnectivityManager.NetworkCallback() {

    /**
     * This is a source-retained IntDef used for lint checks; at runtime the codes are plain Ints.
     */
    @IntDef(NetState.NET_NONE, NetState.NET_WIFI, NetState.NET_CELLULAR, NetState.NET_ETHERNET)
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.PROPERTY,
        AnnotationTarget.LOCAL_VARIABLE,
        AnnotationTarget.CLASS,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER
    )
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class NetState {
        companion object {
            const val NET_NONE = 0
            const val NET_WIFI = 1
            const val NET_CELLULAR = 2
            const val NET_ETHERNET = 3
        }
    }

    /**
     * It is volatile because system callbacks and callers of getNetType may run on different
     * threads, and reads must see the latest write without a lock.
     */
    @Volatile
    private var netState = NetState.NET_NONE

    /**
     * It is set only at the end of init, so notify stays silent until the first state has been
     * read.
     */
    @Volatile
    private var inited = false

    /**
     * Observers receive (previous state, new state); access to the list is synchronized on it, and
     * notifications iterate over a copy so an observer can unregister during a callback.
     */
    private val netTypeChangeObservers: ArrayList<(Int, Int) -> Unit> = ArrayList()

    /**
     * 注册网络的监听
     */
    fun register(context: Context) {
        // netState is seeded before registering, so the first callback is compared against a real
        // starting value.
        init(context)
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        // Any exception from registration is only logged. The object then keeps its seeded state
        // but receives no updates.
        try {
            connectivityManager.registerNetworkCallback(builder.build(), this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 取消网络的监听
     */
    fun unregister(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // Only SecurityException is caught; any other exception from unregistering reaches the
            // caller.
            connectivityManager.unregisterNetworkCallback(this)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前网络状态
     *
     * @param context Context
     * @return 网络状态
     */

    fun getNetType(context: Context): Int {
        // The first call returns the seeded value. Later calls return the value the callbacks keep
        // current, provided register has run.
        init(context)
        return netState
    }

    /**
     * 初始化，只执行一次
     *
     * @param context Context
     */
    private fun init(context: Context) {
        if (inited) {
            return
        }
        // 获取当前网络状态，初始化netState
        netState = netTypeAtFirst(context)
        // 通知观察者
        val observers: List<(Int, Int) -> Unit> = synchronized(netTypeChangeObservers) {
            ArrayList(netTypeChangeObservers)
        }
        for (observer in observers) {
            // Observers registered before init receive (NET_NONE, current), even when the current
            // state is also NET_NONE.
            observer.invoke(NetState.NET_NONE, netState)
        }
        inited = true
    }

    private fun netTypeAtFirst(context: Context): Int {
        var netState = NetState.NET_NONE
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and above the capabilities of activeNetwork are read. Older versions fall back
        // to the NetworkInfo type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return netState
            var nc: NetworkCapabilities? = null
            try {
                nc = connectivityManager.getNetworkCapabilities(network)
            } catch (e: SecurityException) {
                return netState
            }
            if (nc == null) {
                return netState
            }
            // Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular gives
            // NET_WIFI.
            netState = if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                NetState.NET_WIFI
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                NetState.NET_CELLULAR
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                NetState.NET_ETHERNET
            } else {
                NetState.NET_NONE
            }
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                if (networkInfo.isConnectedOrConnecting) {
                    // Any other connection type leaves netState at NET_NONE.
                    when (networkInfo.type) {
                        ConnectivityManager.TYPE_WIFI -> {
                            netState = NetState.NET_WIFI
                        }
                        ConnectivityManager.TYPE_MOBILE -> {
                            netState = NetState.NET_CELLULAR
                        }
                        ConnectivityManager.TYPE_ETHERNET -> {
                            netState = NetState.NET_ETHERNET
                        }
                    }
                } else {
                    netState = NetState.NET_NONE
                }
            }
        }
        return netState
    }

    /**
     * @param netState 网络状态
     */
    private fun notify(@NetState netState: Int) {
        // 避免重复通知
        val preState = NetStateUtils.netState
        NetStateUtils.netState = netState
        // netState is written before this check. A change that arrives before init still updates
        // the stored state, but no observer is told of it.
        if (NetStateUtils.netState == preState || !inited) {
            return
        }
        // 通知观察者
        val observers: List<(Int, Int) -> Unit> = synchronized(netTypeChangeObservers) {
            ArrayList(netTypeChangeObservers)
        }
        for (observer in observers) {
            observer.invoke(preState, NetStateUtils.netState)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // A network without the INTERNET capability counts as NET_NONE whatever its transport.
        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            notify(NetState.NET_NONE)
            return
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            notify(NetState.NET_WIFI)
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            notify(NetState.NET_WIFI)
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            notify(NetState.NET_CELLULAR)
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            notify(NetState.NET_ETHERNET)
        } else {
            notify(NetState.NET_NONE)
        }
    }

    /**
     * Losing any network sets NET_NONE, even if another tracked network is still connected.
     */
    override fun onLost(network: Network) {
        notify(NetState.NET_NONE)
    }

    fun registerNetTypeChangedObserver(
        observer: (Int, Int) -> Unit
    ) {
        // Adding an observer delivers nothing at once; it hears only later changes. The same
        // lambda added twice is called twice.
        synchronized(netTypeChangeObservers) { netTypeChangeObservers.add(observer) }
    }

    fun unRegisterNetTypeChangedObserver(
        observer: (Int, Int) -> Unit
    ) {
        // ArrayList.remove drops only the first equal entry, so a lambda added twice must be
        // removed twice, and removal needs the same lambda instance.
        synchronized(netTypeChangeObservers) { netTypeChangeObservers.remove(observer) }
    }
}
