/*
 * H5 game screen that, after the base finish runs, asks the game service (if one is registered) to
 * clear its wolf callback.
 */
package cn.syvefen.android.h5.activity.game

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.h5.activity.H5GameActivity
import cn.syvefen.android.service.IGameService

@Router(path = "/H5/WerewolfGameActivity")
class WereWolfGameActivity : H5GameActivity() {
    override fun finish() {
        super.finish()
        RingRouter.instance().service(IGameService::class.java)?.clearWolfCallBack()
    }
}
