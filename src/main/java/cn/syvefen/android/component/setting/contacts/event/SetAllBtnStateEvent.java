package cn.syvefen.android.component.setting.contacts.event;

/**
 *
 * 名称：SetAllBtnStateEvent
 */
public class SetAllBtnStateEvent {
}
