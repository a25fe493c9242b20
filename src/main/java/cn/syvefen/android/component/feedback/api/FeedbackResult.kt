/*
 * Holds the scene list and avatar configs for the questionnaire popup, and derives what the dialog
 * shows from them. It produces a list of at most three avatars, finds the popup scene by its
 * position code, and gives that scene's id as a string, which is used as the strategy id.
 */
package cn.syvefen.android.component.feedback.api

import cn.syvefen.android.middle.scene.BizConfig
import cn.syvefen.android.middle.scene.SceneResult

class FeedbackResult {
    /**
     * 气泡场景
     */
    var sceneResults: List<SceneResult>? = null

    /**
     * 头像配置列表
     */
    var bizConfigs: List<BizConfig>? = null

    /**
     * 返回安全的头像列表:为空时返回空列表,不超过3个时原样返回,否则随机抽取3次
     */
    val safeBizConfig: List<BizConfig>
        get() = if (bizConfigs.isNullOrEmpty()) listOf() else if (bizConfigs!!.size <= 3) bizConfigs!! else {
            ArrayList<BizConfig>().apply {
                // Each of the three draws picks an index on its own, so with five configs the
                // result may contain the same avatar twice.
                repeat((0 until 3).count()) {
                    bizConfigs!![(0 until bizConfigs!!.size).random()]?.let { add(it) }
                }
            }
        }

    fun hasFeedbackSceneResult(): Boolean {
        return if (sceneResults.isNullOrEmpty()) false else {
            var isFeedbackSceneResult = false
            sceneResults!!.forEach {
                if ("GLOBAL_QUESTIONNAIRE_POPUP" == it?.positionDetailCode) isFeedbackSceneResult = true
            }
            isFeedbackSceneResult
        }
    }

    /**
     * Scans the whole list, so when several scenes carry the popup code the last one is returned;
     * it is null when none do.
     */
    fun getSceneResult():SceneResult?{
        return if (sceneResults.isNullOrEmpty()) null else {
            var currentSceneResult:SceneResult? = null
            sceneResults!!.forEach {
                if ("GLOBAL_QUESTIONNAIRE_POPUP" == it?.positionDetailCode) currentSceneResult = it
            }
            currentSceneResult
        }
    }

    val sceneStrategyId : String?
        get() = getSceneResult()?.id?.toString()


}
