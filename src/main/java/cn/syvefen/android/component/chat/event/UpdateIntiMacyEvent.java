/*
 * Event with no fields, so only its type carries meaning for subscribers.
 */
package cn.syvefen.android.component.chat.event;

public class UpdateIntiMacyEvent {
}
