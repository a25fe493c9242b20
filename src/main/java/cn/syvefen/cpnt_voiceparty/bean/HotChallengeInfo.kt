/*
 * Plain, non-serializable challenge state: integer counters default to zero, while the ladder,
 * recommendation and claim fields are strings defaulting to "1" or "0".
 */
package cn.syvefen.cpnt_voiceparty.bean

class HotChallengeInfo {
    var challengeState: Int = 0
    var callingCount: Int = 0
    var challengeCurrent: String? = null
    var challengeMax: String? = null
    var coldingTime: String? = null
    var starCount: String = ""

    @Deprecated("need to delete")
    var ladder: String = "1"
    //当前梯队
    var currLadder: String = "1"
    //下一梯队
    var nextLadder: String = "1"
    //是否推荐选中，不选中为0，选中为1，默认为0
    var recFlag: String = "0"

    //领取
    var completeOnce: String = "0"
}
