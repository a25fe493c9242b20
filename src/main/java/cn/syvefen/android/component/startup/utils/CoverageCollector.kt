/*
 * Declares an empty singleton object with no members or behavior.
 */
package cn.syvefen.android.component.startup.utils

object CoverageCollector
