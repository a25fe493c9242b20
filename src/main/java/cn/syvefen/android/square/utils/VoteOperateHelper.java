/*
 * Prepares vote options for display. initVoteInfo labels each option, copies the vote and
 * animation flags onto it, stores the total vote count, and derives each option's percentage and
 * progress-bar value. The other two helpers only set one flag on every item of a non-empty list.
 */
package cn.syvefen.android.square.utils;

import cn.syvefen.android.square.publish.bean.PostVoteInfo;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.NumberTools;
import cn.syvefen.lib.basic.utils.StringTools;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class VoteOperateHelper {

    public static String generateVoteOptionNumberByPosition(int pos) {
        // Receives the zero-based option position from initVoteInfo and delegates the letter
        // generation to StringTools.
        return StringTools.generateEnglishLetterByASCIICode(pos);
    }

    public static void initVoteInfo(PostVoteInfo postVoteInfo, boolean canVote, boolean isAnim, boolean needNumber) {
        // An empty option list returns early, so the total vote count is not set.
        if (EmptyUtils.collectionIsEmpty(postVoteInfo.getVoteItemModels())) {
            return;
        }
        long allVoteCount = 0;
        int position = 0;
        for (VoteOptionShowItem item : postVoteInfo.getVoteItemModels()) {
            // The total is summed as a long across all options.
            allVoteCount += item.getSelectNum();
            item.setCanVoteFlag(canVote);
            item.setVotedAnimFlag(isAnim);
            if (needNumber) {
                item.setShowNumber(generateVoteOptionNumberByPosition(position));
            }
            position++;
        }
        //设置总投票人数
        postVoteInfo.setVotedPersonCount(allVoteCount);
        //为每个选项设置对应的投票占比
        if (allVoteCount > 0) {
            for (VoteOptionShowItem item : postVoteInfo.getVoteItemModels()) {
                //计算百分比显示
                BigDecimal chooseCntBD = new BigDecimal(String.valueOf(item.getSelectNum()));
                BigDecimal allVoteCountBD = new BigDecimal(String.valueOf(allVoteCount));
                // The share is truncated to three decimals and then scaled by 100. For example, 1
                // vote of 3 gives 0.333 and then 33.300.
                BigDecimal choosePercentBD = chooseCntBD.divide(
                        allVoteCountBD, 3, RoundingMode.DOWN)
                        .multiply(NumberTools.BIGDECIMAL_100);
                item.setSelectPercent(choosePercentBD.floatValue());
                //计算进度条显示
                BigDecimal[] mods = choosePercentBD.divideAndRemainder(NumberTools.BIGDECIMAL_10);
                BigDecimal div = mods[0];
                BigDecimal mod = mods[1];
                if (mod.compareTo(BigDecimal.ZERO) > 0) {
                    item.setSelectPercentShowProgress((div.intValue() + 1) * 9);
                } else {
                    // Only exactly 100 percent maps to 100; every other value tops out at 90.
                    if (div.compareTo(NumberTools.BIGDECIMAL_10) == 0) {
                        //当前值为100%
                        item.setSelectPercentShowProgress(100);
                    } else {
                        item.setSelectPercentShowProgress(div.intValue() * 9);
                    }
                }
            }
        } else {
            // With no votes, every percentage is 0, but the progress value is left unchanged.
            for (VoteOptionShowItem item : postVoteInfo.getVoteItemModels()) {
                item.setSelectPercent(0);
            }
        }
    }

    public static void setCanVote(List<VoteOptionShowItem> itemList, boolean canVote) {
        if (!EmptyUtils.collectionIsEmpty(itemList)) {
            for (VoteOptionShowItem item : itemList) {
                item.setCanVoteFlag(canVote);
            }
        }
    }

    public static void setVoteEntryCanClick(List<VoteOptionShowItem> itemList, boolean value) {
        if (!EmptyUtils.collectionIsEmpty(itemList)) {
            for (VoteOptionShowItem item : itemList) {
                item.setVoteEntryCanClick(value);
            }
        }
    }
}
