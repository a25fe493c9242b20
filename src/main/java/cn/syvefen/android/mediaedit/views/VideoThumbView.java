/*
 * Shows a strip of video frames with a draggable handle, plus a horizontal list of title styles.
 * Construction inflates the layout, sizes the handle and each frame slot to one twelfth of the
 * usable screen width, and wires a frame adapter and a style adapter. show or getThumbs opens the
 * video by URI and asks a VideoThumbnailProvider for frames rendered through copies of the lookup
 * filters, collecting each frame into the shared thumbnails list. When the provider finishes, that
 * list goes to the frame adapter and the handle's image is set to the frame under it. A request
 * counter makes callbacks from an earlier extraction drop their results once a newer one has
 * started.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.FontStyleAdapter;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.utils.AndroidQWrapperHelper;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.thumb.OnThumbnailCallback;
import com.quarolor.slmediasdkandroid.thumb.Thumbnail;
import com.quarolor.slmediasdkandroid.thumb.VideoThumbnailProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 视频缩略图
 */
public class VideoThumbView extends LinearLayout {
    /**
     * Drag handle whose width is set to one frame slot in init; its first child is the ImageView
     * that shows the highlighted frame.
     */
    private SeekImageView seek;
    private BaseViewHolderAdapter<Thumbnail> thumbAdapter;
    private FontStyleAdapter styleAdapter;
    private int thumbWidth;
    private String cacheFileDir;
    private VideoThumbnailProvider provider;
    private long duration;

    private int currentStyleIndex;
    private GlFilter filterGroup;
    private List<TitleStyleResource> styles = new ArrayList<>(10);
    /**
     * Frames of the newest request, appended by the provider callback and handed to the frame
     * adapter on completion; cleared at the start of each request and by release.
     */
    private List<Thumbnail> thumbnails = new ArrayList<>(12);
    private long lastSeekPosition = 0;
    /**
     * Bumped by every getThumbs call; volatile so a read from whatever thread the provider calls
     * back on sees the latest increment.
     */
    private volatile int thumbRequestId;

    public VideoThumbView(Context context) {
        super(context);
        init(context);
    }

    public VideoThumbView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoThumbView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VideoThumbView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Accepts null so callbacks can close a descriptor unconditionally; a close failure is only
     * logged.
     */
    private void closeFileDescriptor(ParcelFileDescriptor fd) {
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The layout must be inflated first, because every findViewById below and in initAdapter reads
     * from the inflated tree.
     */
    private void init(Context context) {
        View inflate = inflate(context, R.layout.layout_video_thumb, this);
        seek = inflate.findViewById(R.id.seek);
        initAdapter(inflate);
        cacheFileDir = context.getCacheDir() + File.separator + "thumbCache" + File.separator;

        // Usable width is the screen minus 8dp padding on each side and 11dp of gaps, split into
        // 12 slots; for example, if the screen is 1080px and dpToPxInt gives 24 for 8dp and 33 for
        // 11dp, (1080 - 48 - 33) / 12 = 83 by integer division.
        thumbWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(8) * 2
                - ScreenUtils.dpToPxInt(11)) / 12;

        ViewGroup.LayoutParams layoutParams = seek.getLayoutParams();
        layoutParams.width = thumbWidth;

        seek.setLayoutParams(layoutParams);

        ImageView seekBg = inflate.findViewById(R.id.seekBg);
        ViewGroup.LayoutParams seekBgLayoutParams = seekBg.getLayoutParams();
        seekBgLayoutParams.width = thumbWidth;
        seekBg.setLayoutParams(seekBgLayoutParams);

        // The handle's right limit is twelve slots plus the 11dp of gaps, about the width the
        // frame strip occupies; with the figures above, 83 * 12 + 33 = 1029.
        seek.setBorderRight(thumbWidth * 12 + ScreenUtils.dpToPxInt(11));
    }

    private void initAdapter(View contentView) {
        //缩略图帧和标题样式的adapter
        initFrameAdapter(contentView);
        initStyleAdapter(contentView);
    }

