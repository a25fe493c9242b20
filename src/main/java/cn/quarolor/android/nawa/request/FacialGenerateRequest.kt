/*
 * Serializable set of integer codes and two flags that describe facial features.
 */
package cn.quarolor.android.nawa.request

import java.io.Serializable

/**
 * Every code defaults to zero and both flags default to false, so an untouched instance carries
 * zeros and false.
 */
class FacialGenerateRequest : Serializable {
     /**
      * 眼睛类型
      */
     var eyeSizeType:Int = 0
     /**
      * 脸型
      */
     var faceType:Int = 0
     /**
      * 发型
      */
     var hairType:Int = 0
     /**
      * 刘海类型 0无刘海1中间分开2刘海把眉毛遮住
      */
     var hairBangsType:Int = 0
     /**
      * 眼镜
      */
     var glassesType:Int = 0
     /**
      * 眼睛样式
      */
     var eyeType:Int = 0
     /**
      * 头发是否卷发
      */
     var isWaveHair:Boolean = false

     /**
      * 是否戴口罩
      */
     var isMasked:Boolean = false
}
