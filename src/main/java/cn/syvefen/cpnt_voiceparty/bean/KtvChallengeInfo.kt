package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * @description 当前派对ktv大挑战赛信息
 */
class KtvChallengeInfo: Serializable {
    /**接着挑战用户  无用户则需要加五科*/
     var guardUserInfo:KtvChallengeUserInfo? = null
    /**累计歌曲得分*/
    var totalScore:Int =0
    /**总目标分数*/
    var targetScore:Int= 0
    /**当前阶段 1 2 3 4 5*/
    var stage:Int= -1
    /**当前环级别 0无环,1单环,2超级环,3皇冠环,4盛典环*/
    var step: Int= -1

}
