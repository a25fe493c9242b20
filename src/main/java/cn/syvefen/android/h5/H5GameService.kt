package cn.syvefen.android.h5

import android.app.Service
import android.content.Intent
import android.os.IBinder
import cn.syvefen.android.h5.bean.OtherGameConfig
import cn.syvefen.android.h5.utils.H5GameHelper

/**
 * Opens an H5 game from outside a screen (a push): "gameId" names the game and "param" its launch
 * parameters. The game's package is checked and downloaded as when it is opened in the app.
 */
class H5GameService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val gameId = intent?.getStringExtra("gameId")
        if (!gameId.isNullOrBlank() && gameId.toIntOrNull() != null) {
            H5GameHelper.handleTarget(this, intent.getStringExtra("param"), OtherGameConfig.createGameConfig(gameId))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
