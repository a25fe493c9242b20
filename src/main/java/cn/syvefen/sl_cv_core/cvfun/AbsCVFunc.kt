/*
 * Abstract base for an effect render stage that splits work between a subclass-provided kit and a
 * shared EffectCore. init() must run first: it takes the kit from provideFunKit, runs the subclass
 * setup, creates EffectCore once with a listener that calls doFunKitDefault, then initializes it.
 * applyCVFunc registers node paths and pushes their intensities, and onDrawFrame passes each frame
 * to doFunKitProcess. Before init or after a failed creation, effectCore is null and the safe
 * calls silently do nothing.
 */
package cn.syvefen.sl_cv_core.cvfun

import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20

import cn.syvefen.sl_cv_core.bridge.ICVRenderLifeCall
import cn.syvefen.sl_cv_core.model.CVComposerNode

import com.effectsar.labcv.core.effect.EffectManager

abstract class AbsCVFunc constructor(
  val context: Context
) : ICVRenderLifeCall {
  /**
   * Carries the GL texture target constant for plain 2D and external OES textures in value.
   */
  enum class CVTextureFormat(val value: Int) {
    Texure2D(GLES20.GL_TEXTURE_2D),
    Texture_Oes(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)

  }

  protected var effectCore: EffectCore? = null
  protected var mFunKit: AbsFuncKit? = null
  private var effectContainer = arrayOf<String>()

  abstract fun provideFunKit(): AbsFuncKit
  abstract fun doFunKitInit()
  abstract fun doFunKitRelease()
  abstract fun doFunKitProcess(
    texture: Int,
    width: Int,
    height: Int,
    outputSizeWidth: Int,
    outputSizeHeight: Int
  ): Int

  open fun doFunKitDefault() {
  }

  /**
   * Fires doFunKitDefault whenever EffectCore reports through its listener; subclasses override
   * that hook to react.
   */
  private var effectListener = EffectManager.OnEffectListener {
    doFunKitDefault()
  }

  fun applyCVFunc(composerNodes: ArrayList<CVComposerNode>, composerNodeContianer: ArrayList<String>) {

    // An empty container skips both path registration and node application, so nodes are only
    // applied once paths are set.
    if (composerNodeContianer.isNotEmpty()) {
      effectContainer = composerNodeContianer.toTypedArray()
      effectCore?.composerNodesInit(effectContainer, effectContainer)

      composerNodes.map {
        realApplyCVFunc(it)
      }
    }
  }


  /**
   * Releases the kit before EffectCore; effectCore is not nulled, so a later init() reuses and
   * re-inits the same instance.
   */
  override fun destroy() {
    doFunKitRelease()
    effectCore?.destroy()
  }

  override fun init() {
    mFunKit = provideFunKit()
    doFunKitInit()
    if (effectCore == null) {
      effectCore = EffectCore(context, effectListener)
    }
    effectCore?.init()
  }

  override fun onDrawFrame(
    texture: Int,
    width: Int,
    height: Int,
    outputSizeWidth: Int,
    outputSizeHeight: Int
  ): Int {
    return doFunKitProcess(texture, width, height, outputSizeWidth, outputSizeHeight)
  }

  /**
   * Pairs keys with intensities by position, so intensityArray must hold at least as many entries
   * as keyArray; e.g. four keys and four floats give four updates on node.path.
   */
  fun realApplyCVFunc(node: CVComposerNode) {
    if (node.intensityArray.isNotEmpty() && node.keyArray != null) {
      var index = 0
      node.keyArray.map {
        effectCore?.updateComposerNodeIntensity(node.path, it, node.intensityArray[index++])
      }
    }
  }

  interface IRenderConfig {
    fun doGLTask(task: Runnable?)
  }

}
