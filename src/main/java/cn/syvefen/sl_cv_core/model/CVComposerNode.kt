package cn.syvefen.sl_cv_core.model

/**
 * One composer node of the beauty effect: the node's resource path, and for each key of that node
 * the intensity to set. keyArray[i] goes with intensityArray[i].
 */
class CVComposerNode(
    val path: String,
    val keyArray: Array<String>?,
    var intensityArray: FloatArray
) {

    /** A node with one key, e.g. a makeup item with its single intensity. */
    constructor(path: String, key: String?, intensity: Float) :
        this(path, key?.let { arrayOf(it) }, floatArrayOf(intensity))
}
