/*
 * Declares callbacks that receive a FrameLayout, TextureView, NewSACallView or ISLMediaRecorder to
 * add, show, size or mute views and to report a successful action. Every parameter is nullable, so
 * each implementation has to handle null arguments.
 */
package cn.syvefen.android.client.component.middle.platform

import android.view.TextureView
import android.widget.FrameLayout
import cn.syvefen.android.client.component.middle.platform.view.NewSACallView
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder

interface NewViewActionListener {

    fun addRemoteView(
        remote: FrameLayout?,
        rtv: TextureView?,
        nsc: NewSACallView?
    )

    fun setRemoteViewVisible(remoteFrame: FrameLayout?)
    fun setRemoteViewSize(rtv: TextureView?)

    fun setViewVisible(
        viewFrame: FrameLayout?,
        texture: TextureView?,
        view: NewSACallView?
    )

    fun muteAudio(
        recorder: ISLMediaRecorder?,
        viewFrame: FrameLayout?,
        texture: TextureView?,
        view: NewSACallView?
    )

    /**
     * @param view 回调自身
     * @param onActionListener 回调给初始化者使用
     */
    fun actionSuccess(
        recorder: ISLMediaRecorder?,
        view: NewSACallView?,
        onActionListener: NewSACallView.OnActionListener? = null,
    )

    /**
     * The window parameter defaults to null, so callers may invoke requestLayout() with no
     * argument.
     */
    fun requestLayout(window: FrameLayout? = null)
}
