package cn.syvefen.android.component.chat.event;

import cn.quarolor.android.component.annotation.ClassExposed;

/**
 * @description eventbus刷新群救护的event
 */
@ClassExposed
public class EventRefreshWarning {
}
