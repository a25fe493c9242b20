/*
 * Declares a final class with no members, fields or behavior.
 */
package cn.syvefen.android.component.startup.main;

public final class HeavenHelper {
}
