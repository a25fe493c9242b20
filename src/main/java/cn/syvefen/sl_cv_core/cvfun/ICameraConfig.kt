/*
 * Supplies the camera facts that CameraCVFunc reads: ISO limits, orientation, texture format and
 * facing.
 */
package cn.syvefen.sl_cv_core.cvfun

interface ICameraConfig {

    fun getFov(): FloatArray?

    fun getIsoInfo(): FloatArray?

    fun getOrientation(): Int

    fun getTextureFormat(): AbsCVFunc.CVTextureFormat?

    fun isFront(): Boolean
}
