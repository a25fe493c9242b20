/*
 * Serializable wrapper around an optional, mutable map from string keys to ShareUserMo entries.
 */
package cn.syvefen.android.chatroom.event

import cn.syvefen.android.square.post.bean.ShareUserMo
import java.io.Serializable
import java.util.HashMap

class ShareUserEvent(var blockUser: HashMap<String, ShareUserMo>?) : Serializable
