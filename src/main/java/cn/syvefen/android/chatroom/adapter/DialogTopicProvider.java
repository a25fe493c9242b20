/*
 * Renders topics as a single-selection list. The chosen row gets the selected state on its text
 * and rv views and a visible selector image. Binding seeds the choice from getInitBeanId() while
 * nothing is highlighted, and repaints each recycled row by comparing its topic with mLastMode. A
 * click moves the highlight from mLastCheckedView to the tapped row and passes its tagged topic to
 * onDataClick. Binding and clicks share both fields, and a click depends on the tag that binding
 * sets.
 */
package cn.syvefen.android.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.bean.TopicBean;
import cn.syvefen.android.client.component.middle.platform.CornerStone;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import com.belnonor.lightadapter.multiType.ItemProvider;

public abstract class DialogTopicProvider extends ItemProvider<TopicBean, DialogTopicProvider.VHolder> implements View.OnClickListener {

    /**
     * The item view of the highlighted row, which onClick uses to clear its highlight. Both
     * binding and clicks set it.
     */
    private View mLastCheckedView;
    private TopicBean mLastMode;

    @Override
    public void onClick(View v) {

        // Only the previous row is cleared. Clicking the highlighted row again just re-applies its
        // highlight.
        if (mLastCheckedView != null && mLastCheckedView != v) {
            View rv = mLastCheckedView.findViewById(R.id.rv);
            rv.setSelected(false);
            mLastCheckedView.findViewById(R.id.image_selector).setVisibility(View.INVISIBLE);
        }
        View rv = v.findViewById(R.id.rv);
        rv.setSelected(true);
        v.findViewById(R.id.image_selector).setVisibility(View.VISIBLE);
        // Without a tag the tapped row is highlighted, but the choice, the callback and
        // mLastCheckedView stay as they were.
        if (v.getTag() == null) {
            return;
        }
        mLastMode = (TopicBean) v.getTag();
        onDataClick(mLastMode);
        mLastCheckedView = v;
    }

    protected void onDataClick(TopicBean dto) {
    }

    protected abstract int getInitBeanId();

    @Override
    public void onBindViewHolder(Context context, TopicBean topic, VHolder holder, int position) {
        // The string resource is formatted with the rank as its first argument and the topic text
        // as its second.
        holder.textView.setText(String.format(CornerStone.getContext().getString(R.string.top_desc), topic.getHotTopicRank(), topic.getTopic()));
        // The default applies only while no row has been highlighted. Once a click or an earlier
        // bind has set one, getInitBeanId() no longer matters.
        if (topic.getHotTopicId() == getInitBeanId() && mLastCheckedView == null) {
            holder.textView.setSelected(true);
            holder.imageSelector.setVisibility(View.VISIBLE);
            mLastCheckedView = holder.itemView;
            mLastMode = topic;
        }
        // This is a reference comparison, so only the row bound to the same TopicBean instance as
        // the current choice is highlighted. That also resets recycled views that last showed
        // another topic.
        boolean checked = topic == mLastMode;
        holder.itemView.findViewById(R.id.rv).setSelected(checked);
        holder.textView.setSelected(checked);
        holder.imageSelector.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        if (checked) {
            mLastCheckedView = holder.itemView;
        }
        // onClick reads this tag back as the chosen topic.
        holder.itemView.setTag(topic);
    }

    @Override
    public VHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        VHolder holder = new VHolder(inflater.inflate(R.layout.item_dialog_topic_list, parent, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    static class VHolder extends BaseViewHolder {
        private TextView textView;
        private ImageView imageSelector;

        public VHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_content);
            imageSelector = itemView.findViewById(R.id.image_selector);
        }
    }

}
