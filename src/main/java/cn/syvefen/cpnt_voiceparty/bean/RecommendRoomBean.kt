/*
 * Parcelable page of recommended rooms, holding a paging cursor, the room list and a load status
 * taken from the companion constants.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecommendRoomBean(
    var pageCursor: String? = null,
    var data: ArrayList<ClassifySlideVoList>? = null,
    var loadStatus: Int = LOAD_RECOMMEND_ROOM_LIST_SUCCESS
) : Parcelable {
    /**
     * Values for loadStatus; a new instance defaults to success.
     */
    companion object {
        //加载成功
        const val LOAD_RECOMMEND_ROOM_LIST_SUCCESS = 1

        //加载失败
        const val LOAD_RECOMMEND_ROOM_LIST_FAILURE = 2

        //加载无更多数据
        const val LOAD_RECOMMEND_ROOM_LIST_NO_DATA = 3

    }
}
