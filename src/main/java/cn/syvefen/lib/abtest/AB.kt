/*
 * Declares an empty singleton object with no members in this package.
 */
package cn.syvefen.lib.abtest

object AB
