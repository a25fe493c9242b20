package cn.quarolor.android.nawa.request

import java.io.Serializable

/**
 *  点赞请求类
 */
class AddCoolRequest : Serializable{
     /**
      * 点赞的用户ID
      */
     var coolUserIdEcpt: String? = null

}
