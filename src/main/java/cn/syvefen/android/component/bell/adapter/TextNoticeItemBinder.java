/*
 * Binds a Notice to a list row that shows its text, an optional colored tappable button text, and
 * a formatted creation time. Tapping the button text resolves the notice by its current adapter
 * position. It then marks the notice read in the database on the IO thread and in memory,
 * refreshes the row, and opens an H5 page when the notice's extension JSON carries a non-empty
 * URL. A long press on the row or on the text sends the notice to the handler's deleteItem.
 */
package cn.syvefen.android.component.bell.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJson;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.TypeCallBack;
import cn.syvefen.android.component.bell.newnotice.NewNoticeHandler;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.SPUtils;

import java.util.List;

class TextNoticeItemBinder extends BaseTypeAdapter.AdapterBinder<Notice, TextNoticeItemBinder.VHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.c_bl_item_txt_notice;
    }

    /**
     * Fetched once when the binder is built and shared by every row's tap callback, which only
     * writes through it from the IO thread.
     */
    private NoticeDao noticeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao();
    /**
     * Receives the long-press delete for whichever notice the pressed row was last bound to.
     */
    private NewNoticeHandler mOperate;

    public TextNoticeItemBinder(NewNoticeHandler mOp) {
        mOperate = mOp;
    }

    static class VHolder extends EasyViewHolder {
        /**
         * Holds the notice text with the button span appended, so taps on that span land here.
         */
        private TextView content = obtainView(R.id.content);
        private TypeCallBack<Integer> mTypeCallBack;

        /**
         * Null parts become empty strings. If the button text is empty, the combined string equals
         * the content and is returned with no spans. For example, content "Hi" and button "Go"
         * give "HiGo", and both spans cover indices 2 to 4, so only "Go" is colored and clickable.
         */
        private SpannableString getText(String noticeContent, String buttonText) {
            if (noticeContent == null) {
                noticeContent = "";
            }
            if (buttonText == null) {
                buttonText = "";
            }
            SpannableString ss = new SpannableString(noticeContent + buttonText);
            // Equal lengths mean the button text was empty, so there is nothing to color or make
            // clickable.
            if (noticeContent.length() == ss.length()) {
                return ss;
            }
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Uses the holder's current adapter position rather than a captured one, so
                    // the callback reads the row shown now after rows move. NO_POSITION (-1)
                    // while the row is being removed is ignored.
                    int position = VHolder.this.getAdapterPosition();
                    if (position < 0) {
                        return;
                    }
                    // The callback comes from onCreateViewHolder and receives the position, not
                    // the notice, so the list entry is looked up at tap time.
                    mTypeCallBack.invoke(position);
                }
            };
            // The night-mode preference is read on every call, so a change shows up the next time
            // a row is bound.
            int color = SPUtils.getBoolean(R.string.sp_night_mode) ? Color.parseColor("#20A6AF") : Color.parseColor("#25D4D0");
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the button range outside
            // the color and click spans.
            ss.setSpan(new ForegroundColorSpan(color), noticeContent.length(), ss.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(cs, noticeContent.length(), ss.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }

        private void setData(Notice notice) {
            // Read and unread notices get different text colors. The color is set on every bind
            // because holders are reused for other notices.
            int noticeColor = notice.read ? R.color.color_s_18 : R.color.color_s_03;
            content.setTextColor(ContextCompat.getColor(itemView.getContext(), noticeColor));
            // Defaults to empty so a notice without extension JSON renders only its content, with
            // no clickable part.
            String buttonText = "";
            NoticeExtJson noticeExtJson = notice.noticeExtJson;
            if (noticeExtJson != null) {
                buttonText = noticeExtJson.buttonText;
            }
            content.setText(getText(notice.content, buttonText));
            // The time view is looked up and forced visible on each bind, so a reused holder
            // always shows the time.
            TextView tvNoticeTime = obtainView(R.id.tv_notice_time);
            tvNoticeTime.setVisibility(View.VISIBLE);
            tvNoticeTime.setText(DateUtils.getNoticeTimeStampString(notice.createTime));
        }

        private VHolder(@NonNull View itemView, TypeCallBack<Integer> ca) {
            super(itemView);
            // Without a movement method the ClickableSpan never receives taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            // With a movement method set, the text view consumes touches itself, so its long press
            // is forwarded to the row to reach the delete listener from bindItemClickListener.
            content.setOnLongClickListener(v -> itemView.performLongClick());
            mTypeCallBack = ca;
        }

    }

    @Override
    public void bindItemClickListener(VHolder holder, Notice item, int position) {
        // Base click handling runs first, and then the row's long-press listener is replaced for
        // this item.
        super.bindItemClickListener(holder, item, position);
        // The lambda captures this item, so a reused holder deletes whatever it was bound to most
        // recently. Returning true consumes the long press.
        holder.itemView.setOnLongClickListener(v -> {
            mOperate.deleteItem(item);
            return true;
        });
    }

    @Override
    public void bindView(@NonNull VHolder holder, @NonNull Notice notice, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so partial updates such as notifyItemChanged(p) cause a full
        // rebind through setData.
        holder.setData(notice);
    }

    @Override
    public VHolder onCreateViewHolder(View root) {
        // The callback gets the adapter position p and casts the entry at p to Notice, so the data
        // list must hold a Notice at every position this binder renders.
        return new VHolder(root, p -> {
            Notice notice = (Notice) getDataList().get(p);
            // The database write runs off the main thread, while the in-memory flag is set at once
            // so the rebind from notifyItemChanged shows the read color without waiting for the
            // write.
            AsyncHelper.runOnIOThread(() -> noticeDao.setIdNotice(notice.id, true));
            notice.read = true;
            getAdapter().notifyItemChanged(p);
            // The H5 page is opened only when extension JSON exists and its h5Url is non-empty. A
            // button tap without a URL still marks the notice read.
            if (notice.noticeExtJson != null && !TextUtils.isEmpty(notice.noticeExtJson.h5Url)) {
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(notice.noticeExtJson.h5Url, null)).navigate();
            }
        });
    }

}
