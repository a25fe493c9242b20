/*
 * Shows an image message in a chat row by sizing the image view from the image's stored width and
 * height, loading the local file or the CDN url through Glide, and tracking upload progress.
 * onViewHolderCreated must run before bind, because it fills the three pixel sizes that setParams
 * picks from. Each bind wraps the recycled holder in a new ViewHolder, sets the view size, and
 * starts the load with a placeholder of that same size. It also registers an upload callback under
 * the message id, which drives the progress bar until it reaches 100. Bubble taps hand the remote
 * image url to the OnBubbleClickListener.
 */
package cn.syvefen.android.component.chat.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.view.ProgressBarView;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import logging.Logger2;


public class RowImage extends SimpleRowChatDualLayoutItem {
    /**
     * Receives image taps from onBubbleClick. It may be null, and then taps reach only the
     * superclass.
     */
    private OnBubbleClickListener onBubbleClickListener;
    /**
     * There is one shared placeholder per row instance. It only gives the color of each bind's own
     * placeholder.
     */
    private ShapeDrawable placeholder;

    /**
     * Pixel equivalents of 135, 180 and 101 dp, filled in by onViewHolderCreated. They stay 0
     * until then, and setParams would then size every image as 0.
     */
    private int measure135;

    private int measure180;

    private int measure101;

    public RowImage(@Constraint int constraint, Activity activity, OnBubbleClickListener onBubbleClickListener, ImUserBean user, OnRowChatItemClickListener listener) {
        super(constraint, user, listener);
        this.onBubbleClickListener = onBubbleClickListener;
        placeholder = new ShapeDrawable(new RectShape());
        placeholder.getPaint().setColor(Color.parseColor("#eeeeee"));
    }

    private void bind(ViewHolder holder, ImMessage message) {
        // Any exception, such as the content not being an ImgMsg, is caught and only its message
        // is logged. The row keeps whatever steps finished before it.
        try {
            ImgMsg msgObject = ((ImgMsg) message.getChatMessage().getMsgContent());
            // 设置尺寸
            int[] wh;
            // A width or height of 0 or less falls back to a 1:1 ratio, which setParams turns into
            // a measure180 square.
            if (msgObject.imageW > 0 && msgObject.imageH > 0)
                wh = setParams(msgObject.imageW, msgObject.imageH, holder);
            else
                wh = setParams(1, 1, holder);

            // The read mark is hidden for every image row.
            holder.txtReadMark.setVisibility(View.GONE);

            // Drops the previous row's bitmap before the new load starts on this recycled view.
            holder.imageView.setImageBitmap(null);

            String urlForImage;
            // A non-empty local path wins over the remote url. Only the remote url is passed
            // through CDNSwitchUtils.preHandleUrl.
            if (TextUtils.isEmpty(msgObject.imageLocalPath)) {
                urlForImage = CDNSwitchUtils.preHandleUrl(msgObject.imageUrl);
            } else {
                urlForImage = msgObject.imageLocalPath;
            }

            // 加载图片
            loadImage(holder, urlForImage, wh, msgObject);
            holder.imageView.showMask(false);
            // The callback is stored under the message id and holds this bind's wrapper, so upload
            // progress updates the progress bar in this holder.
            uploadCallBackMap.put(message.getMsgId(), new UploadCallBackInner(holder, message));
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
    }

    /**
     * Builds a new placeholder in the shared placeholder's color on every call, so each row holds
     * its own instance with its own size.
     */
    private Drawable createPlaceholder(int w, int h) {
        ShapeDrawable rowPlaceholder = new ShapeDrawable(new RectShape());
        rowPlaceholder.getPaint().setColor(placeholder.getPaint().getColor());
        rowPlaceholder.setIntrinsicHeight(h);
        rowPlaceholder.setIntrinsicWidth(w);
        return rowPlaceholder;
    }

    /**
     * Center-crops into the size that setParams already put on the view. The placeholder takes its
     * width and height from wh, so the row keeps its size while loading.
     */
    private void loadImage(final ViewHolder holder, String url, final int[] wh, ImgMsg message) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(createPlaceholder(wh[0], wh[1]))
                .addListener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        try {
                            // Only the root causes are checked. A 404 or 403 HTTP status in any of
                            // them is treated as an expired file.
                            if (e != null && !ListUtils.isEmpty(e.getRootCauses())) {
                                List<Throwable> t = e.getRootCauses();
                                for (Throwable th : t) {
                                    if (th instanceof HttpException && (((HttpException) th).getStatusCode() == 404 || ((HttpException) th).getStatusCode() == 403)) {
                                        // The view is resized to a 110 dp square, replacing the
                                        // size setParams gave it. The expired-file icon is scaled
                                        // to the same pixel size.
                                        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams();
                                        param.height = Dp2pxUtils.dip2px(110);
                                        param.width = Dp2pxUtils.dip2px(110);
                                        holder.imageView.setLayoutParams(param);

                                        BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.icon_image_file_expired);
                                        Bitmap bitmap = Bitmap.createScaledBitmap(drawable.getBitmap(), Dp2pxUtils.dip2px(110), Dp2pxUtils.dip2px(110), false);
                                        holder.imageView.setImageBitmap(bitmap);
                                        // Returning true tells Glide the failure is handled, so
                                        // Glide skips the target's own failure handling and the
                                        // icon stays in place.
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // Any other failure, or an exception while handling one, ends here with
                        // false, and Glide's normal failure handling follows.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable on the view as usual.
                        return false;
                    }
                }).into(holder.imageView);
    }

