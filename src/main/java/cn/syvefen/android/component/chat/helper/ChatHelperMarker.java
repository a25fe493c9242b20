/*
 * Empty final class declaring no fields, constructors or methods.
 */
package cn.syvefen.android.component.chat.helper;

public final class ChatHelperMarker {
}
