/*
 * Shows a single-row reach-strategy message. The JSON content is parsed into a
 * GameReachStrategyTextBean and its title is shown. When link text is present, it is appended
 * after two spaces, made clickable through a TextReachStrategyClick span, and an icon is loaded
 * beside it. Every bind of a message that has a chat message also records an exposure event.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.GameReachStrategyTextBean;
import cn.syvefen.android.component.chat.view.TextReachStrategyClick;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 接触攻略
 *
 */
public class RowGameReachStrategy extends AbsChatSingleItem<RowGameReachStrategy.ViewHolder> {


    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
     /**
      * These field initializers run after the super constructor has stored itemView, so both views
      * are looked up once per holder.
      */
     TextView text=obtainView(R.id.text);
     ImageView imgHead=obtainView(R.id.img_head);
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_game_reach_strategy;
    }

    @SuppressLint("CheckResult")
    private void bind(ImMessage message, ViewHolder viewHolder) {
        if (message.getChatMessage() != null){
            JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            if (!TextUtils.isEmpty(jsonMsg.content)) {
                GameReachStrategyTextBean bean = GsonUtils.jsonToEntity(jsonMsg.content, GameReachStrategyTextBean.class);
                // An empty urlText means a plain title with no icon; otherwise the link text is
                // spliced in after the title.
                if (!TextUtils.isEmpty(bean.getUrlText())){
                    int length = bean.getUrlText().length();
                    StringBuilder s = new StringBuilder(bean.getTitle());
                    s.append("  ");
                    s.append(bean.getUrlText());
                    // The span covers exactly the appended link text. For example, title "Tips"
                    // and urlText "Go" build "Tips  Go" (length 8), so the span runs from 6 to 8.
                    int startIndex = s.length() - length;
                    int endIndex = s.length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(s.toString());
                    // The link stays grey unless canClick is true, in which case the bean's own
                    // color is used. The color, message.to and the message all go to the click
                    // span.
                    String colorStr = "#BABABA";
                    if (bean.getCanClick()){
                        colorStr = bean.getUrlColor();
                    }
                    TextReachStrategyClick reachStrategyClick = new TextReachStrategyClick(colorStr, message.to, message);
                    builder.setSpan(reachStrategyClick, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolder.text.setText(builder);
                    // Without LinkMovementMethod the TextView does not route touches to the
                    // clickable span.
                    viewHolder.text.setMovementMethod(LinkMovementMethod.getInstance());
                    Glide.with(viewHolder.itemView.getContext()).load(bean.getIcon()).into(viewHolder.imgHead);
                }else {
                    viewHolder.text.setText(bean.getTitle());
                    // Clearing the icon stops a recycled row from keeping the image of the message
                    // it showed before.
                    Glide.with(viewHolder.itemView.getContext()).clear(viewHolder.imgHead);
                }
            }
            // The event fires whenever a chat message exists, including when its content is empty
            // and nothing was bound.
            PlatformUBTRecorder.onExposureEvent("Fistguessingtouch_Exp");
        }

    }


    @Override
    protected void bindView1(@NonNull ViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
        bind(message, viewHolder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }
}
