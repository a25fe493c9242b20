/*
 * Does nothing on any reply, so subclasses override only the outcomes they need, such as success.
 */
package cn.syvefen.android.flutter.plugins

import cn.syvefen.android.flutter.inter.SOFResponseCallback

open class SimpleSOFResponseCallback : SOFResponseCallback {
    override fun success(result: Any?) {
    }

    override fun error(errorCode: String?, errorMsg: String?) {
    }

    override fun notImplemented() {
    }
}
