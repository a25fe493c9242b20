/*
 * Exposes the app's main color as a hex string, static for Java callers.
 */
package cn.brarilio.android.app.color

/**
 * 颜色配置常量
 */
object ColorStr {

  /**
   * 主色
   */
  @JvmStatic
  fun getAPPMainColor(): String {
    return "#FF36A0"
  }
}
