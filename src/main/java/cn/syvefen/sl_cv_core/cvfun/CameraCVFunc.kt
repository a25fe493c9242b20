/*
 * Runs camera frames through the CV effect pipeline built on AbsCVFunc. Optional beauty, beauty-ex
 * and quality functions register composer nodes through renderApply, which hands them to
 * realApplyCVFunc inside the render config's doGLTask. Init creates a QualityFuncKit via
 * provideFunKit and feeds it ISO limits from the camera config. Each frame is flipped into a
 * ProcessInput, processed by effectCore with the camera facing and render timestamp, and then
 * passed through the kit's recovery step.
 */
package cn.syvefen.sl_cv_core.cvfun

import android.content.Context
import cn.syvefen.sl_cv_core.ISLCVFuncInter
import cn.syvefen.sl_cv_core.bridge.ICVRenderApply
import cn.syvefen.sl_cv_core.model.CVComposerNode
import cn.syvefen.sl_cv_core.model.ProcessInput
import com.effectsar.labcv.core.util.ImageUtil
import com.effectsar.labcv.core.util.OrientationSensor

/**
 * CameraKit
 */
class CameraCVFunc(context: Context,
                   val mOptCameraConfig: ICameraConfig,
                   val mOptRenderConfig: ICameraRenderConfig)
    : AbsCVFunc(context) {

    /**
     * Each of these may stay null; doFunKitDefault skips a null one and configures the others in
     * declaration order, sharing one node list and one error list.
     */
    var beautyFunc: ISLCVFuncInter? = null
    var beautyExFunc: ISLCVFuncInter? = null
    var qualityFunc: ISLCVFuncInter? = null

    /**
     * A null node list is ignored; otherwise every node is applied through realApplyCVFunc inside
     * the block given to doGLTask.
     */
    val renderApply = ICVRenderApply { list ->
        list?.let { nodes ->
            mOptRenderConfig.doGLTask {
                nodes.forEach { node ->
                    realApplyCVFunc(node)
                }
            }
        }
    }

    override fun doFunKitDefault() {
        val list = arrayListOf<CVComposerNode>()
        val errors = arrayListOf<String>()
        beautyFunc?.configureFunc(renderApply, list, errors)
        beautyExFunc?.configureFunc(renderApply, list, errors)
        qualityFunc?.configureFunc(renderApply, list, errors)
        // 应用
        applyCVFunc(list, errors)
    }

    override fun doFunKitInit() {
        mFunKit?.initFuncKit(context)
        // getIsoInfo must return a non-null array with at least two values, else this throws; the
        // floats are truncated, so 99.9 becomes 99.
        if (mFunKit is QualityFuncKit) {
            (mFunKit as QualityFuncKit).applyFunc(-1, true)
            (mFunKit as QualityFuncKit).configIsoInfo(mOptCameraConfig.getIsoInfo()!![0].toInt(),
                mOptCameraConfig.getIsoInfo()!![1].toInt())
        }
    }

    override fun doFunKitProcess(
        inputTexture: Int,
        inputTextureWidth: Int,
        inputTextureHeight: Int,
        sourceTextureWidth: Int,
        sourceTextureHeight: Int
    ): Int {
        // Every later step uses the source dimensions, not the input ones.
        val input = transToPortrait(inputTexture, sourceTextureWidth, sourceTextureHeight)
        // 准备 target texture
        val dst = mFunKit!!.prepareTexture(input.texture, input.width, input.height)
        // CV 处理
        effectCore!!.prepareCamera(mOptCameraConfig.isFront())
        // prepareCamera is called with the facing flag on every frame, before process runs.
        effectCore!!.process(
            input.texture, dst, input.width,
            input.height, OrientationSensor.getOrientation(), mOptRenderConfig.getTimestamp()
        )
        // The output comes from recovery using the camera orientation and facing. mFunKit and
        // effectCore must already be set by init, else these non-null assertions throw.
        return mFunKit!!.recovery(
            dst, mOptCameraConfig.getOrientation(),
            mOptCameraConfig.isFront(), false, input.width, input.height
        )
    }

    override fun doFunKitRelease() {
        mFunKit?.release()
    }

    override fun provideFunKit(): AbsFuncKit {
        return QualityFuncKit()
    }

    fun transToPortrait(srcTexture: Int,
                        srcWidth: Int, srcHeight: Int): ProcessInput {
        val input = ProcessInput()
        input.texture = srcTexture
        input.sensorRotation = OrientationSensor.getOrientation()
        // The texture format comes from the camera config, and width and height stay at the source
        // size.
        val transition: ImageUtil.Transition = ImageUtil.Transition().flip(false, true)
        input.texture = mFunKit!!.transToPortrait(
            input.texture,
            mOptCameraConfig.getTextureFormat(), srcWidth, srcHeight, transition)
        input.width = srcWidth
        input.height = srcHeight
        return input
    }

}
