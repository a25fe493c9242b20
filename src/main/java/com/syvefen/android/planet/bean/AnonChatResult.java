/*
 * Serializable data holder made of public fields, with no logic other than toString().
 * recTopicType and inputMessageTip start with explicit values. Every other field keeps its Java
 * default (null, 0 or false) until assigned.
 */
package com.syvefen.android.planet.bean;

import java.io.Serializable;

public class AnonChatResult implements Serializable {

    //自动发送的消息内容
    public String autoSendMsgContent;

    public String recommendTopicContent;
    public String topicName;


    public long removeMaskSecond;

    /**
     * 房间状态
     */
    public int roomState;
    public long delayOpenTotalTime;
    public long delayOpenRemainTime;

    public int versionType;


    public boolean targetSupport;

    public String chatTopics;

    /**
     * 推荐话题类型
     */
    public int recTopicType = 0;

    public boolean newVersion;

    public String sessionId;
    public String playId;
    public String matchId;
    /**
     * 输入框上方提示文案
     */
    public String inputMessageTip = "";
    public long remainTime;

    /**
     * Builds one line from the field values, with most string fields wrapped in single quotes. A
     * null String field prints as null inside its quotes. matchId is not included in the output.
     */
    @Override
    public String toString() {
        return "AnonChatResult{" +
                "autoSendMsgContent='" + autoSendMsgContent + '\'' +
                ", recommendTopicContent='" + recommendTopicContent + '\'' +
                ", topicName='" + topicName + '\'' +
                ", removeMaskSecond=" + removeMaskSecond +
                ", chatTopics='" + chatTopics + '\'' +
                ", recTopicType=" + recTopicType +
                ", targetSupport=" + targetSupport +
                ", sessionId='" + sessionId + '\'' +
                ", playId='" + playId + '\'' +
                ", inputMessageTip='" + inputMessageTip + '\'' +
                ", remainTime='" + remainTime + '\'' +
                ", newVersion='" + newVersion + '\'' +
                ", versionType='" + versionType + '\'' +
                ", roomState='" + roomState + '\'' +
                ", delayOpenTotalTime='" + delayOpenTotalTime + '\'' +
                ", delayOpenRemainTime='" + delayOpenRemainTime + '\'' +
                '}';
    }
}
