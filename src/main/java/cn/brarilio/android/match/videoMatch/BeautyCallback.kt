/*
 * Connects a beauty settings panel to the call view's camera recorder by turning each panel
 * callback into a resource path and a composer node. Filters, makeup and beauty or reshape nodes
 * all share one resource root and differ only in the bundle subfolder and node name. The one
 * stateful piece is makeupPath, which remembers the last makeup node applied so a later null
 * selection can remove it. Every call does nothing when saCallView or its emCameraRecord is null.
 */
package cn.brarilio.android.match.videoMatch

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
 * Each panel event goes to saCallView's emCameraRecord through safe calls, so a null view silently
 * drops it.
 */
class BeautyCallback(val saCallView: NewSACallView?) : BeautyManager.IBeautyCallback {

    /**
     * Holds the full path of the makeup node most recently passed to setCkMakeup, so a null
     * selection knows which node to remove.
     */
    var makeupPath: String? = null

    override fun onFilterSelected(filterName: String?) {
        // The filter path is the resource root, then FilterResource.bundle/Filter, then the filter
        // name, and the filter starts at intensity 0 until onFilterValueChanged sets a value.
        val path = BeautyResUtils.getInstance().getResourcePath(CornerStone.getContext()) + File.separator + "FilterResource.bundle/Filter" + File.separator + filterName
        saCallView?.emCameraRecord?.setCkFilter(path, 0f)
    }

    override fun onFilterValueChanged(value: Float) {
        saCallView?.emCameraRecord?.updateCkFilterIntensity(value)
    }

    override fun onMakeUpItemSelect(keyArray: Array<String>?, node: String?, intensity: Float) {
        // A null node means no makeup; the last applied node is removed by its stored path, and
        // nothing happens if none was applied.
        if (node == null) {
            if (makeupPath != null) {
                saCallView?.emCameraRecord?.removeComposeNode(arrayOf(makeupPath!!))
            }
            return
        }

        // Here node is non-null; its path is built and applied, and kept in makeupPath.
        val path = BeautyResUtils.getInstance().getResourcePath(CornerStone.getContext()) + File.separator + "ComposeMakeup.bundle/ComposeMakeup" + File.separator + node
        makeupPath = path
        // The one intensity is wrapped in a single-element array to pair with keyArray.
        val composeNode: CVComposerNode = CVComposerNode(path, keyArray, floatArrayOf(intensity))
        saCallView?.emCameraRecord?.setCkMakeup(composeNode)
    }

    override fun oneKeyBeauty() {
        // All four intensities are saved as 0.5 before the nodes are built, so the reads below
        // return 0.5 for each key.
        SKV.single().putFloat(BeautyIntensityName.SMOOTH, 0.5f)
        SKV.single().putFloat(BeautyIntensityName.WHITEN, 0.5f)
        SKV.single().putFloat(ReshapeIntensityName.DEFORM_OVERALL, 0.5f)
        SKV.single().putFloat(ReshapeIntensityName.DEFORM_EYE, 0.5f)

        // Three nodes go into one list: the lite beauty node with smooth and whiten, the overall
        // reshape node, and the eye-size reshape node, each with its own keys.
        val composeArray = ArrayList<CVComposerNode>()
        val node0: CVComposerNode = CVComposerNode(
            BeautyResUtils.getInstance().getResourcePath(saCallView?.context) + File.separator + "ComposeMakeup.bundle/ComposeMakeup/beauty_Android_lite",
            arrayOf(BeautyIntensityName.SMOOTH, BeautyIntensityName.WHITEN),
            floatArrayOf(SKV.single().getFloat(BeautyIntensityName.SMOOTH, SKV.single().getFloat(BeautyIntensityName.SMOOTH, 0.5f)),
                SKV.single().getFloat(BeautyIntensityName.WHITEN, SKV.single().getFloat(BeautyIntensityName.WHITEN, 0.5f)))
        )
        val node1 = CVComposerNode(
            BeautyResUtils.getInstance().getResourcePath(saCallView?.context) + File.separator + "ComposeMakeup.bundle/ComposeMakeup/reshape_lite",
            arrayOf(ReshapeIntensityName.DEFORM_OVERALL), floatArrayOf(
                SKV.single().getFloat(
                    ReshapeIntensityName.DEFORM_OVERALL,
                    SKV.single().getFloat(ReshapeIntensityName.DEFORM_OVERALL, 0.5f)
                )
            )
        )
        val node2 = CVComposerNode(
            BeautyResUtils.getInstance().getResourcePath(saCallView?.context) + File.separator + "ComposeMakeup.bundle/ComposeMakeup/reshape_lite_eye_size",
            arrayOf(ReshapeIntensityName.DEFORM_EYE), floatArrayOf(
                SKV.single().getFloat(
                    ReshapeIntensityName.DEFORM_EYE,
                    SKV.single().getFloat(ReshapeIntensityName.DEFORM_EYE, 0.5f)
                )
            )
        )
        composeArray.add(node0)
        composeArray.add(node1)
        composeArray.add(node2)
        // The three nodes are sent together in one call.
        saCallView?.emCameraRecord?.setBeautyAndReshape(composeArray)
    }

    /**
     * The node path is built the same way as in onMakeUpItemSelect, so nodeName
     * "beauty_Android_lite" with key SMOOTH targets the same node that oneKeyBeauty applied.
     */
    override fun updateComposerNodeIntensity(nodeName: String?, key: String?, intensity: Float) {
        saCallView?.emCameraRecord?.updateCkBeautyIntensity(
            CVComposerNode(
                BeautyResUtils.getInstance()
                    .getResourcePath(CornerStone.getContext()) + File.separator + "ComposeMakeup.bundle/ComposeMakeup" + File.separator + nodeName, key, intensity
            )
        )
    }

}
