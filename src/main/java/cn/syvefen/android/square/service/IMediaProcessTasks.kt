/*
 * Contract for short-video processing. It exposes the quick and regular video info caches, the
 * publish id and the input path. It also has two merges that run a Transcoder from an old file to
 * a new file over a start–end time range.
 */
package cn.syvefen.android.square.service

import cn.syvefen.lib.sensetime.ui.page.edt_image.task.QuickVideoInfoCash
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.VideoInfoCash
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder

/**
 * @Description:短视频能力Service接口
 */
interface IMediaProcessTasks {

    fun getQuickVideoInfoCash(): QuickVideoInfoCash
    fun getVideoInfoCash(): VideoInfoCash
    fun getPublishId(): Long
    fun doMergeVideo(transcode: Transcoder, oldFilePath: String, newFilePath: String,startTime:Float, endTime:Float, width:Int,second:Long,needPublish:Boolean)
    fun quickDoMergeVideo(publishId: Long,transcode: Transcoder, oldFilePath: String, newFilePath: String,coverPath: String, startTime:Float, endTime:Float)
    fun getInputPath():String
}
