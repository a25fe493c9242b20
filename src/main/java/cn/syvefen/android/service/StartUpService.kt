package cn.syvefen.android.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Bound by ForegroundNotify before it starts RTCForegroundService: the binding lifts the app's
 * process to a started, foreground-capable state. It does no work of its own.
 */
class StartUpService : Service() {
    private val binder = Binder()

    override fun onBind(intent: Intent): IBinder = binder
}
