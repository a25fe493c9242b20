/*
 * Passes connectivity-change broadcasts to one optional listener as the active network's type.
 * Callbacks arrive only between registerReceiver and unregisterReceiver. The receiver's
 * isRegistered flag is what lets unregisterReceiver be called safely when nothing is registered.
 */
package cn.syvefen.android.square.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.CONNECTIVITY_ACTION

class NetworkConnectivityManager(val context: Context) {
    private val mConnectivityManager: ConnectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mConnectivityBroadcastReceiver = ConnectivityBroadcastReceiver()
    var mOnNetWorkConnectionListener: OnNetWorkConnectionListener? = null

    /**
     * 注册网络连接广播接收器.
     */
    fun registerReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(CONNECTIVITY_ACTION)
        }
        context.registerReceiver(mConnectivityBroadcastReceiver, intentFilter)
        // The flag lets unregisterReceiver skip a receiver that was never registered, which
        // Context.unregisterReceiver would reject with an exception.
        mConnectivityBroadcastReceiver.isRegistered = true
    }

    /**
     * 注销网络连接广播接收器.
     */
    fun unregisterReceiver() {
        if (mConnectivityBroadcastReceiver.isRegistered) {
            context.unregisterReceiver(mConnectivityBroadcastReceiver)
            mConnectivityBroadcastReceiver.isRegistered = false
        }
    }

    /**
     * 网络连接广播接收器.
     */
    inner class ConnectivityBroadcastReceiver : BroadcastReceiver() {
        var isRegistered = false

        override fun onReceive(context: Context, intent: Intent) {
            if (CONNECTIVITY_ACTION == intent.action) {
                // When no network is active this is null, so the listener is not called for that
                // broadcast.
                val networkInfo = mConnectivityManager.activeNetworkInfo
                if (networkInfo != null) {
                    // Only network types the platform reports as valid reach the listener; the
                    // rest are dropped silently.
                    if (ConnectivityManager.isNetworkTypeValid(networkInfo.type)) {
                        mOnNetWorkConnectionListener?.onNetWorkConnection(networkInfo.type)
                    }
                }
            }
        }
    }

    /**
     * 网络连接监听器接口
     */
    interface OnNetWorkConnectionListener {
        /**
         * 网络连接回调.
         *
         * @param networkType 网络类型
         */
        fun onNetWorkConnection(networkType: Int)
    }
}
