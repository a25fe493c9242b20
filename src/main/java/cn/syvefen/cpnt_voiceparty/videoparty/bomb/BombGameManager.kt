/*
 * Shared, mutable bomb game settings, plus a random draw between the bounds.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bomb

/**
 * function: 炸弹游戏管理类
 */
object BombGameManager {

    var leftNum = 1
    var rightNum = 100
    var bombPosition = 40

    var bombLottieUrl = "https://img.cdn.example/android/res/video_party_boom.zip"

    fun randomBombNumber(): Int {
        // With bounds 1 and 100, the result lies in [1,101), and truncation gives 1..100
        // inclusive.
        return (Math.random() * (rightNum - leftNum + 1) + leftNum).toInt()
    }
}
