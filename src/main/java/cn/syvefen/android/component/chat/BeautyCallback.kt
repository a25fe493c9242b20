/*
 * Turns beauty-panel selections from BeautyManager into calls on the call view's camera recorder.
 * Each resource path is built the same way: the BeautyResUtils resource root, a bundle subfolder,
 * then a key or folder name. Makeup keeps one piece of state, makeupPath, so that a later
 * selection of no makeup can remove the node applied last. oneKeyBeauty stores preset intensities
 * in SKV first and then reads them back, so the nodes it sends match what is persisted. Recorder
 * calls are skipped when saCallView or its recorder is null.
 */
package cn.syvefen.android.component.chat

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.view.NewSACallView
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.sl_cv_core.BeautyIntensityName
import cn.syvefen.sl_cv_core.ReshapeIntensityName
import cn.syvefen.sl_cv_core.model.CVComposerNode
import cn.brarilio.android.beauty.BeautyManager
import cn.brarilio.android.beauty.BeautyResUtils
import java.io.File

/**
 * saCallView may be null, and every recorder call goes through safe calls, so without a view
 * nothing is applied to the camera.
 */
class BeautyCallback(val saCallView: NewSACallView?) : BeautyManager.IBeautyCallback {

    /**
     * Full path of the makeup node that onMakeUpItemSelect applied last. It is read only when a
     * null path asks for that makeup to be removed.
     */
    var makeupPath: String? = null

    override fun onFilterSelected(key: String?) {
        val path = BeautyResUtils.getInstance()
            .getResourcePath(CornerStone.getContext()) + File.separator + "FilterResource.bundle/Filter" + File.separator + key
        // A newly selected filter starts at intensity 0, and onFilterValueChanged then sets its
        // strength.
        saCallView?.emCameraRecord?.setCkFilter(path, 0f)
    }

    override fun onFilterValueChanged(progress: Float) {
        saCallView?.emCameraRecord?.updateCkFilterIntensity(progress)
    }

    override fun onMakeUpItemSelect(name: Array<String>?, path: String?, value: Float) {
        // A null path means "no makeup": an earlier makeup is cleared and nothing is applied.
        if (path == null) {
            if (makeupPath != null) {
                saCallView?.emCameraRecord?.removeComposeNode(arrayOf(makeupPath))
            }
            return
        }

        val s = BeautyResUtils.getInstance()
            .getResourcePath(CornerStone.getContext()) + File.separator + "ComposeMakeup.bundle/ComposeMakeup" + File.separator + path
        // The path is stored before the node is applied, so the next null selection removes
        // exactly this node.
        makeupPath = s
        val composerNode = CVComposerNode(s, name, floatArrayOf(value))
        saCallView?.emCameraRecord?.setCkMakeup(composerNode)
    }

    override fun updateComposerNodeIntensity(path: String?, keyName: String?, progress: Float) {
        // The path is built under the same ComposeMakeup folder as in onMakeUpItemSelect, so a
        // relative path passed here resolves to the node that method built for it.
        val composerPath = BeautyResUtils.getInstance()
            .getResourcePath(CornerStone.getContext()) + File.separator + "ComposeMakeup.bundle/ComposeMakeup" + File.separator + path
        saCallView?.emCameraRecord?.updateCkBeautyIntensity(
            CVComposerNode(
                composerPath,
                keyName,
                progress
            )
        )
    }

    override fun oneKeyBeauty() {
        // The presets are written first, with all four keys set to 0.5, so the reads below give
        // 0.5 for every intensity.
        SKV.single().putFloat(BeautyIntensityName.SMOOTH, 0.5f)
        SKV.single().putFloat(BeautyIntensityName.WHITEN, 0.5f)
        SKV.single().putFloat(ReshapeIntensityName.DEFORM_OVERALL, 0.5f)
        SKV.single().putFloat(ReshapeIntensityName.DEFORM_EYE, 0.5f)

        val composerNodes: MutableList<CVComposerNode?> = ArrayList()

        // 美颜
        var s = BeautyResUtils.getInstance().getResourcePath(saCallView?.context) +
            File.separator + "ComposeMakeup.bundle/ComposeMakeup/beauty_Android_lite"
        val beautyKeyArray = arrayOf(
            BeautyIntensityName.SMOOTH,
            BeautyIntensityName.WHITEN
        )
        val beautyValueArray = floatArrayOf(
            SKV.single().getFloat(BeautyIntensityName.SMOOTH, SKV.single().getFloat(BeautyIntensityName.SMOOTH, 0.5f)),
            SKV.single().getFloat(BeautyIntensityName.WHITEN, SKV.single().getFloat(BeautyIntensityName.WHITEN, 0.5f)),
        )
        var composerNode = CVComposerNode(s, beautyKeyArray, beautyValueArray)

        // 美型
        s = BeautyResUtils.getInstance()
            .getResourcePath(saCallView?.context) + File.separator + "ComposeMakeup.bundle/ComposeMakeup/reshape_lite"
        val reshapeKeyArray = arrayOf(
            ReshapeIntensityName.DEFORM_OVERALL,
        )
        val reshapeValueArray = floatArrayOf(
            SKV.single().getFloat(ReshapeIntensityName.DEFORM_OVERALL, SKV.single().getFloat(ReshapeIntensityName.DEFORM_OVERALL, 0.5f)),
        )
        val reshapeOverallNode = CVComposerNode(s, reshapeKeyArray, reshapeValueArray)

        // 眼睛大小
        s = BeautyResUtils.getInstance()
            .getResourcePath(saCallView?.context) + File.separator + "ComposeMakeup.bundle/ComposeMakeup/reshape_lite_eye_size"
        val reshapeEyeKeyArray = arrayOf(
            ReshapeIntensityName.DEFORM_EYE
        )
        val reshapeEyeValueArray = floatArrayOf(
            SKV.single().getFloat(ReshapeIntensityName.DEFORM_EYE, SKV.single().getFloat(ReshapeIntensityName.DEFORM_EYE, 0.5f))
        )
        val reshapeEyeNode = CVComposerNode(s, reshapeEyeKeyArray, reshapeEyeValueArray)

        // Three nodes are collected: beauty with smoothing and whitening, overall reshape, and eye
        // size, each from its own folder under ComposeMakeup.
        composerNodes.add(composerNode)
        composerNodes.add(reshapeOverallNode)
        composerNodes.add(reshapeEyeNode)
        // All three nodes go to the recorder in one setBeautyAndReshape call rather than one by
        // one.
        saCallView?.emCameraRecord?.setBeautyAndReshape(composerNodes)
    }

}
