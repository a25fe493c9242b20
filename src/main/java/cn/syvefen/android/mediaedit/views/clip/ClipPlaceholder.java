/*
 * Declares an empty final class with no fields or methods.
 */
package cn.syvefen.android.mediaedit.views.clip;

public final class ClipPlaceholder {
}
