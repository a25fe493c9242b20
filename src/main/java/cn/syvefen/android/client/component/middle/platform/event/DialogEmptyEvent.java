package cn.syvefen.android.client.component.middle.platform.event;

/** Posted when a dialog queue has nothing left to show. */
public class DialogEmptyEvent extends BaseEvent {
}
