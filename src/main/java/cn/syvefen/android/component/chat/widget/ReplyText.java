/*
 * Binds an assistant reply card in a RecyclerView. It shows the message text with the first
 * occurrence of its prompt tinted, plus a feedback bubble and a bottom action bar whose visibility
 * comes from fields of the AssistantMessage. None of the four buttons does work here: each one
 * posts an event through MartianEvent (send prompt, change topic, resolved, unresolved) for
 * listeners elsewhere. The inner ViewHolder looks up its views once, at creation. onBindViewHolder
 * sets every listener again on each bind, so the lambdas capture the item currently shown.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.setting.assistant.bean.AssistantMessage;
import cn.syvefen.android.component.setting.assistant.event.AssistantPromptEvent;
import cn.syvefen.android.component.setting.assistant.event.ChangeTopicEvent;
import cn.syvefen.android.component.setting.assistant.event.ResolveEvent;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.belnonor.lightadapter.multiType.ItemProvider;
import com.vanniktech.emoji.EmojiTextView;

/**
 * 回复
 *
 */
@ClassExposed
public class ReplyText extends ItemProvider<AssistantMessage, ReplyText.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AssistantMessage item) {
        // Plain text is set first so that a recycled holder never keeps the tinted span from a
        // previous item. The spanned version below replaces it only when the prompt is found in
        // the content.
        holder.content.setText(item.content);
        // The feedback bubble appears only for type 2 with a targetUid of zero or less. For
        // example, type 2 with targetUid 0 shows it, while type 2 with targetUid 5 hides it.
        holder.bubbleFeedback.setVisibility((item.type == 2 && item.targetUid <= 0) ? View.VISIBLE : View.GONE);
        // Only a displayTry of exactly 1 shows the bottom bar; any other value, including 0, hides
        // it.
        holder.bottomLayout.setVisibility(item.displayTry == 1?View.VISIBLE:View.GONE);
        if (!TextUtils.isEmpty(item.content) && !TextUtils.isEmpty(item.prompt)
                && item.content.contains(item.prompt)) {
            // Only the first match is tinted. For content "try: hello, hello" and prompt "hello",
            // start is 5 and end is 10, so the second "hello" stays plain.
            int start = item.content.indexOf(item.prompt);
            int end = start + item.prompt.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(item.content);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either
            // edge of the range.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#25d4d0")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.setText(builder);
        }
        holder.sendTopic.setOnClickListener(v -> {
            // The tracking call runs before the event is posted, so each tap is recorded even if a
            // listener fails afterwards.
            SquarePostEventUtilsV2.trackAiService_SendRecommendText(item.content + "");
            MartianEvent.post(new AssistantPromptEvent(item));
        });
        holder.change.setOnClickListener(v -> {
            // The adapter position is read at click time, not bind time, so it still matches the
            // row after items above it have been inserted or removed.
            MartianEvent.post(new ChangeTopicEvent(holder.getAdapterPosition(), item));
        });
        holder.resolve.setOnClickListener(v -> {
            MartianEvent.post(new ResolveEvent(true));
        });
        holder.unresolved.setOnClickListener(v -> {
            MartianEvent.post(new ResolveEvent(false));
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The item is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.c_ct_item_assistant_text, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EmojiTextView content;
        TextView sendTopic;
        TextView change;
        LinearLayout bottomLayout;
        LinearLayout choiceLayout;
        RelativeLayout bubbleFeedback;
        ImageView resolve;
        ImageView unresolved;
        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_chatcontent);
            sendTopic = itemView.findViewById(R.id.send_topic);
            change = itemView.findViewById(R.id.change);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            choiceLayout = itemView.findViewById(R.id.choice_layout);
            bubbleFeedback = itemView.findViewById(R.id.bubble_feedback);
            resolve = itemView.findViewById(R.id.resolve);
            unresolved = itemView.findViewById(R.id.unresolved);
        }
    }

}
