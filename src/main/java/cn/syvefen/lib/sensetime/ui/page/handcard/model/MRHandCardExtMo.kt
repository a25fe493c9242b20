package cn.syvefen.lib.sensetime.ui.page.handcard.model

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Kept from shrinking so fastjson can fill the fields by name when parsing the id 44 subtype;
 * isVideo is 0 or 1.
 */
@Keep
data class MRHandCardExtMo(
    var colorValue:String,//手卡颜色
    var isVideo:Int,//背景宫格是否使用视频，0-图片，1-视频
    var thumbnailImgUrl:String,//缩略图url
    var horizontalBackgroundImgUrl:String,//背景图url
    var verticalBackgroundImgUrl:String,//背景gif url
    var musicSubType:Int,//bgm的subType
    var musicId:Int,//bgm的Id
    var musicSourceUrl:String,//bgm的合成的文件地址
): Serializable
