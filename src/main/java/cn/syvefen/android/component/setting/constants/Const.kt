/*
 * Compile-time string constants: slash-separated route paths that name activities, and plain keys
 * whose value is their own name.
 */
package cn.syvefen.android.component.setting.constants

const val URL_USER_HOME_ACTIVITY = "/user/userHomeActivity"
const val KEY_USER_ID_ECPT = "KEY_USER_ID_ECPT"
const val URL_FEED_BACK_ACTIVITY = "/setting/feedbackActivity"
const val EXPRESSION_STORE = "EXPRESSION_STORE"
const val URL_EXPRESSION_UPLOAD = "/expression/upload"
const val KEY_SOURCE = "KEY_SOURCE"
const val URL_LOGIN_CODE_VALID_ACTIVITY = "/login/codeValidActivity"
const val URL_MAIN_ACTIVITY = "/common/homepage"
const val URL_H5_ACTIVITY = "/H5/H5Activity"
