/*
 * Declares an empty final class with no members or behavior.
 */
package cn.syvefen.android.component.chat;

public final class EmptyChatMarker {
}
