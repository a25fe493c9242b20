/*
 * Binds AssistantMessage items to a sent-message row. A message with text shows it in the bubble.
 * An audio record whose content is still empty hides the bubble and loops a Lottie loading
 * animation instead. The edit-again link appears only for audio records at the second-to-last
 * adapter position, and clicking it posts an EditContentEvent. ViewHolder looks up its four views
 * once when it is created.
 */
package cn.syvefen.android.component.chat.widget;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.setting.assistant.bean.AssistantMessage;
import cn.syvefen.android.component.setting.assistant.event.EditContentEvent;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.belnonor.lightadapter.multiType.ItemProvider;
import com.vanniktech.emoji.EmojiTextView;

@ClassExposed
public class SendText extends ItemProvider<AssistantMessage, SendText.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull AssistantMessage assistantMessage) {
        viewHolder.content.setText(assistantMessage.content);
        // Loading is shown only while an audio record has no transcribed text yet; a plain text
        // message with empty content still shows an empty bubble.
        boolean showLoading = assistantMessage.isAudioRecord && TextUtils.isEmpty(assistantMessage.content);
        // Second-to-last means getItemCount() minus 2, so with 5 items only position 3 can show
        // the link.
        viewHolder.editAgain.setVisibility(assistantMessage.isAudioRecord && viewHolder.getAdapterPosition() == getAdapter().getItemCount() - 2 ? View.VISIBLE : View.GONE);
        viewHolder.bubble.setVisibility(showLoading ? View.GONE : View.VISIBLE);
        viewHolder.audioInput.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        if (showLoading) {
            viewHolder.audioInput.setImageAssetsFolder("input_assistant_loading/");
            viewHolder.audioInput.setRepeatCount(ValueAnimator.INFINITE);
            viewHolder.audioInput.setAnimation(R.raw.c_ct_input_assistant_loading);
            viewHolder.audioInput.playAnimation();
        }
        viewHolder.editAgain.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row is bound, so it
            // reflects rows moved since binding; RecyclerView reports NO_POSITION (-1) for a
            // holder that is no longer attached to a position.
            MartianEvent.post(new EditContentEvent(viewHolder.getAdapterPosition()));
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.c_ct_item_assistant_send, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EmojiTextView content;
        TextView editAgain;
        RelativeLayout bubble;
        LottieAnimationView audioInput;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_chatcontent);
            editAgain = itemView.findViewById(R.id.edit_again);
            bubble = itemView.findViewById(R.id.bubble);
            audioInput = itemView.findViewById(R.id.audio_inputting);
        }
    }
}
