/*
 * Groups the model items a plaza scene is built from: a non-null list of dress-up actions plus
 * nullable single items for ground, skybox, font, lights, text labels, bubbles and animations, so
 * any single item may be absent.
 */
package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import cn.syvefen.lib.sensetime.ui.avatar.camera.BasicModelItemMo
import java.io.Serializable
import java.util.ArrayList

@Keep
data class MetaPlazaModelConfigMo(
    var dressUpActions: ArrayList<BasicModelItemMo>,
    var userInfoText: BasicModelItemMo?,
    var ringSceneGround: BasicModelItemMo?,
    var ringSceneSkybox: BasicModelItemMo?,
    var ringSceneFont: BasicModelItemMo?,
    var ringAtmosphereBundle: BasicModelItemMo?,
    var mainUserInfoText: BasicModelItemMo?,
    var groupInfoText: BasicModelItemMo?,
    var groupUserInfoText: BasicModelItemMo?,
    var bubbleText: BasicModelItemMo?,
    var otherBubbleText: BasicModelItemMo?,
    var sceneLight: BasicModelItemMo?,
    var dressUpLight: BasicModelItemMo?,
    var ringBubbleAnimation: BasicModelItemMo?,
    var ringMomentBubble: BasicModelItemMo?,
    var ringMessageBubbleAnimation: BasicModelItemMo?,
) : Serializable
