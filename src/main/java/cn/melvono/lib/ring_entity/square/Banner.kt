/*
 * Serializable data class for one banner entry: an id, display and link strings, a show time,
 * related ids, a GIF flag and a music-story marker that defaults to 0. Every constructor property
 * has a default, so the class can be built with no arguments. The generated equals, hashCode and
 * copy cover all thirteen properties.
 */
package cn.melvono.lib.ring_entity.square

import java.io.Serializable

data class Banner(

        /**
         * Id
         */
        var id: Long = 0,

        /**
         * 主题。
         */
        var topic: String? = null,

        /**
         * 跳转链接。
         */
        var url: String? = null,

        /**
         * 图片地址。
         */
        var image: String? = null,

        /**
         * 内容。
         */
        var content: String? = null,

        /**
         * 类型。
         */
        var type: String? = null,

        /**
         * 描述信息。
         */
        var description: String? = null,

        /**
         * 展示时间。
         */
        var showTime: Long = 0,

        /**
         * 分享图片地址。
         */
        var shareImgUrl: String? = null,

        /**
         * 贴纸ID
         */
        var relateStickerId: String? = null,

        /*
        是否是动图
         */
        var enGif: Boolean = false,

        /*
        音乐故事标识，默认0
         */
        var enMusicStory: Int = 0,

        /**
         * 关联的打卡ID
         */
        var relateClockonId: String? = null
) : Serializable
