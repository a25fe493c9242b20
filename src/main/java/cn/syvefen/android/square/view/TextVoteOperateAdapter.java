/*
 * Binds text vote options to rows that show the option text, a result bar, and either the option's
 * number or a check icon. All rows share one click listener. It reads the position and item back
 * from view tags set at bind time and passes them to the adapter's callback. onBindViewHolder
 * passes the payload list to the holder, which reads its first entry to decide how much of the row
 * to redraw. Partial updates made with a payload therefore touch fewer views than a full bind.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * Adapter for text vote options: each row shows the option text over its result bar. While
 * voting is open a tap on the row votes; afterwards the row shows the percent, and the user's own
 * choice a check mark (animated right after voting) instead of its number.
 */
public class TextVoteOperateAdapter extends BaseVoteOperateAdapter<VoteOptionShowItem> {

    /**
     * The position and item come from tags that setClickArea sets before attaching this listener.
     * If no callback is set, a tap does nothing.
     */
    private final View.OnClickListener onViewClick = v -> {
        if (callback != null) {
            int position = (int) v.getTag(R.id.tag_position);
            VoteOptionShowItem selectData = (VoteOptionShowItem) v.getTag(R.id.tag_data);
            callback.onClickItemVoteArea(position, selectData);
        }
    };

    public TextVoteOperateAdapter(Context context, List<VoteOptionShowItem> objects) {
        super(context, objects);
    }

    @Override
    public TextVoteOperateVH OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The number typeface is set once when the holder is created, not on every bind.
        TextVoteOperateVH holder = new TextVoteOperateVH(parent, R.layout.app_layout_item_publish_text_vote_operate);
        TextView tvNumber = holder.getView(R.id.tv_number);
        tvNumber.setTypeface(optionNumberTypeface);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        ((TextVoteOperateVH) holder).setData(getItem(position), payloads);
    }

    private class TextVoteOperateVH extends MartianAdapterViewHolder<VoteOptionShowItem> {

        TextVoteOperateVH(ViewGroup parent, int res) {
            super(parent, res);
        }

        private void setClickArea(View rootView, VoteOptionShowItem item, int position) {
            // Only a row that may vote and whose entry is enabled gets the listener. Any other row
            // has it cleared, so a recycled row that was once votable cannot still send votes.
            if (item.isCanVoteFlag() && item.isVoteEntryCanClick()) {
                rootView.setTag(R.id.tag_position, position);
                rootView.setTag(R.id.tag_data, item);
                rootView.setOnClickListener(onViewClick);
            } else {
                rootView.setOnClickListener(null);
            }
        }

        @Override
        public void setData(VoteOptionShowItem item) {
            super.setData(item);
            // The bind path without payloads passes null, which counts as a full refresh.
            setData(item, null);
        }

        /**
         * Payload 111 only refreshes the click area, 222 everything but the text; anything else is
         * a full refresh.
         */
        void setData(VoteOptionShowItem item, List<Object> payloads) {
            // Only the first payload is read, and only when it is an Integer; anything else leaves
            // the full-refresh value.
            int payload1 = VALUE_PAYLOADS_ITEM_REFRESH_TYPE_ALL;
            if (!EmptyUtils.collectionIsEmpty(payloads) && payloads.get(0) instanceof Integer) {
                payload1 = (int) payloads.get(0);
            }
            int position = getDataPosition();
            View rootView = getView(R.id.cl_container);
            setClickArea(rootView, item, position);
            // For the vote-entry-enable payload, the click area set above is all that changes.
            if (payload1 == VALUE_PAYLOADS_ITEM_REFRESH_TYPE_VOTE_ENTRY_ENABLE) {
                return;
            }
            // Enabled while voting is open, or after voting when this row is the user's own
            // choice.
            rootView.setEnabled(item.isCanVoteFlag() || item.isSelfSelect());
            rootView.setSelected(item.isSelfSelect());

            // The only-refresh-vote-info payload leaves the option text alone; every other payload
            // rewrites it.
            if (payload1 != VALUE_PAYLOADS_ITEM_REFRESH_TYPE_ONLY_REFRESH_VOTE_INFO) {
                TextView tvContent = getView(R.id.tv_content);
                tvContent.setText(item.getContent());
            }

            TextView tvScale = getView(R.id.tv_scale);
            tvScale.setSelected(item.isSelfSelect());
            ProgressBar pbSelectPercentProgress = getView(R.id.pb_select_percent_progress);
            progressSet(item, tvScale, pbSelectPercentProgress);

            TextView tvNumber = getView(R.id.tv_number);
            ImageView ivCheckedIcon = getView(R.id.iv_checked_icon);
            // e.g. canVote = false and selfSelect = true hides the number and shows the icon;
            // canVote = true always shows the number.
            if (item.isCanVoteFlag() || !item.isSelfSelect()) {
                ViewTools.viewShowHideSwitch(ivCheckedIcon, false);
                ViewTools.viewShowHideSwitch(tvNumber, true);
                tvNumber.setText(item.getShowNumber());
            } else {
                ViewTools.viewShowHideSwitch(tvNumber, false);
                // Without the voted-anim flag, the icon is simply made visible.
                if (item.isVotedAnimFlag()) {
                    showCheckIconWithAnim(ivCheckedIcon);
                } else {
                    ViewTools.viewShowHideSwitch(ivCheckedIcon, true);
                }
            }
        }
    }
}
