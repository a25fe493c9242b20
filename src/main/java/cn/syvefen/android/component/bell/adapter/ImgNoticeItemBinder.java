/*
 * Binds list rows that show notice text, a small thumbnail and a time. VHolder draws a Notice and
 * passes taps on the text or thumbnail to a callback as the adapter position. The binder's
 * callback marks the notice read, in the database on an IO thread and in memory, refreshes the row
 * and starts the notice's jump intent when there is one. A long press on the row, or on its text
 * or image through performLongClick, asks NewNoticeHandler to delete the notice.
 */
package cn.syvefen.android.component.bell.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.TypeCallBack;
import cn.syvefen.android.component.bell.newnotice.NewNoticeHandler;
import cn.syvefen.android.component.bell.newnotice.NoticeJumpHelper;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.lib.basic.utils.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

class ImgNoticeItemBinder extends BaseTypeAdapter.AdapterBinder<Notice, ImgNoticeItemBinder.VHolder> {
    private NoticeDao noticeDao;

    {
        // Runs before the constructor body, so each binder fetches the DAO once.
        noticeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao();
    }

    private NewNoticeHandler mOperate;

    public ImgNoticeItemBinder(NewNoticeHandler mOperate) {
        this.mOperate = mOperate;
    }

    @Override
    public int getItemLayout() {
        return R.layout.c_bl_item_img_notice;
    }

    @Override
    public void bindItemClickListener(VHolder holder, Notice dt, int position) {
        super.bindItemClickListener(holder, dt, position);
        holder.itemView.setOnLongClickListener(v -> {
            mOperate.deleteItem(dt);
            return true;
        });
    }

    @Override
    public void bindView(@NonNull VHolder holder, @NonNull Notice dt, int position, @NonNull List<Object> payloads) {
        holder.setData(dt);
    }

    @Override
    public VHolder onCreateViewHolder(View itemView) {
        return new VHolder(itemView, integer -> {
            // The adapter position is used as an index into getDataList, so list order and adapter
            // positions must match.
            Notice notice = getDataList().get(integer);
            AsyncHelper.runOnIOThread(() -> noticeDao.setIdNotice(notice.id, true));
            // The database write is asynchronous. Setting the flag in memory at once lets
            // notifyItemChanged redraw the row in the read color without waiting for it.
            notice.read = true;
            getAdapter().notifyItemChanged(integer);

            //解析点击事件
            if (notice.noticeExtJson != null) {
                Intent intent = NoticeJumpHelper.getInstance().getJumpLaunchIntent(notice, notice.noticeExtJson.linkType);
                if (intent != null) {
                    // setFlags replaces any flags already on the intent with only
                    // FLAG_ACTIVITY_CLEAR_TOP.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }

        });
    }


    static class VHolder extends EasyViewHolder implements View.OnClickListener {
        /**
         * 48dp in pixels from the system display metrics, used as both the requested width and
         * height of the image URL; at density 3.0 this is 144.
         */
        private int imgWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                Resources.getSystem().getDisplayMetrics());

        /**
         * These initializers run after super(itemView) and before the constructor body, so the
         * views exist when the listeners are attached.
         */
        TextView content = (TextView) obtainView(R.id.content);
        ImageView imgView = obtainImageView(R.id.img);

        private TextView mNoticeTime = (TextView) obtainView(R.id.tv_notice_time);
        private TypeCallBack<Integer> mCallBack;

        private VHolder(@NonNull View itemView, TypeCallBack<Integer> callBack) {
            super(itemView);
            this.mCallBack = callBack;
            content.setOnClickListener(this);
            imgView.setOnClickListener(this);
            content.setOnLongClickListener(v -> itemView.performLongClick());
            imgView.setOnLongClickListener(v -> itemView.performLongClick());
        }

        private void loadImage(Notice item) {
            if (item.attachmentsModel == null) {
                // INVISIBLE rather than GONE keeps the thumbnail's space, so the text does not
                // shift.
                imgView.setVisibility(View.INVISIBLE);
                return;
            }

            // Holders are reused, so the alpha is reset on each bind.
            imgView.setAlpha(1f);
            RequestBuilder<Bitmap> load = Glide.with(imgView)
                    .asBitmap();
            // Types other than these three leave the view's visibility and image as they were from
            // the last binding.
            switch (item.attachmentsModel.type) {
                case IMAGE:
                    imgView.setVisibility(View.VISIBLE);
                    load.load(item.attachmentsModel.getImageUrl(imgWidth, imgWidth)).into(imgView);
                    break;

                case VIDEO:
                    imgView.setVisibility(View.VISIBLE);
                    load.load(item.attachmentsModel.getVideoFstPreviewImg()).into(imgView);
                    break;

                case AUDIO:
                    imgView.setVisibility(View.VISIBLE);
                    // Shows the voice icon unless the notice is a FOLLOWEE_PUBLISH_POST whose push
                    // text contains "共创"; in that case the view is visible but nothing is loaded
                    // into it.
                    if (!item.type.equals(NoticeType.FOLLOWEE_PUBLISH_POST) || !item.push.contains("共创")) {
                        load.load(R.drawable.c_bl_icon_small_voice).into(imgView);
                    }
                    break;
            }
        }

        private void setData(Notice data) {
            // When content is null, nothing on the row is updated.
            if (data.content == null) {
                return;
            }
            // Read notices use color_s_18 and unread ones use color_s_03.
            int color = data.read ? R.color.color_s_18 : R.color.color_s_03;
            content.setTextColor(ContextCompat.getColor(itemView.getContext(), color));
            content.setText(data.content);
            loadImage(data);

            mNoticeTime.setVisibility(View.VISIBLE);
            mNoticeTime.setText(DateUtils.getNoticeTimeStampString(data.createTime));
        }

        public Context getContext() {
            return itemView.getContext();

        }

        @Override
        public void onClick(View v) {
            // Only the text and the image register this listener; other views are ignored.
            if (v != content && v != imgView) {
                return;
            }
            if (mCallBack == null) {
                return;
            }
            // This can be NO_POSITION (-1) while the row is being removed; such taps are ignored
            // so the list lookup in the callback stays valid.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            mCallBack.invoke(position);
        }


    }
}
