/*
 * Extends the render config with a texture handle and a per-frame timestamp source.
 */
package cn.syvefen.sl_cv_core.cvfun

interface ICameraRenderConfig: AbsCVFunc.IRenderConfig {
    fun getTexture(): Int

    fun updateTexture()

    fun getTimestamp(): Long
}
