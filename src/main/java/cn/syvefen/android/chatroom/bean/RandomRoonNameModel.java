/*
 * Serializable map from an Integer key to lists of candidate topic strings.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RandomRoonNameModel implements Serializable {
    public HashMap<Integer, List<String>> topicRandomList;
}
