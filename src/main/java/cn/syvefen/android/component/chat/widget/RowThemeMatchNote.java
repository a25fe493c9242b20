/*
 * Shows a theme-day match note as a chat row. It parses the message's JSON into a ThemeMatchBean
 * and builds a single SpannableString from its content. An icon replaces the last character, and a
 * coloured, clickable tail covers the last few characters. Tapping the tail either hands the
 * message to the re-edit listener or opens the theme-day H5 page, depending on status. A click
 * event is recorded either way.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.ThemeMatchBean;
import cn.syvefen.android.square.post.input.span.CenterImageSpan;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 主题日匹配提示灰条
 */
public class RowThemeMatchNote extends AbsChatSingleItem<RowThemeMatchNote.ViewHolder> {
    private final ImUserBean toUser;

    /**
     * Receives the re-edit tap when status is 1. It may be null, so the click handler checks it
     * before use.
     */
    private final PromptText.BubbleClickListener bubbleClickListener;
    public RowThemeMatchNote(ImUserBean toUser, PromptText.BubbleClickListener bubbleClickListener) {
        this.toUser = toUser;
        this.bubbleClickListener = bubbleClickListener;
    }


    /**
     * Leaves the holder untouched when the message has no JSON content. Otherwise bind decodes the
     * JSON on every bind and sets both the text and the movement method.
     */
    private void bind(final ImMessage baseChatMessage, RowThemeMatchNote.ViewHolder holder) {
        final JsonMsg chatMessage = (JsonMsg) baseChatMessage.getChatMessage().getMsgContent();
        if (chatMessage == null || chatMessage.content == null) {
            return;
        }
        ThemeMatchBean themeMatchBean = GsonUtils.jsonToEntity(chatMessage.content, ThemeMatchBean.class);
        // 可点击的末尾文字长度
        int length = themeMatchBean.getStatus() == 1 ? 11 : 6;

        // Spans and text are applied only when the icon resolves. A null drawable leaves the
        // TextView unchanged.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.c_ct_icon_chat_fraud);
        if (drawable != null) {
            // Fixes the icon at 10dp square, so CenterImageSpan has bounds to measure and draw
            // with.
            drawable.setBounds(0, 0, dpToPx(10), dpToPx(10));

            CenterImageSpan span = new CenterImageSpan(drawable);
            SpannableString s = new SpannableString(themeMatchBean.getContent());

            // The icon is drawn in place of the content's last character, so that character sits
            // inside the coloured, clickable range as well.
            s.setSpan(span, s.length() - 1, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_s_01)), s.length() - length,
                    s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NotNull View widget) {
                    if (themeMatchBean.getStatus() == 1) {
                        if (bubbleClickListener != null) {
                            bubbleClickListener.onReEditClick(widget, baseChatMessage);
                        }
                    } else {
                        RingRouter.instance().route("/H5/H5Activity")
                                .withString("url", Const.H5URL.ACTIVITY_THEME_DAY)
                                .withBoolean("isShare", false).navigate();
                    }
                    // The tracked value is status plus one, added as an int before being turned
                    // into a string. Status 1 sends "2", and status 0 sends "1".
                    PlatformUBTRecorder.onClickEvent("theme_day_textload_click", "int", themeMatchBean.getStatus() + 1 + "");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Keeps the link colour set by the ForegroundColorSpan but removes the default
                    // underline.
                    ds.setUnderlineText(false);
                }
            }, s.length() - length, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.text.setText(s);
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
            holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public int getSingleItemLayout() {
        return R.layout.c_ct_item_theme_match_note;
    }

    @Override
    protected void bindView1(RowThemeMatchNote.ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder);
    }

    @NonNull
    @Override
    public RowThemeMatchNote.ViewHolder onCreateViewHolder(@NonNull View rootView) {
        return new RowThemeMatchNote.ViewHolder(rootView);
    }


    /**
     * Holds the single TextView that receives the spanned note.
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
        }
    }
}
