/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package cn.syvefen.android.lib.common.view;

public final class ViewPlaceholder {
}
