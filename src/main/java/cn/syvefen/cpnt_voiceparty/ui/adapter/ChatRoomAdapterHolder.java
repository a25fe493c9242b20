/*
 * Declares an empty final class that has no fields or methods of its own.
 */
package cn.syvefen.cpnt_voiceparty.ui.adapter;

public final class ChatRoomAdapterHolder {
}
