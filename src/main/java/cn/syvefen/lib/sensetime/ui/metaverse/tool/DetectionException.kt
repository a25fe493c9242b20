package cn.syvefen.lib.sensetime.ui.metaverse.tool

/**
 * A failed step of the photo detection: code 0 when the upload or its token failed, 1 when the
 * photo did not pass the audit.
 */
class DetectionException(val code: Int, message: String) : Exception(message)
