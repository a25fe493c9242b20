/*
 * Holds a vote as shown on a post: its options with per-option tallies, the total voter count and
 * whether the user can take part. convert builds one from the editor's AddPostVoteInfoBody, the
 * reverse of AddPostVoteInfoBody.convert. getVoteOptionType fills in a missing option type from
 * the first option the first time it is read.
 */
package cn.syvefen.android.square.publish.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;
import cn.syvefen.lib.basic.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于展示投票信息数据
 */
public class PostVoteInfo extends BaseApiBean {
    private List<VoteOptionShowItem> voteItemModels;
    /**
     * 1 文字，2: 图片 ；默认 0，表示不限制
     */
    private int voteOptionType = 0;
    /**
     * 投票总人数
     */
    private long votedPersonCount;
    /**
     * 用户能否参与投票
     */
    private boolean canVote;
    /**
     * Option pick count, copied unchanged in both convert directions.
     */
    private int canSelect;

    /**
     * 由编辑转换为展示
     * @param info {@link AddPostVoteInfoBody} 入参
     */
    public static PostVoteInfo convert(AddPostVoteInfoBody info) {
        // A null input yields null.
        if (info == null) {
            return null;
        }
        PostVoteInfo showInfo = new PostVoteInfo();
        showInfo.setCanSelect(info.getCanSelect());
        showInfo.setVoteOptionType(info.getVoteOptionsType());
        List<VoteOptionShowItem> voteOptionShowItemList = new ArrayList<>();
        // Copies type, content, attachment and originImagePath for each option. votedPersonCount
        // and canVote keep their defaults of 0 and false, and the input's option list must not be
        // null, or iterating it throws.
        for (VoteOptionEditItem voteOptionEditItem : info.getVoteItemModels()) {
            VoteOptionShowItem voteOptionShowItem = new VoteOptionShowItem();
            voteOptionShowItem.setType(voteOptionEditItem.getType());
            voteOptionShowItem.setContent(voteOptionEditItem.getContent());
            voteOptionShowItem.setAttachment(voteOptionEditItem.getAttachment());
            voteOptionShowItem.setOriginImagePath(voteOptionEditItem.getOriginImagePath());
            voteOptionShowItemList.add(voteOptionShowItem);
        }
        showInfo.setVoteItemModels(voteOptionShowItemList);
        return showInfo;
    }



    public int getCanSelect() {
        return canSelect;
    }

    public List<VoteOptionShowItem> getVoteItemModels() {
        return voteItemModels;
    }

    public int getVoteOptionType() {
        // When the type is still 0 (unrestricted) and options exist, the first option's type is
        // stored, so later reads skip this step. For example, options of type 2 make the call
        // return 2 and keep it. If the options mix types, only the first one's type is reported.
        if (voteOptionType == 0 && !EmptyUtils.collectionIsEmpty(getVoteItemModels())) {
            setVoteOptionType(getVoteItemModels().get(0).getType());
        }
        return voteOptionType;
    }

    public long getVotedPersonCount() {
        return votedPersonCount;
    }

    public boolean isCanVote() {
        return canVote;
    }

    public void setCanSelect(int canSelect) {
        this.canSelect = canSelect;
    }

    public void setCanVote(boolean canVote) {
        this.canVote = canVote;
    }

    public void setVoteItemModels(List<VoteOptionShowItem> voteItemModels) {
        this.voteItemModels = voteItemModels;
    }

    public void setVoteOptionType(int voteOptionType) {
        this.voteOptionType = voteOptionType;
    }

    public void setVotedPersonCount(long votedPersonCount) {
        this.votedPersonCount = votedPersonCount;
    }
}