    /**
     * 设置尺寸
     *
     * @param w w
     * @param h h
     * @return 尺寸
     */
    private int[] setParams(int w, int h, ViewHolder holder) {
        int height = 0;
        int width = 0;
        // Exact float matches pick fixed sizes. For example, 1920x1080 gives 1920f/1080f, which is
        // the same float as 16f/9f, so the view becomes measure180 wide and measure101 tall. A
        // ratio that differs even slightly falls to the proportional branches below.
        float tmp = (float) w / (float) h;
        if (tmp == 1f) {
            width = measure180;
            height = measure180;
        } else if (tmp == (16f / 9f)) {
            width = measure180;
            height = measure101;
        } else if (tmp == (9f / 16f)) {
            width = measure101;
            height = measure180;
        } else if (tmp == (4f / 3f)) {
            width = measure180;
            height = measure135;
        } else if (tmp == (3f / 4f)) {
            width = measure135;
            height = measure180;
        } else if (h > w) {
            // 竖着图片，高不超过 measure180，宽根据高等比缩放
            height = h;
            // Portrait example at density 2, where measure180 is 360: for 300x600, the height of
            // 600 is capped to 360 and the width is 300*360/600 = 180. That is above the 50 dp
            // floor of 100 px, so the view is 180x360. Smaller images are not enlarged: 100x200
            // stays 100x200.
            if (height > measure180) height = measure180;
            // The floor can break the ratio. For 40x2000, the height is capped at 360 and the
            // width 40*360/2000 = 7 is raised to 100 px.
            width = (int) (w * height / (float) h);
            if (width <= ScreenUtils.dpToPx(50))
                width = (int) ScreenUtils.dpToPx(50);
        } else if (h < w) {
            // 横着图片，宽不超过 measure180，高根据宽等比缩放
            width = w;
            // Landscape mirrors the portrait case: the width is capped at measure180, the height
            // is scaled from it, and the same 50 dp floor applies.
            if (width > measure180) width = measure180;
            height = (int) (h * width / (float) w);
            if (height <= ScreenUtils.dpToPx(50))
                height = (int) ScreenUtils.dpToPx(50);
        }
        // The layout params are changed in place and set back so the new size takes effect. The
        // size is returned as width, then height, for the placeholder.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams();
        param.height = height;
        param.width = width;
        holder.imageView.setLayoutParams(param);
        return new int[]{width, height};
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_row_picture;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_row_picture;
    }

    @Override
    protected View getSendProgressBar(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.c_ct_item_chat_message_send_progress_lottie, parent, false);
        // 进度条对齐到图片容器
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.startToStart = R.id.container;
        layoutParams.endToEnd = R.id.container;
        layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.topToTop = R.id.container;
        layoutParams.bottomToBottom = R.id.container;
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage message, int position, List payloads) {
        // A new wrapper is made on every bind, and it looks up the image and read-mark views from
        // the holder's item view.
        bind(new ViewHolder(holder), message);
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage message, int position, List payloads) {
        bind(new ViewHolder(holder), message);
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        // The superclass handles the click first. The image listener then gets the remote
        // imageUrl, never the local path, and only when that url is not null.
        super.onBubbleClick(v, message, position);
        ImgMsg msgObject = ((ImgMsg) message.getChatMessage().getMsgContent());
        if (msgObject == null) return true;
        if (null != onBubbleClickListener && msgObject != null && msgObject.imageUrl != null) {
            onBubbleClickListener.onImageBubbleClick(v, msgObject.imageUrl, message);
        }
        // true is returned in every case, including when the content is null.
        return true;
    }

    @Override
    protected int getRoundImageViewId() {
        return R.id.image;
    }

    @Override
    public void onViewHolderCreated(AbsChatDualItem.ViewHolder holder, ViewGroup viewGroup, int viewType) {
        super.onViewHolderCreated(holder, viewGroup, viewType);
        // Converted with the application context's display metrics. At density 3, the three sizes
        // come to 303, 405 and 540 px.
        measure101 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101, CornerStone.getContext().getResources()
                .getDisplayMetrics());

        measure135 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135, CornerStone.getContext().getResources()
                .getDisplayMetrics());

        measure180 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, CornerStone.getContext().getResources()
                .getDisplayMetrics());
    }

    static class ViewHolder extends AbsChatDualItem.ViewHolder {
        RoundImageView imageView;
        TextView txtReadMark;

        ViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
            super(viewHolder.itemView);
            this.imageView = obtainView(R.id.image);
            txtReadMark = obtainView(R.id.txt_read_mark);
        }
    }

    public interface OnBubbleClickListener {
        /**
         * 图片消息点击
         *
         * @param v          view
         * @param url        图片路径
         * @param imMessage imMessage
         */
        void onImageBubbleClick(View v, String url, ImMessage imMessage);
    }

    /**
     * Forwards upload progress to the holder's progress bar, which is looked up once at
     * construction. If the holder has no progress bar, progress is ignored.
     */
    private static class UploadCallBackInner implements UploadCallBack {
        private ViewHolder holderInner;
        private ImMessage imMessageInner;
        private ProgressBarView progressBarView;

        UploadCallBackInner(ViewHolder holder, ImMessage imMessage) {
            this.holderInner = holder;
            this.imMessageInner = imMessage;
            progressBarView = holderInner.obtainView(R.id.progress_bar);
        }

        @Override
        public void onProgress(float percentage) {
            if (progressBarView != null) {
                // percentage is read as a fraction from 0 to 1, so 0.5 shows 50. At 1.0 the value
                // reaches 100 and the entry for this message id is removed from uploadCallBackMap.
                // This static nested class can reach that map only because the map is static.
                int currentProgress = (int) (percentage * 100);
                progressBarView.setProgress(currentProgress);
                if (currentProgress >= 100) {
                    if (uploadCallBackMap.containsKey(imMessageInner.getMsgId()))
                        uploadCallBackMap.remove(imMessageInner.getMsgId());
                }
            }
        }
    }

}
