/*
 * Holds the app's display name and package name as compile-time constants, with static getters
 * callable from Java.
 */
package cn.brarilio.android.app.constants

object BrarilioConstant {
  @JvmStatic
  fun getBrarilioAppName(): String {
    return BRARILIO_APP_NAME
  }

  @JvmStatic
  fun getBrarilioPackageName(): String {
    return BRARILIO_PACKAGE_NAME
  }

  const val BRARILIO_PACKAGE_NAME = "cn.brarilio.android"

  const val BRARILIO_APP_NAME = "聊有伴"
}
