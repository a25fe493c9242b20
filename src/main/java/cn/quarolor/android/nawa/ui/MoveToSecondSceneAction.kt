/*
 * Zero-argument function object that moves the avatarScene camera to SECOND_SCENE when avatarScene
 * is not null, and then calls sceneChange with the same scene in either case.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.lib.sensetime.ui.SceneType
import kotlin.jvm.internal.Lambda

internal class MoveToSecondSceneAction(private val block: MetaPlazaBlock) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        block.avatarScene?.moveCameraToScene(SceneType.SECOND_SCENE)
        block.sceneChange(SceneType.SECOND_SCENE)
    }
}
