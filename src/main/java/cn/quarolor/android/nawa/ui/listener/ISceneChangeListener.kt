/*
 * Single callback delivering the new SceneType when the scene changes.
 */
package cn.quarolor.android.nawa.ui.listener

import cn.syvefen.lib.sensetime.ui.SceneType

interface ISceneChangeListener {

    fun onSceneChange(sceneType: SceneType)
}
