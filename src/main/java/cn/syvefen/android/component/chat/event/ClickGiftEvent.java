/*
 * Empty event class whose type alone is the signal, annotated ClassExposed.
 */
package cn.syvefen.android.component.chat.event;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed
public class ClickGiftEvent {
}
