/*
 * Holds a permission dialog built through the nested Builder, which checks the required fields and
 * copies its values into a new instance. When show() runs, it takes one of two paths. With
 * permission callbacks, it checks each callback's permissions, then either shows the dialog
 * through Permissions.sConfig and requests permissions on agree, or reports them as already
 * granted. With interceptors, it checks the permissions array and runs the interceptor chain,
 * first showing the dialog if anything is missing. Text replacement set in the companion is
 * applied when content is given to the Builder, so it must be set first.
 */
package cn.syvefen.lib.permissions

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.syvefen.lib.utils.ext.Interceptor
import cn.syvefen.lib.utils.ext.Response
import kotlin.jvm.JvmStatic

class PermissionDialog {
    /**
     * Only read by the interceptor path of show(); the callback path uses each callback's own
     * preparePermissions().
     */
    private var permissions: Array<out String>? = null
    /**
     * Null entries are accepted when added, but show() throws a RuntimeException when its check
     * loop reaches one.
     */
    private var permCallbacks: MutableList<BasePermCallback?> = ArrayList()
    private var interceptors: MutableList<Interceptor> = ArrayList()
    private var interceptorCallback: Function1<Response, Unit>? = null
    private var activity: FragmentActivity? = null
    private var manager: FragmentManager? = null
    private var dialogCancelCallback: Function0<Unit>? = null
    private var title = ""
    private var content = ""
    /**
     * Does nothing when neither callbacks nor interceptors were added; callbacks are checked
     * first, though the Builder lets only one kind be set.
     */
    fun show() {
        LogWithLine.d("PermissionDialog", "show")
        if (permCallbacks.isNotEmpty()) {
            // Holds the result for the last callback checked; the loop stops at the first callback
            // missing any permission, so it ends true only if every callback is fully granted.
            var acceptAll = true
            val iterator = permCallbacks.iterator()
            while (iterator.hasNext()) {
                val permCallback = iterator.next()
                if (permCallback == null) {
                    throw RuntimeException("permCallback is null,but permCallback can not be null")
                }
                acceptAll = Permissions.hasAllPermissions(activity, permCallback.preparePermissions())
                if (!acceptAll) {
                    break
                }
            }
            if (!acceptAll) {
                // With a null manager or a null sConfig, nothing is shown and no callback is told
                // anything.
                manager?.let {
                    Permissions.sConfig?.showDialog(it, title, content, object : Permissions.DialogCallback{
                        override fun agree() {
                            // On agree, permissions are requested for every callback, not just the
                            // one found missing, and only while the activity is still set.
                            for (permCallback in permCallbacks) {
                                activity?.let { activity ->
                                    Permissions.applyPermissions(activity, permCallback!!)
                                }
                            }
                        }
                    }, dialogCancelCallback)
                }
            } else {
                // Reached only when every callback's permissions are already held.
                for (cb in permCallbacks) {
                    cb!!.onAlreadyGranted()
                }
            }
        } else if (interceptors.isNotEmpty()) {
            // The interceptor path has no callback to supply permissions, so it needs the array
            // given to the Builder.
            if (permissions == null || permissions!!.isEmpty()) {
                throw RuntimeException("使用interceptor时，请设置permissions")
            }
            if (!Permissions.hasAllPermissions(activity, permissions!!)) {
                manager?.let {
                    Permissions.sConfig?.showDialog(it, title, content, object : Permissions.DialogCallback{
                        override fun agree() {
                            Permissions.applyPermInterceptor(interceptors.toTypedArray(), interceptorCallback)
                        }
                    }, dialogCancelCallback)
                }
            } else {
                // With all permissions held, the chain runs at once and no dialog is shown.
                Permissions.applyPermInterceptor(interceptors.toTypedArray(), interceptorCallback)
            }
        }
    }

