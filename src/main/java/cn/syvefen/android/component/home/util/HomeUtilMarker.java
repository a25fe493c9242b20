/*
 * Declares an empty final class with no fields or methods.
 */
package cn.syvefen.android.component.home.util;

public final class HomeUtilMarker {
}
