/*
 * Shared vote constants; the default pick count of 1 is what the two-argument
 * AddPostVoteInfoBody.build applies.
 */
package cn.syvefen.android.square.publish.bean;

public class VoteConsts {
    public static final String VOTE_TAG_NAME = "7dONLfAdmPM=";
    /**
     * 默认投票选项可多选项数量
     */
    public static final int DEFAULT_VOTE_OPTIONS_CAN_SELECT_COUNT = 1;
}
