/*
 * Server CPU score result; defaults are score 0 and level 2 until set.
 */
package cn.syvefen.android.middle.cpulevel

import java.io.Serializable

/**
 * @desc CPU评分返回映射
 */
class CpuLevelMo:Serializable {
     var score :Long = 0L
     var level :Int = 2
}
