/*
 * Carries a list of strings and an int type code for a vote activity. It has no logic beyond
 * getters and setters, so any meaning of the type code is applied by the code that reads it.
 */
package cn.syvefen.android.square.publish.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

import java.util.List;

public class VoteActivityMetaData extends BaseApiBean {
    private List<String> voteList;
    private int voteType;

    public List<String> getVoteList() {
        return voteList;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteList(List<String> voteList) {
        this.voteList = voteList;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }
}
