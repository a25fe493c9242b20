/*
 * Serializable sticker record whose numeric ids default to zero while its size fields are
 * nullable.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class RandomEmojiBean : Serializable {
    /**
     * 请求我们后台自己的id
     */
    var id:Int = 0
    /**
     * Width and height stay null when unknown, unlike id and packId.
     */
    var width: Int? = null
    var height: Int? = null

    /**
     * 贴纸的包id
     */
    var packId: Long = 0

    /**
     * 请求后台返回来的加载图片时需要用到的链接
     */
    var packUrl: String = ""
}
