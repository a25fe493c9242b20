/*
 * Top-level helpers, exposed to Java as class Home, that open one named MMKV store and send routes
 * through RingRouter, each attaching extras and ending with navigate().
 */
@file:JvmName("Home")

package cn.syvefen.android.component.home

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.square.post.bean.Post
import com.tencent.mmkv.MMKV

fun getMMKV(): MMKV {
    // Each call names the same ID, so all callers share one store.
    return MMKV.mmkvWithID("cpnt-user")
}

fun goPostDetailPage(postId: Long, data: Post, my: Boolean, homePageSelf: String, chatsource: String?, source: String?) {
    RingRouter.instance().route("/post/postDetailActivity")
        .withLong("KEY_POST_ID", postId)
        .withSerializable("post", data)
        .withBoolean("my", my)
        .withString("sourceType", homePageSelf)
        .withString("key_chatsource", chatsource)
        .withString("source", source)
        .navigate()
}

/**
 * 跳转到 H5
 * @param map  拼装 H5 参数
 */
fun quickJumpH5(
    url: String,
    map: Map<String, String>?,
    isShare:Boolean
) {
    // The URL passed on is the result of H5Helper.buildUrl over url and map, not url itself.
    RingRouter.instance().route("/H5/H5Activity")
        .withString("url", H5Helper.buildUrl(url, map))
        .withBoolean("isShare",isShare)
        .navigate()
}
