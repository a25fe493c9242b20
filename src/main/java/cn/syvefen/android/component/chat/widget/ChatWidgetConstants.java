/*
 * A final class in the chat widget package that declares no members or state.
 */
package cn.syvefen.android.component.chat.widget;

public final class ChatWidgetConstants {
}
