/*
 * A gift player supply whose start, complete and error hooks all have empty bodies, so the
 * player's start, completion and error codes are not acted on.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import com.quarolor.slplayer.slgift.SLNGiftPlayer

class UserInfoDialogGiftPlayerSupply : SLNGiftPlayer.IGiftNPlayerSupply {
    override fun startCallBack() {

    }

    override fun handleComplete() {

    }

    override fun handleError(code: Int) {

    }

}