    private void initFrameAdapter(View contentView) {
        RecyclerView frameRecyclerView = contentView.findViewById(R.id.frameView);
        frameRecyclerView
                .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        thumbAdapter = new BaseViewHolderAdapter<Thumbnail>(
                getContext(),
                R.layout.item_thumb,
                new ArrayList<>()
        ) {
            @Override
            public void bindView(EasyViewHolder holder, Thumbnail path, int position,
                    List<Object> payLoads) {
                // Every item is one slot wide, and every item after the first gets a 1dp left
                // margin, so twelve items leave eleven gaps, matching the 11dp taken out of the
                // usable width.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView
                        .getLayoutParams();
                layoutParams.width = thumbWidth;
                layoutParams.leftMargin = position == 0 ? 0 : ScreenUtils.dpToPxInt(1f);
                holder.itemView.setLayoutParams(layoutParams);
                // Stores the Thumbnail and its adapter position on the item view so code holding
                // only the view can recover both.
                holder.itemView.setTag(R.id.item_view_tag, path);
                holder.itemView.setTag(R.id.item_view_position, position);
                ImageView thumb = holder.obtainView(R.id.thumb);
                // A transparent placeholder keeps the slot empty until Glide has loaded the
                // bitmap.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.color.transparent);
                Glide.with(getContext())
                        .load(path.bitmap)
                        .apply(requestOptions)
                        .into(thumb);
            }
        };
        frameRecyclerView.setAdapter(thumbAdapter);
    }

    private void initStyleAdapter(View contentView) {
        RecyclerView filterRecyclerView = contentView.findViewById(R.id.styleView);
        filterRecyclerView
                .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        styleAdapter = new FontStyleAdapter(
                getContext(), R.layout.item_title_style, new ArrayList<>(), 1
        );
        filterRecyclerView.setAdapter(styleAdapter);
    }

    /**
     * Builds a new group containing fresh GlLookupFilter instances made from each lookup filter's
     * parameters; filters of any other type are dropped, and an input with no lookup filters
     * yields an empty group.
     */
    private GlFilterGroup newGroupForThumb(Collection<GlFilter> filters) {
        List<GlFilter> groupFilter = new ArrayList<>();
        for (GlFilter glFilter : filters) {
            if (glFilter instanceof GlLookupFilter) {
                GlLookupFilter lookupFilter = (GlLookupFilter) glFilter;
                groupFilter.add(new GlLookupFilter(lookupFilter.getFilterParams()));
            }
        }
        return new GlFilterGroup(groupFilter);
    }


    /**
     * Writes the bitmap as cacheDir/thumbCache/frame_<position>.png and returns that path whether
     * or not the write succeeded; the bitmap is recycled after compressing, so callers must not
     * use it afterwards.
     */
    private String saveThumb(Bitmap bmp, int position) {
        String path = cacheFileDir + "frame_" + position + ".png";
        File file = new File(path);
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so Android ignores the quality value of 80 for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, 80, out);
            bmp.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * Copies the given styles into this view's own list and hands that list to the adapter, so
     * later changes to the caller's list are not seen.
     */
    public void addStyles(List<TitleStyleResource> styles) {
        this.styles.clear();
        this.styles.addAll(styles);
        styleAdapter.updateDataSet(this.styles);
    }

    /**
     * 获取拖动条当前的横向偏移
     */
    public float getCurrentPosition() {
        // Returns the handle's horizontal offset in pixels, or 0 when the handle view is absent.
        if (seek == null) {
            return 0;
        }
        return seek.getTranslationX();
    }

    public int getCurrentSelectStyleIndex() {
        return styleAdapter.getSelectedIndex();
    }

    public long getLastSeekPosition() {
        return lastSeekPosition;
    }

    /**
     * Returns the internal list itself, the same one the style adapter was given.
     */
    public List<TitleStyleResource> getStyles() {
        return styles;
    }

