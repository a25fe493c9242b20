package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import kotlinx.android.parcel.Parcelize

/**
 * PK model class.
 *
 * @property leftUser Left user info.
 * @property rightUser Right user info.
 * @property leftFollowList Left follow list.
 * @property rightFollowList Right follow list.
 * @property hasSupportLeft Whether support left.
 * @property hasSupportRight Whether support right.
 * @property updateSupportUserId Update support user id.
 * @property gameStartTime Game start time.
 * @property currTime Curr time.
 * @property leftGiftTotal Left gift total.
 * @property rightGiftTotal Right gift total.
 * @property status Status.
 * @property pkTimeConfig PK time config.
 * @property winnerLocation Winner location.
 */
@Parcelize
data class PkModel(
    var leftUser: RoomUser? = null,
    var rightUser: RoomUser? = null,
    var leftFollowList: List<CompeteGameGiftInfo>? = null,
    var rightFollowList: List<CompeteGameGiftInfo>? = null,
    var hasSupportLeft: Boolean? = false,
    var hasSupportRight: Boolean? = false,
    var updateSupportUserId: String? = null,
    var gameStartTime: Long? = 0,
    var currTime: Long? = 0,
    var leftGiftTotal: Long? = 0,
    var rightGiftTotal: Long? = 0,
    var status: Int? = 0,
    var pkTimeConfig: Int? = 0,
    var winnerLocation: Int? = -1
) : Parcelable
