/*
 * Groups each play mode by the container PlayModeManager shows it in: TypeV, TypeH or the KTV
 * container.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

const val TypeV = 1
const val TypeH = 2
const val TypeKTV = 3

enum class PlayMode(val type: Int) {
    PK(TypeV),
    Auction(TypeV),
    SpeedMatch(TypeV),
    TurtleSoup(TypeV),
    PVP(TypeV),

    HeartBeat(TypeH),
    H5Game(TypeH),

    KTV(TypeKTV),
}