    /**
     * Only a GlFilterGroup is accepted; any other filter, including null, ends the call without
     * extracting frames.
     */
    public void getThumbs(String videoPath, GlFilter glFilter) {
        if (!(glFilter instanceof GlFilterGroup)) {
            return;
        }

        GlFilterGroup filterGroup = newGroupForThumb(((GlFilterGroup) glFilter).getFilters());

        Uri videoUri = AndroidQWrapperHelper.getUriFromPath(getContext(), videoPath);
        try {
            // The counter is bumped before the list is cleared, so any late callback from an
            // earlier request fails its id check and cannot add to the new list.
            final int requestId = ++thumbRequestId;
            thumbnails.clear();
            ParcelFileDescriptor wrappedFileDescriptor = getContext()
                    .getContentResolver()
                    .openFileDescriptor(videoUri, "r");
            // These local sizes replace the field: one twelfth of the full screen width, with a
            // 9:16 height; a 1080px screen gives 90 and (int)(90 * 16 / 9) = 160.
            int thumbWidth = ScreenUtils.getScreenWidth(getContext()) / 12;
            int thumbHeight = (int) (thumbWidth * (16f / 9f));
            OnThumbnailCallback callback = new OnThumbnailCallback() {
                @Override
                public void onGetThumbnail(int index, Bitmap bitmap, long time) {
                    // A frame delivered after a newer request has started is discarded.
                    if (requestId != thumbRequestId) {
                        return;
                    }
                    Thumbnail thumbnail = new Thumbnail(0, bitmap, time);
                    thumbnails.add(thumbnail);
                }

                @Override
                public void onGetThumbnailCompleted() {
                    //关闭文件描述符
                    closeFileDescriptor(wrappedFileDescriptor);
                    if (thumbAdapter != null && requestId == thumbRequestId) {
                        thumbAdapter.updateDataSet(thumbnails);
                        // Selects the handle's image right after the adapter receives the frames;
                        // the adapter's views may not be laid out yet, in which case the first
                        // frame is shown.
                        setCurrentHighlightBitmap(1000L, 0L);
                    }
                }

                @Override
                public void onGetThumbnailFailed(String msg, int errorCode) {
                    // Failures show a centred toast with the provider's message and close the
                    // descriptor, regardless of whether the request is still the newest.
                    ToastUtils.showCenter("error --- " + msg);
                    closeFileDescriptor(wrappedFileDescriptor);
                }
            };
            // Passes 12, the same slot count used for widths, along with the computed height and
            // the lookup-only filter group built above.
            provider = new VideoThumbnailProvider(
                    wrappedFileDescriptor.getFileDescriptor(), 12, thumbHeight, filterGroup, callback
            );
            provider.getVideoThumb();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the frame list only; the adapter and any open provider are left as they are.
     */
    public void release() {
        if (thumbnails != null && thumbnails.size() > 0) {
            thumbnails.clear();
        }
    }

    /**
     * Finds the frame item lying under the handle's position and shows its bitmap in the handle;
     * nothing happens while no frames exist.
     */
    public void setCurrentHighlightBitmap(long frameIndex, long lastClipDuration) {
        StringBuilder builder = new StringBuilder();

        if (thumbnails.isEmpty()) {
            return;
        }

        ImageView currentHighlightView = (ImageView) seek.getChildAt(0);

        RecyclerView recyclerView = findViewById(R.id.frameView);
        // The handle's x and y are used as the probe point inside the frame list.
        View chooseView = recyclerView.findChildViewUnder(seek.getX(), seek.getY());

        //获取child索引
        int position = recyclerView.getChildAdapterPosition(chooseView);

        builder.append("position = ").append(position);

        // A miss returns RecyclerView.NO_POSITION (-1), so the first frame is used whenever no
        // valid item lies under the handle.
        if (position >= 0 && position < thumbnails.size()) {
            Thumbnail highLightPicture = thumbnails.get(position);
            currentHighlightView.setImageBitmap(highLightPicture.bitmap);
        } else {
            currentHighlightView.setImageBitmap(thumbnails.get(0).bitmap);
        }
    }

    public void setGlFilter(GlFilter filterGroup) {
        this.filterGroup = filterGroup;
    }

    /**
     * currentStyleIndex is replaced only while it is still 0; for example, from 0 a call with 3
     * sets it to 3 and refreshes items 0 and 3, but a later call with 5 keeps 3 and refreshes item
     * 3 twice.
     */
    public void setInitAiFilter(int index) {
        int previousIndex = currentStyleIndex;
        if (previousIndex == 0) {
            this.currentStyleIndex = index;
        }
        if (styleAdapter != null) {
            if (previousIndex >= 0) {
                styleAdapter.notifyItemChanged(previousIndex);
            }
            styleAdapter.notifyItemChanged(currentStyleIndex);
        }
    }

    public void setLastSeekPosition(long lastSeekPosition) {
        this.lastSeekPosition = lastSeekPosition;
    }

    public void setOnItemClick(BeautifyEditFilterView.OnItemClick onItemClick) {
        if (styleAdapter != null) {
            styleAdapter.setOnItemClick(onItemClick);
        }
    }

    public void setProgressChange(SeekImageView.OnProgressChange progressChange) {
        seek.setProgressChange(progressChange);
    }

    /**
     * A ratio of 1 uses the plain rounded background; any other value uses the white rounded one.
     */
    public void setProportion(int ratio) {
        if (ratio != 1) {
            setBackgroundResource(R.drawable.bg_trans_corner_white_12);
        } else {
            setBackgroundResource(R.drawable.bg_trans_corner_12);
        }
    }

    /**
     * Stores the duration, then starts frame extraction with the given video and filter.
     */
    public void show(long duration, String videoPath, GlFilter glFilter) {
        this.duration = duration;
        getThumbs(videoPath, glFilter);
    }

    public void titleStyleDownloadStateChange(int position) {
        // Posting moves the adapter notification onto the UI thread, so this method can be called
        // from a download thread.
        post(() -> {
            styleAdapter.notifyItemChanged(position);
        });
    }
}
