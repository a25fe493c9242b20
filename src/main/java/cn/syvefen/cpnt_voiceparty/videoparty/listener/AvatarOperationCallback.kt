/*
 * Single-method callback that receives the selected avatar as an untyped, nullable value.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.listener

interface AvatarOperationCallback {

    /**
     * 播放3D形象视频回调
     *
     * @param avatar
     */
    fun onAvatarSelected(avatar: Any?)
}
