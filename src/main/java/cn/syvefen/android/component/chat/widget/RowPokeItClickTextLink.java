/*
 * Renders a centered poke notice whose text may end in an edit link. bind parses the JSON content
 * of the message into PokeItClickTextBean and appends its content. When settingContent is present,
 * it also appends an edit icon and then settingContent in the accent color. Tapping the icon or
 * the link opens the poke-word dialog with actionDesc. showChatModifyPokeItDialog shows that
 * dialog only inside ConversationActivity and logs a click event.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.dialog.ChatModifyPokeItDialog;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RowPokeItClickTextLink extends AbsChatSingleItem<RowPokeItClickTextLink.ViewHolder> {

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_poke_it_click_text;
    }

    @SuppressLint("CheckResult")
    private void bind(ImMessage imMessage, ViewHolder holder) {
        // With no chat message, no content or no displayable bean content, bind returns early and
        // the row keeps its previous text.
        if (imMessage.getChatMessage() == null) {
            return;
        }
        JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        if (TextUtils.isEmpty(jsonMsg.content)) {
            return;
        }
        PokeItClickTextBean pokeItClickTextBean = GsonUtils.jsonToEntity(jsonMsg.content, PokeItClickTextBean.class);
        if (pokeItClickTextBean == null || TextUtils.isEmpty(pokeItClickTextBean.content)) {
            return;
        }
        //处理文案 ，富文本
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(pokeItClickTextBean.content);
        if (!TextUtils.isEmpty(pokeItClickTextBean.settingContent)) {
            // Placeholder characters that the icon span covers; their length fixes where the icon
            // span ends.
            String icTipStr = "[ic]";
            // For example, content of 9 characters puts the icon on [9,13), and a settingContent
            // of 3 characters then lands on [13,16).
            int oldEndTip = pokeItClickTextBean.content.length();
            int newEndTip = oldEndTip + icTipStr.length();
            spannableStringBuilder.append(icTipStr);
            Drawable drawableCompat = ContextCompat.getDrawable(context, R.drawable.c_ct_icon_edit);
            // The icon is a 13 dp square; 6 dp and 2 dp are passed to CenterMarginImageSpan
            // alongside it.
            drawableCompat.setBounds(0, 0, dpToPx(13), dpToPx(13));
            spannableStringBuilder.setSpan(new CenterMarginImageSpan(drawableCompat, dpToPx(6), dpToPx(2)), oldEndTip, newEndTip, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Makes the icon itself tappable, opening the same dialog as the text link.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showChatModifyPokeItDialog(pokeItClickTextBean.actionDesc);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Drops the underline that ClickableSpan draws by default.
                    ds.setUnderlineText(false);
                }
            }, oldEndTip, newEndTip, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int oldEnd = newEndTip + pokeItClickTextBean.settingContent.length();
            spannableStringBuilder.append(pokeItClickTextBean.settingContent);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showChatModifyPokeItDialog(pokeItClickTextBean.actionDesc);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, newEndTip, oldEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Colors only the settingContent range, not the icon or the main content.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_s_01)), newEndTip, oldEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.text.setLinksClickable(true);
        // LinkMovementMethod routes taps on the text to its ClickableSpans; without it the spans
        // do not receive clicks.
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        holder.text.setText(spannableStringBuilder);
    }

    /**
     * Needs the row's context to be ConversationActivity, because its conversation fragment hosts
     * the dialog; in any other context a tap does nothing.
     */
    private void showChatModifyPokeItDialog(String actionDesc){
        if(context != null && context instanceof ConversationActivity){
            // The dialog is shown in the conversation fragment's child fragment manager under the
            // tag ModifyPokeIt.
            ChatModifyPokeItDialog.newInstance(actionDesc).show(((ConversationActivity) context).getConversationFragment().getChildFragmentManager(),"ModifyPokeIt");

            // The click event is logged only when the dialog is actually shown.
            RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_SetPokeWord", new HashMap<>());
        }
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage imMessage, int p1, List<Object> p2) {
        bind(imMessage, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holds only the notice's text view, looked up once when the holder is created.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
        }
    }

    /**
     * 戳戳设置可点击的文本对象
     */
    public static class PokeItClickTextBean implements Serializable {
        /**
         * 覆盖消息文案
         */
        public String content;
        /**
         * 设置我的戳戳UI文案
         */
        public String settingContent;
        /**
         * 对方收到的消息文案
         */
        public String actionDesc;
    }


}
