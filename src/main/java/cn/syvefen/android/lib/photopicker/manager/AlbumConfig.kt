/*
 * Serializable set of album picker options, each with a default value. All fields are plain
 * mutable vars, and nothing here checks that related limits agree with each other.
 */
package cn.syvefen.android.lib.photopicker.manager

import cn.syvefen.android.lib.common.bean.Photo
import java.io.Serializable

class AlbumConfig : Serializable{
    /**
     * The two mask flags are independent, and only the max-select mask starts enabled.
     */
    var isMaxSelectEnabledMask = true
    var isVideoMaxSecondEnabledMask = false
    var maxSelectNum = 4
    var isPhoto2VideoSelectEnabled = true //允许图片拼接
    var isPhoto2VideoNextEnabled = false //允许图片拼接下一步
    var photo2VideoSelected = false
    var photoCropRatio = 1 // 0-3:1:3
    var enableEdit = false
    /**
     * With Long.MAX_VALUE as the default, no file is over the limit until a smaller value is set.
     */
    var maxFileSize = Long.MAX_VALUE
    var maxHeight = 0
    var photoOptions: List<Photo>? = null
    var showBottomBar = false
    var showTopConfirmButton = false
    var showTopCancelButton = false
    var showPhoto2Video = false
    var showOriginalPhoto = false
    var showPreviewDelete = false
    var isPreviewAllPhoto = true
    var onlySelectPhoto = false
    var showPreviewConfirm = true
    var firstVideoEdit = false

    /**
     * photo 1
     * video 2
     * all   3
     */
    var selectionMode = 2 // 1:图片 2:视频 3:图片+视频

    /**
     * 首先选择视频
     */
    var albumMode = 0 // 显示默认分组列表 横屏默认显示所有相册 不需要列表切换 isFirstSelectLongVideo()

    var showCamera = false
    var showEmoji = false
    var showScrawl = false //涂鸦

    var fullScreen = true
    var peekHeight = 0
    var enableVideoClip = false //长视频使用tab模拟为true 否则为false

    /**
     * 指定视频剪切时长
     */
    var videoClipDuration = 300999


    var imageSpanCount = 4
    var maxVideoSelectNum = 1
    var videoMaxDuration: Long = 600999
    /**
     * The default of 1 * 1000 is 1000, which is below both videoMaxDuration and videoClipDuration.
     */
    var videoMinDuration: Long = 1 * 1000
}
