package cn.syvefen.android.square.api.tag.bean

import java.io.Serializable

/**
 * Response of POST circle/activity/textGroup/create. No caller reads its fields yet, so it holds
 * none.
 */
class CreateActGroup : Serializable
