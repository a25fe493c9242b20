/*
 * A singleton function object whose every call builds a new SLNGiftPlayer backed by a fresh
 * UserInfoDialogGiftPlayerSupply.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import com.quarolor.slplayer.slgift.SLNGiftPlayer

internal object UserInfoDialogGiftPlayerFactory :
    () -> SLNGiftPlayer {
    override fun invoke(): SLNGiftPlayer {
        return SLNGiftPlayer(UserInfoDialogGiftPlayerSupply())
    }

}
