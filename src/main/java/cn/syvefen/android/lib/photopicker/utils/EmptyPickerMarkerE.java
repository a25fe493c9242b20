/*
 * Declares an empty final class without fields, methods or any logic.
 */
package cn.syvefen.android.lib.photopicker.utils;

public final class EmptyPickerMarkerE {
}
