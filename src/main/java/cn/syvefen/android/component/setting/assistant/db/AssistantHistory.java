/*
 * Room row for one assistant message: the whole message is kept as Gson JSON in history, with its
 * id and user id copied into columns for querying.
 */
package cn.syvefen.android.component.setting.assistant.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import cn.syvefen.android.component.setting.assistant.bean.AssistantMessage;

import com.google.gson.Gson;

@Entity(tableName = "assistant_history")
public class AssistantHistory {

    @PrimaryKey(autoGenerate = true)
    public long messageId;
    public String history;
    public String userId;
    /**
     * 是否与用户历史有关 0没关系1有关系
     */
    public int aboutChat;

    public AssistantHistory() {
    }

    /**
     * aboutChat is not set here and stays 0, and a messageId of 0 makes the insert assign a new
     * auto id.
     */
    public AssistantHistory(AssistantMessage message) {
        this.messageId = message.messageId;
        this.history = new Gson().toJson(message);
        this.userId = message.userIdEcpt;
    }
}