    /**
     *
     * 紧急修改的临时方法，已废弃
     * */
    @Deprecated(
        "紧急修改的临时方法，已废弃",
        ReplaceWith("show()", "cn.syvefen.lib.permissions.PermissionDialog.show()"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Shows the dialog only, with no permission check; the given callback decides what agree does.
     */
    fun onlyShowDialog(callback: Permissions.DialogCallback?) {
        manager?.let {
            Permissions.sConfig?.showDialog(it, title, content, callback, dialogCancelCallback)
        }
    }

    /**
     * Collects settings for one dialog; build() copies the callback and interceptor lists, so
     * adding to the Builder later does not change a dialog already built.
     */
    class Builder {
        private var permissions: Array<out String>? = null
        private var permCallbacks: MutableList<BasePermCallback?> = ArrayList()
        private var interceptors: MutableList<Interceptor> = ArrayList()
        private var interceptorCallback: Function1<Response, Unit>? = null
        private var activity: FragmentActivity? = null
        private var manager: FragmentManager? = null
        private var dialogCancelCallback: Function0<Unit>? = null
        private var title = ""
        private var content = ""
        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun activity(activity: FragmentActivity?): Builder {
            this.activity = activity
            return this
        }

        fun permissions(vararg permissions: String): Builder {
            this.permissions = permissions
            return this
        }

        fun interceptorCallback(interceptorCallback: ((Response) -> Unit)?): Builder {
            this.interceptorCallback = interceptorCallback
            return this
        }

        fun dialogCancelCallBack(dialogCancelCallback: (() -> Unit)?): Builder {
            this.dialogCancelCallback = dialogCancelCallback
            return this
        }

        /**
         * Permission callbacks and interceptors exclude each other: adding one kind after the
         * other has been added throws.
         */
        fun addPermCallback(permCallback: BasePermCallback?): Builder {
            if (interceptors.isNotEmpty()) {
                throw RuntimeException("BasePermCallback and Interceptor can not use together")
            }
            permCallbacks.add(permCallback)
            return this
        }

        fun addInterceptor(interceptor: Interceptor): Builder {
            if (permCallbacks.isNotEmpty()) {
                throw  RuntimeException("Interceptor and BasePermCallback can not use together")
            }
            interceptors.add(interceptor)
            return this
        }

        fun fragmentManager(manager: FragmentManager?): Builder {
            this.manager = manager
            return this
        }

        fun content(content: String): Builder {
            // Replacement reads the companion's oldText and newText at call time, so
            // replaceOldContent must be called before this; when the two are equal, the text is
            // kept as given. Example: oldText "A", newText "B", content "A-A" stores "B-B".
            if (!TextUtils.equals(oldText, newText)) {
                this.content = content.replace(oldText, newText)
            } else {
                this.content = content
            }
            return this
        }

        /**
         * 创建 对话框
         */
        fun build(): PermissionDialog {
            // Title, content, fragment manager and activity are required; callbacks and
            // interceptors are not checked, so a dialog with neither still builds and its show()
            // does nothing.
            if (TextUtils.isEmpty(title)) {
                throw RuntimeException("title is empty,please set title")
            }
            if (TextUtils.isEmpty(content)) {
                throw RuntimeException("content is empty,please set content")
            }
            if (manager == null) {
                throw RuntimeException("FragmentManager is null,please set FragmentManager")
            }
            if (activity == null) {
                throw RuntimeException("activity is null,please set activity")
            }
            val dialog = PermissionDialog()
            dialog.permCallbacks.addAll(permCallbacks)
            dialog.interceptors.addAll(interceptors)
            dialog.manager = manager
            dialog.activity = activity
            dialog.content = content
            dialog.title = title
            dialog.interceptorCallback = interceptorCallback
            dialog.permissions = permissions
            dialog.dialogCancelCallback = dialogCancelCallback
            return dialog
        }

        companion object {
            /**
             * 初始化实例
             */
            fun instance(): Builder {
                return Builder()
            }
        }
    }

    /**
     * Text replacement shared by every Builder; a change affects only content set afterwards.
     */
    companion object {
        /**
         * 文本替换，不支持正则，速度快，适用于批量替换。 * 原文本
         */
        var oldText = ""

        /**
         * 新文本
         */
        var newText = ""

        /**
         * 文本替换，不支持正则，速度快，适用于批量替换。
         *
         * @param old 原文本
         * @param new 新文本
         * 示例: 恋爱 ==> 扯犊子
         * oldText= 恋爱
         * newText= 扯犊子
         */
        @JvmStatic
        fun replaceOldContent(old: String?, new: String?) {
            // Null inputs are stored as empty strings.
            oldText = old ?: ""
            newText = new ?: ""
        }
    }
}
