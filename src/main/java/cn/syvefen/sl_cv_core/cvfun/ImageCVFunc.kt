/*
 * Applies the same CV effect pipeline without any camera configuration. Beauty, beauty-ex and
 * quality functions register composer nodes through renderApply, which applies them inside the
 * render config's doGLTask. Init builds a QualityFuncKit with no ISO setup. Each process call
 * flips the texture as a 2D texture, runs effectCore with the current wall-clock time as its
 * timestamp, and returns the prepared target texture.
 */
package cn.syvefen.sl_cv_core.cvfun

import android.content.Context
import cn.syvefen.sl_cv_core.ISLCVFuncInter
import cn.syvefen.sl_cv_core.bridge.ICVRenderApply
import cn.syvefen.sl_cv_core.model.CVComposerNode
import cn.syvefen.sl_cv_core.model.ProcessInput
import com.effectsar.labcv.core.util.ImageUtil
import com.effectsar.labcv.core.util.OrientationSensor

class ImageCVFunc(context: Context,
                  val mOptRenderConfig: AbsCVFunc.IRenderConfig)
    : AbsCVFunc(context) {

    /**
     * Any of these may be null. The non-null ones add to the shared node and error lists in
     * declaration order before applyCVFunc runs.
     */
    var beautyFunc: ISLCVFuncInter? = null
    var beautyExFunc: ISLCVFuncInter? = null
    var qualityFunc: ISLCVFuncInter? = null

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
        // Unlike the camera variant, no ISO limits are configured here.
        if (mFunKit is QualityFuncKit) {
            (mFunKit as QualityFuncKit).applyFunc(-1, true)
        }
    }

    override fun doFunKitProcess(
        inputTexture: Int,
        inputTextureWidth: Int,
        inputTextureHeight: Int,
        sourceTextureWidth: Int,
        sourceTextureHeight: Int
    ): Int {
        // mFunKit and effectCore must be set by init, else these non-null assertions throw.
        val input = transToPortrait(inputTexture, sourceTextureWidth, sourceTextureHeight)
        // 准备 target texture
        val dst = mFunKit!!.prepareTexture(input.texture, input.width, input.height)
        // CV 处理
        effectCore!!.process(
            input.texture, dst, input.width, input.height,
            OrientationSensor.getOrientation(), System.currentTimeMillis()
        )
        // The texture is returned directly, with no recovery pass, so the result keeps the
        // transition applied in transToPortrait.
        return dst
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
        // The texture format is fixed to Texure2D here, and width and height pass through
        // unchanged.
        val transition: ImageUtil.Transition = ImageUtil.Transition().flip(false, true)
        input.texture = mFunKit!!.transToPortrait(
            input.texture,
            CVTextureFormat.Texure2D, srcWidth, srcHeight, transition)
        input.width = srcWidth
        input.height = srcHeight
        return input
    }

}
