package cn.melvono.lib.ring_entity.square

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 广场内嵌套帖子信息Bean
 */
@Parcelize
@SuppressLint("ParcelCreator")
class SimplePostInfo(
    /**
     * All three fields start null; callers must handle a post with none set.
     */
    var postId :String? = null,
    var authorIdEcpt :String? = null,
    var postContent :String? = null
) : Parcelable
