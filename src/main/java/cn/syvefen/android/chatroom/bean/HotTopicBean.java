/*
 * Serializable hot-topic entry with rank, title, counts and its rooms, ordered by ascending
 * hotTopicRank.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class HotTopicBean implements Serializable, Comparable<HotTopicBean> {
    public int hotTopicId;

    public int hotTopicRank;    //话题排名 0 普通标签 1.2.3 是前三热点话题
    public String hotTopicTitle;  //话题标题
    public int roomCount;   //主播房间数
    public int currClassifyCode;//当前选中的分类
    public List<String> conerMark;
    public int memberCount;
    public List<RoomModel> roomList;

    @Override
    public int compareTo(HotTopicBean o) {
        // Example: ranks 2 and 1 give 1, so the rank-2 topic sorts after the rank-1 topic.
        return hotTopicRank - o.hotTopicRank;
    }
}
