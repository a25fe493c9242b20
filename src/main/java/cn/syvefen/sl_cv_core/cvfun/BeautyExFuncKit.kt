/*
 * Turns one outer key into coordinated updates of several composer nodes with scaled intensities.
 * configureFunc stores the apply target and copies every node into the caller's list and each
 * distinct path into the effect container. apply then overwrites intensities on those same node
 * objects and sends the changed nodes to glTask. Because the nodes are shared, the caller's list
 * sees the new intensities too. If glTask is null, apply sends nothing.
 */
package cn.syvefen.sl_cv_core.cvfun

import cn.syvefen.sl_cv_core.ISLCVFuncInter
import cn.syvefen.sl_cv_core.bridge.ICVRenderApply
import cn.syvefen.sl_cv_core.model.CVComposerNode

class BeautyExFuncKit : AbsFuncKit(), ISLCVFuncInter {

  companion object {
    private val exfun_type_long_leg = "long_leg"
    private val exfun_type_slim_waist = "slim_waist"
    private val exfun_type_white_teeth = "white_teeth"
    private val exfun_type_fajixian = "fajixian"

    //嘴唇
    private val exfun_type_lips_wumian = "lips_wumian"
    private val exfun_type_lips_liangze = "lips_liangze"
    private val exfun_type_lips_yaochun = "lips_yaochun"
    private val exfun_type_lips_yunran = "lips_yunran"

    //腮红
    private val exfun_type_blush_yunran = "blush_yunran"
    private val exfun_type_blush_weixun = "blush_weixun"
    private val exfun_type_blush_yuanqi = "blush_yuanqi"
    private val exfun_type_blush_qise = "blush_qise"
    private val exfun_type_blush_shaishang = "blush_shaishang"
    private val exfun_type_blush_rixi = "blush_rixi"
    private val exfun_type_blush_suzui = "blush_suzui"

    private val exfun_type_beauty_eye_bright = "beauty_eye_bright"



    val outter_exfun_qise = "outter_exfun_qise"
    val outter_exfun_longleg = "outter_exfun_longleg"
    val outter_exfun_fajixian = "outter_exfun_fajixian"
  }

  /**
   * Only seven internal keys have nodes here; a lookup for any other key, such as the other lip or
   * blush names, yields null. Each node holds a path, its keys, and one intensity per key. For the
   * colour nodes, the first float is strength and the next three go to keys R, G and B.
   */
  private val cvComposerFunc = mutableMapOf<String, CVComposerNode>(
    exfun_type_fajixian to CVComposerNode(
      "reshape_standard",
      arrayOf("Internal_Deform_Forehead"),
      floatArrayOf(0f)
    ),
    exfun_type_long_leg to CVComposerNode(
      "body/allslim",
      arrayOf("BEF_BEAUTY_BODY_LONG_LEG"),
      floatArrayOf(0f)
    ),
    exfun_type_slim_waist to CVComposerNode(
      "body/allslim",
      arrayOf("BEF_BEAUTY_BODY_SLIM_WAIST"),
      floatArrayOf(0f)
    ),
    exfun_type_white_teeth to CVComposerNode(
      "beauty_4Items",
      arrayOf("BEF_BEAUTY_WHITEN_TEETH"),
      floatArrayOf(0f)
    ),

    exfun_type_lips_liangze to CVComposerNode(
      "lip/standard/yaochun",
      arrayOf(
        "Internal_Makeup_Lips",
        "R",
        "G",
        "B"
      ),
      floatArrayOf(0f, 0.867f, 0.388f, 0.388f)
    ),

    exfun_type_blush_qise to CVComposerNode(
      "blush/standard/qise",
      arrayOf(
        "Internal_Makeup_Blusher",
        "R",
        "G",
        "B"
      ),
      floatArrayOf(0f, 0.988f, 0.678f, 0.733f)
    ),

    exfun_type_beauty_eye_bright to CVComposerNode(
      "beauty_4Items",
      arrayOf(
        "BEF_BEAUTY_BRIGHTEN_EYE",
      ),
      floatArrayOf(0f)
    ),


    )


  /**
   * Replaces the whole intensity array on the stored node and returns that node, or null for an
   * unknown key, which is still added to the list.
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
      outter_exfun_qise -> {
        // -1f means reset, so every linked node goes to zero while the colour values stay fixed.
        // Any other value is scaled per node: 0.5 gives blush 0.5, lips 0.15, eye brightening 0.2
        // and teeth 0.1.
        if (intensity != -1f) {
          tmp.add(cvFuncKey(exfun_type_blush_qise, floatArrayOf(intensity, 0.988f, 0.678f, 0.733f)))
          tmp.add(cvFuncKey(exfun_type_lips_liangze, floatArrayOf(intensity * 0.3f, 0.867f, 0.388f, 0.388f)))
          tmp.add(cvFuncKey(exfun_type_beauty_eye_bright, floatArrayOf(intensity * 0.4f)))
          tmp.add(cvFuncKey(exfun_type_white_teeth, floatArrayOf(intensity * 0.2f)))
        } else {
          tmp.add(cvFuncKey(exfun_type_blush_qise, floatArrayOf(0f, 0.988f, 0.678f, 0.733f)))
          tmp.add(cvFuncKey(exfun_type_lips_liangze, floatArrayOf(0f, 0.867f, 0.388f, 0.388f)))
          tmp.add(cvFuncKey(exfun_type_beauty_eye_bright, floatArrayOf(0f)))
          tmp.add(cvFuncKey(exfun_type_white_teeth, floatArrayOf(0f)))
        }
      }
      outter_exfun_longleg -> {
        // Leg and waist move together: 0.8 gives long leg 0.8 and slim waist 0.24, while -1f
        // zeroes both.
        if (intensity != -1f) {
          tmp.add(cvFuncKey(exfun_type_long_leg, floatArrayOf(intensity)))
          tmp.add(cvFuncKey(exfun_type_slim_waist, floatArrayOf(intensity * 0.3f)))
        } else {
          tmp.add(cvFuncKey(exfun_type_long_leg, floatArrayOf(0f)))
          tmp.add(cvFuncKey(exfun_type_slim_waist, floatArrayOf(0f)))
        }
      }
      // Unlike the other branches, this one has no -1f check, so the value goes to the forehead
      // node unchanged.
      outter_exfun_fajixian -> {
        tmp.add(
          cvFuncKey(
            exfun_type_fajixian, floatArrayOf(
              intensity
            )
          )
        )
      }


    }

    // An unrecognised outer key still sends an empty list.
    glTask?.doGLCVApply(tmp)
  }


  override fun configureFunc(
    glTask: ICVRenderApply?,
    composerNodes: ArrayList<CVComposerNode>,
    effectContainer: ArrayList<String>
  ) {
    this.glTask = glTask

    // Several nodes share a path, such as body/allslim or beauty_4Items, so paths are added once
    // but every node is appended. Calling this twice duplicates the nodes in composerNodes.
    cvComposerFunc.forEach {
      val node = cvComposerFunc[it.key]!!
      if (!effectContainer.contains(node.path)) {
        effectContainer.add(node.path)
      }
      composerNodes.add(node)
    }

  }
}
