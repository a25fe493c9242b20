/*
 * Maps four outer beauty keys one-to-one onto composer nodes for smoothing, whitening, eye
 * enlargement and face slimming. configureFunc stores the apply target and hands every node and
 * each distinct path to the caller's lists. apply then changes the intensity on the same node
 * objects and sends the changed node through glTask.
 */
package cn.syvefen.sl_cv_core.cvfun

import cn.syvefen.sl_cv_core.ISLCVFuncInter
import cn.syvefen.sl_cv_core.bridge.ICVRenderApply
import cn.syvefen.sl_cv_core.model.CVComposerNode

class BeautyFuncKit : AbsFuncKit(), ISLCVFuncInter {

  companion object {
    private val exfun_type_smooth = "smooth"
    private val exfun_type_whiten = "whiten"
    private val exfun_type_beauty_eye = "beauty_eye"  //大眼
    private val exfun_type_beauty_overall = "beauty_overall" //瘦脸


    val outter_exfun_smooth = "outter_exfun_smooth"
    val outter_exfun_overall = "outter_exfun_overall"
    val outter_exfun_whiten = "outter_exfun_whiten"
    val outter_exfun_beauty_eye = "outter_exfun_beauty_eye"

  }

  /**
   * These initial intensities are what the nodes carry before any apply call: smoothing 0,
   * whitening 1, and 0.5 for both reshape nodes.
   */
  private val cvComposerFunc = mutableMapOf<String, CVComposerNode>(
    exfun_type_smooth to CVComposerNode(
      "beauty_Android_standard",
      arrayOf(
        "smooth"
      ),
      floatArrayOf(0f)
    ),
    exfun_type_whiten to CVComposerNode(
      "beauty_Android_standard",
      arrayOf(
        "whiten"
      ),
      floatArrayOf(1f)
    ),
    exfun_type_beauty_eye to CVComposerNode(
      "reshape_standard",
      arrayOf(
        "Internal_Deform_Eye"
      ),
      floatArrayOf(0.5f)
    ),
    exfun_type_beauty_overall to CVComposerNode(
      "reshape_standard",
      arrayOf(
        "Internal_Deform_Overall"
      ),
      floatArrayOf(0.5f)
    )


  )



  /**
   * Overwrites the stored node's intensity array in place and returns it, or null if the key has
   * no node.
   */
  private fun cvFuncKey(cvkey: String, intensityArray: FloatArray): CVComposerNode? {
    cvComposerFunc[cvkey]?.apply {
      this.intensityArray = intensityArray
    }
    return cvComposerFunc[cvkey]
  }


  override fun apply(outerKey: String, intensity: Float) {
    val tmp = arrayListOf<CVComposerNode?>()

    when (outerKey) {
      outter_exfun_smooth -> {
        tmp.add(cvFuncKey(exfun_type_smooth, floatArrayOf(intensity)))
      }
      outter_exfun_whiten -> {
        // A whitening value of exactly 0 is sent as 0.1, so whitening never fully turns off; any
        // other value passes through.
        tmp.add(
          if (intensity == 0f) cvFuncKey(exfun_type_whiten, floatArrayOf(0.1f)) else cvFuncKey(
            exfun_type_whiten, floatArrayOf(
              intensity
            )
          )
        )
      }
      outter_exfun_beauty_eye -> {
        tmp.add(cvFuncKey(exfun_type_beauty_eye, floatArrayOf(intensity)))
      }
      outter_exfun_overall -> {
        tmp.add(cvFuncKey(exfun_type_beauty_overall, floatArrayOf(intensity)))
      }
    }
    // There is no -1f reset here, unlike the extended kit. Unknown outer keys send an empty list.
    glTask?.doGLCVApply(tmp)
  }

  override fun configureFunc(
    glTask: ICVRenderApply?,
    composerNodes: ArrayList<CVComposerNode>,
    effectContainer: ArrayList<String>
  ) {
    this.glTask = glTask

    // The two standard and two reshape nodes each share a path, so only two paths are added. All
    // four nodes are appended on every call.
    cvComposerFunc.forEach {
      val node = cvComposerFunc[it.key]!!
      if (!effectContainer.contains(node.path)) {
        effectContainer.add(node.path)

      }
      composerNodes.add(node)
    }
  }
}
