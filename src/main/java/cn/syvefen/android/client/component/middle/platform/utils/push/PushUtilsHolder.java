/*
 * Declares an empty final class that has no fields or methods.
 */
package cn.syvefen.android.client.component.middle.platform.utils.push;

public final class PushUtilsHolder {
}
