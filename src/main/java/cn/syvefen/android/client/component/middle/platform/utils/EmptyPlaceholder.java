/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

public final class EmptyPlaceholder {
}
