package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Nawa底层人脸、手势、宠物等图片Model
 */
@Keep
data class NawaFoundationMo(
    /** face++ 模型文件zip*/
    public var faceuModel: NawaResItemMo?,
    /** face++ 头像素材文件zip*/
    public var faceuAvatar: NawaResItemMo?,
    /** face++ 男生发型素材文件zip*/
    public var faceuHairBoy: NawaResItemMo?,
    /** face++ 女生发型素材文件zip*/
    public var faceuHairGirl: NawaResItemMo?,

    /** ring 模型文件zip*/
    public var ringModel: NawaResItemMo?,
    /** ring 头像素材文件zip*/
    public var ringAvatar: NawaResItemMo?,
    /** ring 男生发型素材文件zip*/
    public var ringHairBoy: NawaResItemMo?,
    /** ring 女生发型素材文件zip*/
    public var ringHairGirl: NawaResItemMo?,

    /** 手势识别模型文件zip*/
    public var gestureModel: NawaResItemMo?,
    /** 宠物识别模型文件zip*/
    public var petModel: NawaResItemMo?,
    /** 照片模型文件zip*/
    public var pictureModel: NawaResItemMo?,

    /** segment 模型文件zip*/
    public var segmentModel: NawaResItemMo?,
    /** pta 模型文件zip*/
    public var ptaModel: NawaResItemMo?
) : Serializable
