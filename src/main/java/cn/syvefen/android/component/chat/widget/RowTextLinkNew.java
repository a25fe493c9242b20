/*
 * Renders the same tip bean as RowTextLink, but places the link inline in a single TextView: the
 * title, two spaces, then the link text, with a TextAgreementClick span that receives the bean's
 * type. bindView1 passes each message to bind, and the head image is shown only for the
 * BUZZ_LICIT_GUIDE type when a link is present.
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

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.CommonTiTypeEnum;
import cn.syvefen.android.component.chat.bean.CommonTipTextBean;
import cn.syvefen.android.component.chat.view.TextAgreementClick;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * 单行会话 文字+超链接
 *
 */
public class RowTextLinkNew extends AbsChatSingleItem<RowTextLinkNew.ViewHolder> {

    public RowTextLinkNew() {
    }

    @SuppressLint("CheckResult")
    private void bind(@NonNull ImMessage message, ViewHolder viewHolder) {
        // Missing message or empty content returns before any view is touched, leaving the row as
        // last bound.
        if (message.getChatMessage() == null) {
            return;
        }
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        if (msg == null || TextUtils.isEmpty(msg.content)) {
            return;
        }
        CommonTipTextBean bean = GsonUtils.jsonToEntity(msg.content, CommonTipTextBean.class);
        if (!TextUtils.isEmpty(bean.getUrlText())) {
            // The link's length is taken before joining, so the span range can be measured back
            // from the end of the joined text.
            int urlLen = bean.getUrlText().length();
            StringBuilder builder = new StringBuilder(bean.getTitle());
            builder.append("  ");
            builder.append(bean.getUrlText());

            // For example, title "Hi" and urlText "Go" give "Hi  Go" of length 6, so start = 6 - 2
            // = 4 and end = 6, covering only "Go".
            int start = builder.length() - urlLen;
            int end = builder.length();


            SpannableStringBuilder spannableString = new SpannableStringBuilder(builder.toString());
            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end would extend the span and
            // text inserted at the start would not. The text is not edited after this point.
            spannableString.setSpan(new TextAgreementClick(bean.getType()), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.text.setText(spannableString);
            // LinkMovementMethod passes taps on the text to the ClickableSpan instances inside it;
            // without it, tapping the link part would do nothing.
            viewHolder.text.setMovementMethod(LinkMovementMethod.getInstance());
            // The head is shown here only for the guide type; a no-link row hides it below.
            if (CommonTiTypeEnum.BUZZ_LICIT_GUIDE.getType().equals(bean.getType())) {
                viewHolder.imgHead.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgHead.setVisibility(View.GONE);
            }
        } else {
            // Without link text, only the title is shown and the head image is hidden.
            viewHolder.text.setText(bean.getTitle());
            viewHolder.imgHead.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_link_new;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        bind(message, holder);
    }

    public interface onBuzzLicitGuideListener {
        void showBuzzLicitGuideView();
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Looks up the text and head views by id once, when the holder is created.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        ImageView imgHead;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
            imgHead = obtainView(R.id.img_head);
        }
    }
}
