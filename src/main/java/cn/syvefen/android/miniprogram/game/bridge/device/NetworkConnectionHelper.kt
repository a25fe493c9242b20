/*
 * Tracks the device's connection type by listening for CONNECTIVITY_ACTION broadcasts and reports
 * changes through functionCallback. On each broadcast, getCurrentConnectionType classifies the
 * active network as none, unknown, wifi or a cellular generation, and it updates mIsConnected as a
 * side effect. updateAndSendConnectionType stores the new type in mConnectivity and calls the
 * callback only when it differs from the stored one. registerReceiver must be called before any
 * update arrives, and unregisterReceiver releases the receiver. mConnectivity stays "none" until a
 * broadcast yields a different type.
 */
package cn.syvefen.android.miniprogram.game.bridge.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class NetworkConnectionHelper(val context: Context) {

    /**
     * Receives a JSONObject with isConnected and networkType on each type change. While this is
     * null, changes are still stored but not reported.
     */
    var functionCallback: ((JSONObject) -> Unit)? = null

    private val mConnectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mConnectivityBroadcastReceiver: ConnectivityBroadcastReceiver

    /**
     * Written only by getCurrentConnectionType and sent alongside the type. A change in connected
     * state alone, with the same type, triggers no event.
     */
    private var mIsConnected = false


    /**
     * The current connectivity type.
     */
    internal var mConnectivity = CONNECTION_TYPE_NONE

    /**
     * The receiver is only created here and gets nothing until registerReceiver.
     */
    init {
        mConnectivityBroadcastReceiver = ConnectivityBroadcastReceiver()
    }


    /**
     * Get the current connectivity type.
     *
     * @return the current connectivity type.
     */
    private fun getCurrentConnectionType(): String {
        var connectionType: String
        // Starts as unknown, and every branch below overwrites it.
        connectionType = CONNECTION_TYPE_UNKNOWN
        try {
            val activeNetwork = mConnectivityManager.activeNetworkInfo
            // No active network counts as none and disconnected.
            if (activeNetwork != null) {
                if (!activeNetwork.isConnected) {
                    connectionType = CONNECTION_TYPE_NONE
                    mIsConnected = false
                } else if (ConnectivityManager.isNetworkTypeValid(activeNetwork.type)) {
                    mIsConnected = true
                    val typeName = activeNetwork.typeName.lowercase(Locale.getDefault())
                    connectionType = if (typeName == CONNECTION_TYPE_WIFI) {
                        CONNECTION_TYPE_WIFI
                    } else {
                        convertNetworkType(activeNetwork.subtype)
                    }
                } else {
                    // A connected network whose type is not valid is reported as connected with
                    // type unknown.
                    mIsConnected = true
                    connectionType = CONNECTION_TYPE_UNKNOWN
                }
            } else {
                connectionType = CONNECTION_TYPE_NONE
                mIsConnected = false
            }
        } catch (e: SecurityException) {
            connectionType = CONNECTION_TYPE_UNKNOWN
            mIsConnected = false
        }

        return connectionType
    }

    // Maps a mobile network subtype to its generation.
    private fun convertNetworkType(networkType: Int): String {
        // E.g. subtype 1 gives "2g", 8 gives "3g", 13 gives "4g", and 20 or more gives "5g".
        val connectionType: String
        // when takes the first matching branch, so subtypes 14 to 17 are caught by the 2G and 3G
        // lists. The range therefore yields 4g only for 13, 18 and 19.
        connectionType = when (networkType) {
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> CONNECTION_TYPE_UNKNOWN
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> CONNECTION_TYPE_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> CONNECTION_TYPE_3G
            in TelephonyManager.NETWORK_TYPE_LTE until 20 -> CONNECTION_TYPE_4G
            else -> if (networkType >= 20) "5g" else CONNECTION_TYPE_UNKNOWN
        }
        return connectionType
    }

    private fun sendConnectivityChangedEvent() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("isConnected", mIsConnected)
            jsonObject.put("networkType", mConnectivity)
        } catch (e: JSONException) {
        }
        functionCallback?.invoke(jsonObject)
    }

    /**
     * Update the current connectivity type and notify the callback if there is a change.
     */
    private fun updateAndSendConnectionType() {
        val connectionType = getCurrentConnectionType()
        // E.g. with "none" stored, a broadcast that yields "wifi" updates the field and notifies.
        // A second "wifi" broadcast does nothing.
        if (!connectionType.equals(mConnectivity, ignoreCase = true)) {
            mConnectivity = connectionType
            sendConnectivityChangedEvent()
        }
    }

    /**
     * Register the broadcast receiver for network connectivity change.
     */
    fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(mConnectivityBroadcastReceiver, intentFilter)
        mConnectivityBroadcastReceiver.isRegistered = true
    }

    /**
     * Unregister the broadcast receiver for network connectivity change.
     */
    fun unregisterReceiver() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this flag makes a repeated or premature call a no-op.
        if (mConnectivityBroadcastReceiver.isRegistered) {
            context.unregisterReceiver(mConnectivityBroadcastReceiver)
            mConnectivityBroadcastReceiver.isRegistered = false
        }
    }

    /**
     * The BroadcastReceiver for network connectivity intent.
     */
    inner class ConnectivityBroadcastReceiver : BroadcastReceiver() {

        /**
         * Is the broadcast receiver registered.
         */
        var isRegistered: Boolean = false
            set

        override fun onReceive(context: Context, intent: Intent) {
            // Only connectivity changes trigger a re-check, and other actions are ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                updateAndSendConnectionType()
            }
        }
    }

    /**
     * These strings are the networkType values reported to JavaScript. The 5g value is written as
     * a literal in convertNetworkType.
     */
    companion object {

        /**
         * Write network connection status to js
         */
        private const val CONNECTION_TYPE_NONE = "none"  // no connection
        private const val CONNECTION_TYPE_UNKNOWN = "unknown"  // unknown connection
        private const val CONNECTION_TYPE_WIFI = "wifi"  // WIFI
        private const val CONNECTION_TYPE_2G = "2g"  // cell 2G
        private const val CONNECTION_TYPE_3G = "3g"  // cell 3G
        private const val CONNECTION_TYPE_4G = "4g"  // cell 4G
    }
}
