package cn.syvefen.android.square.api.tag.bean

import java.io.Serializable

/**
 * Response of GET circle/info. No caller reads its fields yet, so it holds none.
 */
class CircleDetailInfo : Serializable
