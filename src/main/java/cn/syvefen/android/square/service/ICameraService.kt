/*
 * Contract for the shooting and playback page component, extending IComponentService. It covers
 * launching capture from a post, a vote or a preview flow, adding expressions, and reporting
 * whether clipping and video alignment are supported.
 */
package cn.syvefen.android.square.service

import android.app.Activity
import cn.quarolor.android.component.IComponentService

/**
 * @Description: 拍摄、播放页面service接口
 */
interface ICameraService:IComponentService {

    fun launch(postId: String,source:String, requestCode: Int)
    fun launchFromVote(activity: Activity, postId: String, isStopRecord: Boolean)
    fun launchFromPreview(activity: Activity, postId: String,  mode: Int, requestCode: Int,saveId:Long)
    fun addExpression(mActivity: Activity?, drawableIds: List<String?>?, isCoauthor: Boolean)

    /**
     * 支持剪辑与视频对齐
     */
    fun videoMatchAlive():Boolean
    fun deviceSupportClipVideo():Boolean

}
