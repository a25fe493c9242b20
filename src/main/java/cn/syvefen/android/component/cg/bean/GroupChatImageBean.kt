/*
 * Carries the group background image URL list through a Parcel: the outer bean parcels one nested
 * GmBgUrlsBean, which parcels a string list, each through a hand-written Parceler companion.
 */
package cn.syvefen.android.component.cg.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

/**
 * @className： : GroupChatImageBean
 * @description： 获取群编辑背景图返回数据类
 */
@Parcelize
class GroupChatImageBean: Parcelable {
    var data: GmBgUrlsBean? = null

    companion object : Parceler<GroupChatImageBean> {
        override fun create(parcel: Parcel): GroupChatImageBean = GroupChatImageBean().apply {
            // Reads with the nested class's loader, mirroring writeParcelable in write, so reads
            // and writes must stay in the same order.
            data = parcel.readParcelable(GmBgUrlsBean::class.java.classLoader)
        }

        override fun GroupChatImageBean.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(data, flags)
        }
    }

    //ToDo  目前只需要GmBgUrlList这个字段
    @Parcelize
    class GmBgUrlsBean: Parcelable {
        var gmBgUrlList: List<String>? = null
            private set

        companion object : Parceler<GmBgUrlsBean> {
            override fun create(parcel: Parcel): GmBgUrlsBean = GmBgUrlsBean().apply {
                // A list written as null reads back as null, so the field stays nullable.
                gmBgUrlList = parcel.createStringArrayList()
            }

            override fun GmBgUrlsBean.write(parcel: Parcel, flags: Int) {
                parcel.writeStringList(gmBgUrlList)
            }
        }
    }
}
