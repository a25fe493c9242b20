/*
 * Extends an editable vote option with display state: whether the user chose it, its vote count,
 * its id, and values for the result bar and label. The transient fields are client-side state,
 * left out by serializers that honour the modifier; id, selectNum and selfSelect are the
 * non-transient ones. PostVoteInfo.convert creates these items from edit items and leaves every
 * added field at its default.
 */
package cn.syvefen.android.square.publish.bean;

public class VoteOptionShowItem extends VoteOptionEditItem {
    /**
     * 是否选中
     */
    private boolean selfSelect = false;
    /**
     * 票数
     */
    private long selectNum;
    /**
     * 投票人数百分比
     */
    private transient float selectPercent;
    /**
     * 投票人数百分比，用于进度条展示
     */
    private transient int selectPercentShowProgress;
    /**
     * 投票显示数量
     */
    private transient String showNumber;
    /**
     * Option id; PostVoteInfo.convert never sets it, so options built from an edit body have a
     * null id.
     */
    private String id;
    /**
     * 能否参与投票，仅用于客户端逻辑判断
     */
    private transient boolean canVoteFlag;

    /**
     * 为true 表示 投票成功，会播放动画
     */
    private transient boolean votedAnimFlag;

    /**
     * Starts true, unlike the other flags, so a new option accepts taps until
     * setVoteEntryCanClick(false) is called.
     */
    private transient boolean voteEntryCanClick = true;

    public String getId() {
        return id;
    }

    public long getSelectNum() {
        return selectNum;
    }

    public float getSelectPercent() {
        return selectPercent;
    }

    /**
     * Integer progress for the bar, stored apart from the float percent; nothing here derives one
     * from the other, so callers set both.
     */
    public int getSelectPercentShowProgress() {
        return selectPercentShowProgress;
    }

    public String getShowNumber() {
        return showNumber;
    }

    public boolean isCanVoteFlag() {
        return canVoteFlag;
    }

    public boolean isSelfSelect() {
        return selfSelect;
    }

    public boolean isVoteEntryCanClick() {
        return voteEntryCanClick;
    }

    public boolean isVotedAnimFlag() {
        return votedAnimFlag;
    }

    public void setCanVoteFlag(boolean canVoteFlag) {
        this.canVoteFlag = canVoteFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelectNum(long selectNum) {
        this.selectNum = selectNum;
    }

    public void setSelectPercent(float selectPercent) {
        this.selectPercent = selectPercent;
    }

    public void setSelectPercentShowProgress(int selectPercentShowProgress) {
        this.selectPercentShowProgress = selectPercentShowProgress;
    }

    public void setSelfSelect(boolean selfSelect) {
        this.selfSelect = selfSelect;
    }

    public void setShowNumber(String showNumber) {
        this.showNumber = showNumber;
    }

    public void setVoteEntryCanClick(boolean voteEntryCanClick) {
        this.voteEntryCanClick = voteEntryCanClick;
    }

    public void setVotedAnimFlag(boolean votedAnimFlag) {
        this.votedAnimFlag = votedAnimFlag;
    }
}
