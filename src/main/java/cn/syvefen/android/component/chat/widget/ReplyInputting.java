/*
 * Provides the list row for an assistant message still being composed. Every bound row plays a
 * Lottie loading animation, whatever the item's data.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.setting.assistant.bean.AssistantMessage;

import com.airbnb.lottie.LottieAnimationView;
import com.belnonor.lightadapter.multiType.ItemProvider;

@ClassExposed
public class ReplyInputting extends ItemProvider<AssistantMessage, ReplyInputting.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AssistantMessage item) {
        // The image assets folder is set before the animation, so any images the animation uses
        // resolve from input_chat_loading/. The animation restarts on every bind.
        holder.loadingView.setImageAssetsFolder("input_chat_loading/");
        holder.loadingView.setAnimation(R.raw.c_ct_input_chat_loading);
        holder.loadingView.playAnimation();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new ViewHolder(inflater.inflate(R.layout.c_ct_item_assistant_inputting, container, false));
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        LottieAnimationView loadingView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.loading);
        }
    }
}
