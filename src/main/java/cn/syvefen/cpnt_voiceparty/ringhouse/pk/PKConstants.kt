/*
 * Integer codes for the PK feature, grouped by mode, status phase, side, event type, winner
 * location and per-user result. The same numbers repeat across groups, so a code only has meaning
 * within its own group.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pk

object PKConstants {
    const val MODE_OPEN = 1
    const val MODE_CLOSE = 0

    const val STATUS_OPEN = 1
    const val STATUS_START = 2
    const val STATUS_RESULT = 3
    const val STATUS_CLOSE = 4

    const val LOCAL_LEFT = 0
    const val LOCAL_RIGHT = 1

    const val PK_START = 0
    const val PK_END = 1
    const val PK_SURRENDER = 2  // 投降
    const val PK_COUNTDOWN_FINISH = 3 //倒计时结束


    const val WINNER_LOCATION_LEFT = 0 // 胜利者为左边
    const val WINNER_LOCATION_RIGHT = 1 // 胜利者为右边
    const val WINNER_LOCATION_TIE = 2  // 平局
    /**
     * -1 lies outside the 0..2 range of real locations.
     */
    const val WINNER_LOCATION_NONE = -1

    //结果
    const val RESULT_WIN = 1 //胜利
    const val RESULT_LOSE = 2 //失败
    const val RESULT_TIE = 3 //平局

}
