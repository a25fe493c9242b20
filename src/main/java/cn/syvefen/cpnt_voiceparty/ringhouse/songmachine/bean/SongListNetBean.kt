/*
 * Carries one page of song-list results together with its price, banners, privilege config and
 * display texts; every field is nullable and starts as null, so readers must handle absent values.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean

import android.os.Parcelable
import cn.syvefen.cpnt_voiceparty.bean.KtvSongListBannerBean
import kotlinx.android.parcel.Parcelize

@Parcelize
class SongListNetBean() : Parcelable {

    var price: String? = null

    var bannerList: ArrayList<KtvSongListBannerBean>? = null

    var identityPrivilegeConfig: SongMachineIdentityPrivilegeBean? = null

    var payRemindDesc: String? = null //推荐购买权益

    var topConfirmText: String? = null //点歌列表top文案

    var payConfirmDesc: String? = null// 包播会员文案（正常文案）


    /**
     * A null value means the count was not supplied, which is distinct from zero.
     */
    var remainingFreeCount: Int? = null
    var pageCursor: String? = null
    var hasNextPage: Boolean? = null
    var choseSize: Int? = null
    var musicFriendClubMember: Boolean? = null
    var songList: ArrayList<MusicMachineInfo>? = null
}
