/*
 * Has no fields or methods, so only its type carries meaning.
 */
package cn.syvefen.android.client.component.middle.platform.event;

public class ShowSaveLifeEvent {
}
