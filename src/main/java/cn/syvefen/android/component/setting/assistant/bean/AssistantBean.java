/*
 * Plain data holder with public mutable fields and no logic; unset fields keep Java defaults, so
 * the int fields read 0 and the text and list fields read null.
 */
package cn.syvefen.android.component.setting.assistant.bean;

import java.util.List;

public class AssistantBean {

    public int type;
    public String userIdEcpt;
    public List<String> contents;
    public String content;
    /**
     * 用户提交反馈时，传 问题选项
     */
    public int showType;
    public String postJson;
    /**
     * 提示词，若无则不显示
     */
    public String prompt;
    /**
     * 发帖时，选取的tag
     */
    public List<Integer> types;

    /**
     * 展示逻辑
     * 1、首次展示标记为0，反馈成功后改为1
     * 2、强制展示、发广场后展示
     */
    public int displayTry;

    public boolean isAudioRecord;

}
