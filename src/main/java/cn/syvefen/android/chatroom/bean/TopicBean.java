/*
 * Serializable data holder for one topic list entry (id, topic text, room count, new flag, rank),
 * read and written through plain accessors, whose natural order sorts by hotTopicRank ascending.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * 话题榜
 */
public class TopicBean implements Serializable, Comparable<TopicBean> {
    private int hotTopicId;
    private String topic;
    private int roomNum;
    private boolean newTopic;
    private int hotTopicRank;

    public int getHotTopicId() {
        return hotTopicId;
    }

    public int getHotTopicRank() {
        return hotTopicRank;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public String getTopic() {
        return topic;
    }

    public boolean isNewTopic() {
        return newTopic;
    }

    public void setHotTopicId(int hotTopicId) {
        this.hotTopicId = hotTopicId;
    }

    public void setHotTopicRank(int hotTopicRank) {
        this.hotTopicRank = hotTopicRank;
    }

    public void setNewTopic(boolean newTopic) {
        this.newTopic = newTopic;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public int compareTo(TopicBean o) {
        // Returns the rank difference: this rank 3 against another rank 5 gives -2, so this sorts
        // first, and equal ranks give 0.
        return this.hotTopicRank - o.hotTopicRank;
    }
}
