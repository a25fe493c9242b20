/*
 * Scope codes and the default alias used by FloatWindow blacklist checks.
 */
package cn.quarolor.android.lib.floatwindow

internal object Constant {
    const val SCOPE_PROVIDER = 1
    const val SCOPE_APP = 999
    const val ALIAS_DEFAULT = "all"
}
