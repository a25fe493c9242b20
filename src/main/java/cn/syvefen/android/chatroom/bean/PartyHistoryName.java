/*
 * Serializable holder of a list of previously used name strings.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class PartyHistoryName implements Serializable {
    public List<String> historyNames;
}
