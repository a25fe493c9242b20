/*
 * A serializable holder stores the face attributes of a picture as booleans and integer type
 * codes. Its toString lists every field as a name and value pair.
 */
package com.quarolor.slmediasdkandroid.pta

import java.io.Serializable

/**
 * 图片人脸属性
 */
class FaceAttribute : Serializable {
    //性别
    var isMale = false

    //是否戴口罩
    var isMask = false

    //是否卷发
    var isWaveHair = false

    //头发类型
    var hairType = 0

    //刘海
    var hairBangsType = 0

    //眼镜
    var glassesType = 0

    //脸型
    var faceType = 0

    //眼睛大小
    var eyeSizeType = 0

    //眼睛
    var eyeType = 0

    /**
     * The fields are joined with commas, and the last one has no trailing comma. A fresh object
     * prints as "isMale = false,isMask = false,isWaveHair = false,hairType = 0,…,eyeType = 0".
     */
    override fun toString(): String {
        val str = StringBuilder()
        str.append("isMale = ").append(isMale).append(",")
        str.append("isMask = ").append(isMask).append(",")
        str.append("isWaveHair = ").append(isWaveHair).append(",")
        str.append("hairType = ").append(hairType).append(",")
        str.append("hairBangsType = ").append(hairBangsType).append(",")
        str.append("glassesType = ").append(glassesType).append(",")
        str.append("faceType = ").append(faceType).append(",")
        str.append("eyeSizeType = ").append(eyeSizeType).append(",")
        str.append("eyeType = ").append(eyeType)
        return str.toString()
    }
}
