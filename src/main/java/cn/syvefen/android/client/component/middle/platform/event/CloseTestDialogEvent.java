/*
 * Has no fields or methods, so only its type distinguishes it.
 */
package cn.syvefen.android.client.component.middle.platform.event;

public class CloseTestDialogEvent {
}
