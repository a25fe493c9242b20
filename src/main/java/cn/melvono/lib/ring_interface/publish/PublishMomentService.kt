package cn.melvono.lib.ring_interface.publish

import android.content.Context
import cn.quarolor.android.component.IComponentService

/**
 * 发布动态
 */
interface PublishMomentService : IComponentService {

    /**
     * 合成图片为视频
     * @param id 音乐id参数，音乐可以通过这个id获得下载地址，path地址。
     * @param mergePath 要合成的视频地址
     */
    fun richCompositeBitmapVideo(
        context: Context?,
        id: Long,
        inputPath: String?,
        mergePath: String?,
        listener: ICompositeVideoListener?
    )

    /**
     * 显示ai播放文字的弹窗
     * @param context 上下文
     * @param callBack 回调
     * @param channelType 跟什么朋友聊天，然后ai设置跟它聊天
     */
    fun showAiReaderFragemnt(context: Context, callBack: AiReaderViewCallBack, channelType: Int)
}
