/*
 * Declares an empty final class with no members.
 */
package cn.syvefen.lib.utils.util;

public final class UtilStub {
}
