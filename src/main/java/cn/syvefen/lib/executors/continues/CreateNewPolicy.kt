/*
 * Singleton RepeatPolicy case whose toString returns its own name.
 */
package cn.syvefen.lib.executors.continues

object CreateNewPolicy : RepeatPolicy() {
    override fun toString(): String {
        return "CreateNewPolicy"
    }
}
