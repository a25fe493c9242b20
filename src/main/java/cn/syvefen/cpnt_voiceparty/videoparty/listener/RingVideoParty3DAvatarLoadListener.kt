/*
 * Listener with one method that is handed a possibly null AvatarPTA instance.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.listener

import com.quarolor.pta.entity.AvatarPTA

interface RingVideoParty3DAvatarLoadListener {

    /**
     * 加载RTC流到3D形象回调
     *
     * @param avatar
     */
    fun on3DAvatarLoad(avatar: AvatarPTA?)
}
