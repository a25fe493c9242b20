/*
 * Declares an empty final class with no fields or methods of its own.
 */
package cn.syvefen.android.square.utils;

public final class SquareUtilsD {
}
