/*
 * Holds one flagged chat message: the text that was sent and the warning to show for it.
 */
package cn.syvefen.android.component.home.api.user.user.bean;

import cn.quarolor.android.component.annotation.ClassExposed;

import java.io.Serializable;

/**
 * 聊天预警
 */
@ClassExposed
public class ChatWarning implements Serializable {
    public String chatWord; //聊天内容
    public String warnContent; //警告内容
}
