/*
 * Renders a one-row social score tip: the JSON content is parsed into CommonTipTextBean, and the
 * title is shown followed by two spaces and the link text. A TextUrlClick span carrying the bean's
 * url covers the link part. It uses the same layout as RowTextWarning, and bindView1 passes each
 * message to bind.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.CommonTipTextBean;
import cn.syvefen.android.component.chat.view.TextUrlClick;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * @Description 社交评分提示 单行会话 文字+超链接
 */
public class RowTextSocialScoreTip extends AbsChatSingleItem<RowTextSocialScoreTip.ViewHolder> {

    @SuppressLint("CheckResult")
    private void bind(@NonNull ImMessage message, ViewHolder viewHolder) {
        // Missing message or empty content returns without touching the text view.
        if (message.getChatMessage() == null) {
            return;
        }
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        if (msg == null || TextUtils.isEmpty(msg.content)) {
            return;
        }
        CommonTipTextBean bean = GsonUtils.jsonToEntity(msg.content, CommonTipTextBean.class);
        if (!TextUtils.isEmpty(bean.getUrlText())) {
            int urlLen = bean.getUrlText().length();
            StringBuilder builder = new StringBuilder(bean.getTitle());
            builder.append("  ");
            builder.append(bean.getUrlText());

            // Measured back from the end. For example, title "Score" and urlText "View" give a
            // joined length of 11, so the span covers [7, 11).
            int start = builder.length() - urlLen;
            int end = builder.length();

            SpannableStringBuilder spannableString = new SpannableStringBuilder(builder.toString());
            spannableString.setSpan(new TextUrlClick(bean.getUrl()), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.text.setText(spannableString);
            // Needed so that taps on the text reach the ClickableSpan instances in it.
            viewHolder.text.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Without link text, only the title is shown.
            viewHolder.text.setText(bean.getTitle());
        }
    }


    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_warning;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        bind(message, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its enclosing item.
     */
    class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
        }
    }
}
