/*
 * Runs the video cover editing mode: it inflates a cover layout into the operation area, lets the
 * user pick a frame with VideoThumbView and type a draggable, styled title, and saves the visible
 * frame merged with the title overlay as a PNG. initArgsFunc supplies the source path and
 * initEditFunc binds the views, so both come before intoMode, which also needs
 * attachHeightProvider to have run. After layout, intoMode shrinks the player into the band
 * between the top bar and the thumb strip with a custom fill mode and draws guide masks. The mask
 * insets kept in rect are then read on every title drag. quitMode restores fit mode, audio and
 * playback.
 */
package cn.syvefen.android.mediaedit.redit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.utils.OperateUtils;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.utils.UtilForKeyBoard;
import cn.syvefen.android.mediaedit.utils.ViewUtils;
import cn.syvefen.android.mediaedit.utils.keyboard.KeyboardHeightProvider;
import cn.syvefen.android.mediaedit.views.DragEditText;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.VideoThumbView;

import com.quarolor.utils.FileUtils;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.File;

/**
 * 视频封面
 */
public class ThumbEditFunc extends AbsEditFuc<ThumbEditFuncPresenter, OperateView> {
    private VideoThumbView videoThumbView;
    private ViewGroup thumbLayout;
    private Context context;
    private DragEditText thumbTitle;
    private TitleStyleResource currentStyle;
    private View root;
    private RelativeLayout videoThumbPositionLayout;
    private ViewGroup dragBorderLayout;
    private OperateView operateView;
    /**
     * Source video path from the "path" argument, passed to videoThumbView.show so the strip can
     * draw frames; it stays null until initArgsFunc runs.
     */
    private String originPath;
    /**
     * Insets of the guide masks, written by addTopBottomThumbPositon or addLeftRightThumbPosition
     * and read by isEditTextSuitable; left/right hold the side mask width, top/bottom the
     * top/bottom mask height, and the pair not in use is set to 0.
     */
    private Rect rect = new Rect();
    private KeyboardHeightProvider heightProvider;

    public ThumbEditFunc(OperateUtils operateUtils) {
        super(operateUtils);
    }

    @Override
    public void attachHeightProvider(KeyboardHeightProvider heightProvider) {
        // Must be set before intoMode and quitMode, which call start and close on it without a
        // null check.
        this.heightProvider = heightProvider;
    }

    /**
     * supportListener is cast to this type in intoMode and thumbModeVideoRule, so the listener
     * given to this mode must implement it.
     */
    public interface IThumbEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        int getTopLayoutHeight();
    }

    @Override
    ThumbEditFuncPresenter getPresenter() {
        return new ThumbEditFuncPresenter();
    }

    @Override
    protected void initEditFunc(ViewGroup operationLayout, OperateView operateView) {
        // Sets the presenter's download directory, which setThumbTitleStyle downloads rely on.
        presenter.attatch(attachUnit);
        context = operationLayout.getContext();
        this.operateView = operateView;
        root = operationLayout.getRootView();
        View view = LayoutInflater.from(context).inflate(R.layout.edit_lib_thumb_layout, null);
        // Index 0 puts the cover layout first among the operation layout's children, so it is
        // drawn beneath the existing ones.
        operationLayout.addView(view, 0);
        videoThumbView = view.findViewById(R.id.videoThumb);
        thumbLayout = view.findViewById(R.id.thumbLayout);
        thumbTitle = view.findViewById(R.id.thumbTitle);
        dragBorderLayout = view.findViewById(R.id.dragBorderLayout);
        // Looked up from the root view rather than the inflated layout, so the host screen must
        // contain it.
        videoThumbPositionLayout = operationLayout.getRootView().findViewById(R.id.videoThumbPositionLayout);

        //显示当前视频进度
        videoThumbView.setProgressChange(progress -> {
            if (attachUnit.getPlayerOperate() != null) {
                attachUnit.getPlayerOperate().thumbProgressChange(videoThumbView, progress);
            }
        });

        videoThumbView.setOnItemClick(attachUnit.itemClick);

        thumbTitle.setOnDragEventListener(new DragEditText.OnDragEventListener() {
            @Override
            public void onDrag(int left, int top, int right, int bottom) {
                // The guide overlay shows only while the title is outside the mask insets, and
                // hides when it returns inside or the drag ends.
                if (isEditTextSuitable(left, top, right, bottom)) {
                    videoThumbPositionLayout.setVisibility(View.GONE);
                } else {
                    videoThumbPositionLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDragCancel() {
                videoThumbPositionLayout.setVisibility(View.GONE);
            }
        });

        thumbLayout.setOnClickListener(v -> UtilForKeyBoard.showSoftInput(thumbTitle.getEditText(), false));

    }

    @Override
    protected void intoMode() {
        // Paired with close in quitMode.
        heightProvider.start();
        thumbLayout.setVisibility(View.VISIBLE);
        videoThumbView.setVisibility(View.VISIBLE);
        //布局完成后再计算位置
        videoThumbView.post(() -> {
            if (videoThumbView == null || videoThumbView.getContext() == null) {
                return;
            }
            thumbModeVideoRule(videoThumbView.getHeight(), true);
            moveThumbTitleToCenter();
            showThumbModePositionTip();

            // Styles are requested only while the strip has none, so re-entering the mode does not
            // fetch them again; the callback re-checks the view because the response can arrive
            // after teardown.
            if (ListUtils.isEmpty(videoThumbView.getStyles())) {
                ((IThumbEditFuncSupportListener) supportListener).dataNet(list -> {
                    if (videoThumbView == null || videoThumbView.getContext() == null) {
                        return;
                    }
                    videoThumbView.addStyles(list);
                });
            }
            if (attachUnit.getPlayerDesc() != null) {
                videoThumbView.show(attachUnit.getPlayerDesc().getDuration(),originPath,attachUnit.getPlayerDesc() == null? new GlFilterGroup() : attachUnit.getPlayerDesc().getFilterGroup());
            }
        });

    }

    @Override
    protected void quitMode(boolean removeFuncView) {
        // Undoes intoMode: the custom fill item is replaced by aspect fit, and audio, muted by
        // thumbModeVideoRule, is re-enabled before playback resumes.
        heightProvider.close();
        thumbTitle.getEditText().setCursorVisible(true);
        UtilForKeyBoard.showSoftInput(thumbTitle.getEditText(), false);
        operateView.setVisibility(View.VISIBLE);
        thumbLayout.setVisibility(View.GONE);
        if (videoThumbView != null) {
            videoThumbView.release();
        }
        if (attachUnit.getPlayerOperate() != null) {
            attachUnit.getPlayerOperate().setFillMode(FillMode.PRESERVE_ASPECT_FIT);
            attachUnit.getPlayerOperate().enableAudio(true);
            attachUnit.getPlayerOperate().resume();
        }
    }

    /**
     * style.progress drives the style list: 0 means idle and a value above 0 means downloading.
     * Start, success and failure push the state with titleStyleDownloadStateChange(position),
     * while progress updates alone do not refresh the list.
     */
    private void setThumbTitleStyle(final TitleStyleResource style, final int position) {
        presenter.downloadTextStyle(style.downloadUrl, new OnDownloadTitleStyleCallback() {
            @Override
            public void onProgressChange(float value) {
                style.progress = value;
            }

            @Override
            public void onDownloadStart() {
                // A small nonzero value marks the style as downloading before any progress
                // arrives.
                style.progress = 0.01f;
                videoThumbView.titleStyleDownloadStateChange(position);
            }

            @Override
            public void onDownloadSuccess(String path) {
                // A progress other than exactly 1.0 is taken as an incomplete download, so the
                // unzipped folder and the zip are deleted and progress is reset. Only a complete
                // download is applied as the title style.
                if (style.progress != 1.0f) {
                    if (FileUtils.checkDirExist(path)) {
                        FileUtils.deleteDirAndFile(path);
                        FileUtils.deleteFile(new File(path + ".zip"));
                    }
                    style.progress = 0;
                    videoThumbView.titleStyleDownloadStateChange(position);
                    return;
                }
                thumbTitle.setTitleStyle(path);
                showThumbModePositionTip();
                videoThumbView.titleStyleDownloadStateChange(position);
            }

            @Override
            public void onDownloadFailed(String msg) {
                SLogKt.SLogApi.writeClientError(100505003, "Download style font failed -- " + msg);
                // Reset to 0 so the item returns to its idle state and can be tapped again.
                style.progress = 0;
                videoThumbView.titleStyleDownloadStateChange(position);
            }
        });
    }

    /**
     * currentStyle is kept for the cover-selected event in saveThumbnail. The "none" template
     * clears the style with an empty path; any other template is downloaded again on each click.
     */
    public void onHandleStyleClick(TitleStyleResource style, int position, View view) {
        currentStyle = style;
        if ("none".equals(style.templateId)) {
            thumbTitle.setTitleStyle("");
        } else {
            setThumbTitleStyle(style, position);
        }
    }

    /**
     * Fits the player into the band between the top bar and a bottom area of ruleBottomHeight px.
     * Example: root 2000, top 200 and bottom 600 give maxHeight 1200; a 1600 px view exceeds it,
     * so percent = 0.75 and heightPercent = 200 / 1000 = 0.2, then 0.8 × 0.75 = 0.6 is drawn and
     * heightPercent becomes (1 − 0.6 − 0.2) / 0.6 ≈ 0.33. A 1000 px view fits: percent 1,
     * heightPercent (200 + 100) / 1000 = 0.3, then (1 − 0.5 − 0.3) / 0.5 = 0.4.
     */
    protected void thumbModeVideoRule(int ruleBottomHeight, boolean seekToLast) {
        if (attachUnit.getPlayerOperate() != null) {
            IThumbEditFuncSupportListener thumbEditFuncSupportListener =
                    (IThumbEditFuncSupportListener) supportListener;
            // Player desc is taken to be present whenever player operate is.
            int[] viewSize = attachUnit.getPlayerDesc().getViewSize();
            int[] videoSize = attachUnit.getPlayerDesc().getVideoSize();
            int topHeight = thumbEditFuncSupportListener.getTopLayoutHeight();
            int maxHeight = root.getHeight() - topHeight - ruleBottomHeight;
            float heightPercent;
            float percent = 1.0f;//实际大小/视频大小的缩放比
            float videoH_Screen = (float) viewSize[1] / root.getHeight();
            if (viewSize[1] > maxHeight) {
                percent = maxHeight / (float) viewSize[1];
                //translate平移的单位是自身的size，所以用自身尺寸视口的1/2减去topHeight后为0，再除剩下的viewsize
                heightPercent = (float) topHeight / (root.getHeight() / 2);
            } else {
                heightPercent = (topHeight + (maxHeight - viewSize[1]) / 2.0f) / (root.getHeight() / 2);
            }

            float drawVideoWidth = videoH_Screen * percent;
            heightPercent = (1 - drawVideoWidth - heightPercent) / drawVideoWidth;//实际距离除以实际可视范围
            //缩放/centerX（0~1）/centerY/绘制的尺寸/视频尺寸
            FillModeCustomItem fillModeCustomItem = new FillModeCustomItem(percent, 0, 0, -heightPercent, videoSize[0], videoSize[1]);
            attachUnit.getPlayerOperate().setFillModeCustomItem(fillModeCustomItem);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dragBorderLayout.getLayoutParams();
            // dragBorderLayout takes the drawn video's size: in the 1600 px example it is 1200
            // high at top margin 200, in the 1000 px example 1000 high at top margin 200 + 100 =
            // 300, and its width is screen width times percent.
            layoutParams.height = percent == 1 ? viewSize[1] : maxHeight;
            layoutParams.width = (int) (percent * ScreenUtils.getScreenWidth(context));
            layoutParams.topMargin = percent == 1 ? topHeight + (maxHeight - viewSize[1]) / 2 : topHeight;
            dragBorderLayout.setLayoutParams(layoutParams);
            // The guide overlay shares these params so its masks line up with the crop area.
            videoThumbPositionLayout.setLayoutParams(layoutParams);
            // The title follows the video's scale and the new band width.
            thumbTitle.setScale(percent);
            thumbTitle.setBoardWidth(layoutParams.width);
            if (seekToLast) {
                // Returns to the frame saved by saveThumbnail with audio muted; the pause runs 100
                // ms later and re-checks attachUnit, since the mode may have been left meanwhile.
                attachUnit.getPlayerOperate().seekTo(videoThumbView.getLastSeekPosition());
                attachUnit.getPlayerOperate().enableAudio(false);
                videoThumbView.postDelayed(() -> {
                    if(attachUnit != null && attachUnit.getPlayerOperate() != null) {
                        attachUnit.getPlayerOperate().pause();
                    }
                }, 100);
            }
        }
    }

    protected void moveThumbTitleToCenter() {
        // Zero translation puts the title back at its layout position.
        thumbTitle.setTranslationX(0);
        thumbTitle.setTranslationY(0);
    }

    protected void moveThumbTitleToLastLocation() {
        // Focus is cleared before the stored [x, y] translation from getLastLocation is reapplied.
        thumbTitle.getEditText().clearFocus();
        float[] floats = thumbTitle.getLastLocation();
        thumbTitle.setTranslationX(floats[0]);
        thumbTitle.setTranslationY(floats[1]);
    }

    /**
     * Returns "" when there is nothing to save or the image could not be made, "failed" when a
     * styled cover has no title text, and the PNG path otherwise. Example: position 5 with no
     * style resets the saved position to 0 and returns ""; position 5 with a style but empty text
     * shows a toast and returns "failed"; position 50 with empty text saves the frame with the
     * title hidden.
     */
    protected String saveThumbnail() {
        // 没有样式且进度不超过10时不保存
        if (videoThumbView.getCurrentPosition() <= 10 && thumbTitle.getStyle() == null) {
            videoThumbView.setLastSeekPosition(0);
            return "";
        }
        // Text counts as empty when null, blank, or still equal to the hint string.
        boolean textEmpty =
                thumbTitle.getEditText().getText() == null || TextUtils.isEmpty(thumbTitle.getEditText().getText().toString()) || context.getString(R.string.edit_thumb_title_hint).equals(thumbTitle.getEditText().getText().toString());
        // 没有文字且进度不超过10时不保存
        if (textEmpty && videoThumbView.getCurrentPosition() <= 10) {
            if (thumbTitle.getStyle() != null) {
                Toast.makeText(context.getApplicationContext(), "请输入标题文字哦", Toast.LENGTH_SHORT).show();
            }
            if (currentStyle != null) {
                CameraEventUtilsV3.trackClickVideoEditCoverSelected(currentStyle.templateId, false);
            }
            return "failed";
        }
        // The cover-selected event is sent with false above and true here, and only when a style
        // was clicked.
        if (currentStyle != null) {
            CameraEventUtilsV3.trackClickVideoEditCoverSelected(currentStyle.templateId, true);
        }

        // A crop area that has not been measured yet yields "".
        if (dragBorderLayout.getMeasuredHeight() <= 0 || dragBorderLayout.getMeasuredWidth() <= 0) {
            return "";
        } else {
            //没有输入内容时隐藏固定标题
            if (textEmpty) {
                // The title is hidden while the overlay is produced so an empty title box is not
                // saved; every exit below makes it visible again.
                thumbTitle.setVisibility(View.GONE);
            }
            try {
                Bitmap videoBitmap = attachUnit.getPlayerDesc().getBitmap();
                if (videoBitmap != null && videoBitmap.getWidth() > 0 && videoBitmap.getHeight() > 0) {
                    // The player frame is cropped at dragBorderLayout's left, top and measured
                    // size, so frame pixels must share coordinates with that layout's parent; a
                    // crop outside the frame throws, and the catch turns that into "".
                    Bitmap mergeBitmap = OperateView.mergeBitmap(Bitmap.createBitmap(videoBitmap,
                            (int) dragBorderLayout.getLeft(), (int) dragBorderLayout.getTop(),
                            dragBorderLayout.getMeasuredWidth(), dragBorderLayout.getMeasuredHeight()), ViewUtils.cropThumbnail(dragBorderLayout));
                    thumbTitle.setVisibility(View.VISIBLE);
                    if (mergeBitmap != null && !mergeBitmap.isRecycled()) {
                        String path = context.getExternalCacheDir() + "/thumbnail/" + System.currentTimeMillis() + ".png";
                        BitmapUtil.writeImage(mergeBitmap, path, 100);
                        // The merged bitmap is recycled once written; only the path is returned.
                        mergeBitmap.recycle();
                        if(attachUnit.getPlayerDesc() != null) {
                            // Saved so the next intoMode seeks back to this frame.
                            videoThumbView.setLastSeekPosition((long) attachUnit.getPlayerDesc().getCurrentPosition());
                        }
                        return path;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                SLogKt.SLogApi.writeClientError(100505002, "Save thumb failed --- " + e.getMessage());
            }
            thumbTitle.setVisibility(View.VISIBLE);
            return "";
        }
    }

    @Override
    public FuncName funName() {
        return FuncName.ThumbMode;
    }

    @Override
    protected void initArgsFunc(Bundle bundle) {
        originPath = bundle.getString("path");
    }

    @Override
    protected void destroyEditFunc() {
        // With context null, showThumbModePositionTip returns at once, so late calls such as a
        // finished style download add no views.
        context = null;

    }

    /**
     * 不同宽高比适配不同封面位置规则
     */
    private void showThumbModePositionTip() {
        if (context == null) {
            return;
        }
        int[] viewSize = attachUnit.getViewSize();
        int width = dragBorderLayout.getMeasuredWidth();
        int height = dragBorderLayout.getMeasuredHeight();
        // Cleared first so repeated calls, from intoMode and each style download, do not stack
        // masks.
        videoThumbPositionLayout.removeAllViews();

        // Height over width of the player view. Above 4/3 gives top/bottom masks for 4/3, exactly
        // 4/3 or between 1 and 4/3 gives top/bottom masks for 1, exactly 1 gives side masks for
        // 4/3, and below 1 gives side masks for 1. Example: 1080 × 1920 gives about 1.78, which
        // lands in the first or fifth branch depending on float rounding, and both add the same
        // 4/3 masks.
        float viewRatio = (float) viewSize[1] / viewSize[0];
        //9:16 | 16:9
        if (viewRatio <= 16f / 9f && viewRatio > 4f / 3f) {
            //add top and bottom line
            addTopBottomThumbPositon(width, height, 4f / 3f);
        }
        //4:3 | 4:3
        else if (viewRatio == 4f / 3f) {
            //add top and bottom line
            addTopBottomThumbPositon(width, height, 1);
        }
        //3:4 | 4:3
        else if (viewRatio < 4f / 3f && viewRatio > 1) {
            //add top and bottom line
            addTopBottomThumbPositon(width, height, 1);
        }
        //3:3 | 1:1
        else if (viewRatio == 1) {
            //add left and right line
            addLeftRightThumbPosition(width, height, 4f / 3f);
        }
        //16:9 | 9:16
        else if (viewSize[1] > viewSize[0]) {
            //add top and bottom line
            addTopBottomThumbPositon(width, height, 4f / 3f);
        }
        //16:9 | 16:9
        else {
            //add left and right line
            addLeftRightThumbPosition(width, height, 1);
        }
        // The centered label is added last so it is drawn above the masks.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView textView = new TextView(context);
        textView.setShadowLayer(3, 0, 0, Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.WHITE);
        textView.setText("封面最佳展示区域");

        videoThumbPositionLayout.addView(textView, layoutParams);
    }

    /**
     * add top and bottom line
     *
     * @param bitmapWidth
     * @param bitmapHeight
     * @param needRatio
     */
    private void addTopBottomThumbPositon(int bitmapWidth, int bitmapHeight, float needRatio) {
        View topView = new View(context);
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(-1, ScreenUtils.dpToPxInt(2.5f));
        topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topView.setBackground(context.getResources().getDrawable(R.drawable.edit_shape_dotted_line));

        View bottomView = new View(context);
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(-1, ScreenUtils.dpToPxInt(2.5f));
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setBackground(context.getResources().getDrawable(R.drawable.edit_shape_dotted_line));

        View topBackgroundView = new View(context);
        RelativeLayout.LayoutParams topBackgroundLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        topBackgroundLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topBackgroundView.setBackgroundColor(Color.parseColor("#80000000"));

        View bottomBackgroundView = new View(context);
        RelativeLayout.LayoutParams bottomBackgroundBackgroundLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        bottomBackgroundBackgroundLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBackgroundView.setBackgroundColor(Color.parseColor("#80000000"));

        // The masks leave a centered band width × needRatio high: width 900, height 1600 gives
        // (1600 − 1200) / 2 = 200 with 4/3 and (1600 − 900) / 2 = 350 with 1. The exact float
        // comparison holds because callers pass the same 4f / 3f expression.
        int topMaskHeight = (bitmapHeight - bitmapWidth) / 2;
        if (needRatio == 4f / 3f) {
            topMaskHeight = (bitmapHeight - bitmapWidth * 4 / 3) / 2;
        }
        // Each dashed line starts 3 px before its mask edge.
        topLayoutParams.topMargin = topMaskHeight - 3;
        topBackgroundLayoutParams.height = topMaskHeight;
        bottomLayoutParams.bottomMargin = topMaskHeight - 3;
        bottomBackgroundBackgroundLayoutParams.height = topMaskHeight;
        videoThumbPositionLayout.addView(topView, topLayoutParams);
        videoThumbPositionLayout.addView(bottomView, bottomLayoutParams);
        // Masks are added after the lines, so they are drawn over them.
        videoThumbPositionLayout.addView(topBackgroundView, topBackgroundLayoutParams);
        videoThumbPositionLayout.addView(bottomBackgroundView, bottomBackgroundBackgroundLayoutParams);

        // Only top and bottom insets are set; the side insets become 0.
        rect.left = 0;
        rect.top = topMaskHeight;
        rect.right = 0;
        rect.bottom = topMaskHeight;
    }

    /**
     * add left and right line
     *
     * @param bitmapWidth
     * @param bitmapHeight
     * @param needRatio
     */
    private void addLeftRightThumbPosition(int bitmapWidth, int bitmapHeight, float needRatio) {
        // Guards the integer division below.
        if (bitmapHeight == 0) {
            return;
        }
        View leftView = new View(context);
        RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPxInt(1), -1);
        leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftView.setBackground(context.getResources().getDrawable(R.drawable.edit_shape_dotted_line_vertical));

        View rightView = new View(context);
        RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPxInt(1), -1);
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightView.setBackground(context.getResources().getDrawable(R.drawable.edit_shape_dotted_line_vertical));

        View leftBackgroundView = new View(context);
        RelativeLayout.LayoutParams leftBackgroundLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        leftBackgroundLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftBackgroundView.setBackgroundColor(Color.parseColor("#80000000"));

        View rightBackgroundView = new View(context);
        RelativeLayout.LayoutParams rightBackgroundLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        rightBackgroundLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightBackgroundView.setBackgroundColor(Color.parseColor("#80000000"));

        int leftMaskWidth = (bitmapWidth - bitmapHeight) / 2;
        // Integer division makes any width from the height up to just under twice the height take
        // the eighth-width mask: 1000 × 800 gives 1000 / 8 = 125. Otherwise 4/3 leaves a band
        // height × 4/3 wide, and 1 a square band: 1600 × 700 gives (1600 − 700) / 2 = 450.
        if (bitmapWidth / bitmapHeight == 1) {
            leftMaskWidth = bitmapWidth / 8;
        } else if (needRatio == 4f / 3f) {
            leftMaskWidth = (bitmapWidth - bitmapHeight * 4 / 3) / 2;
        }
        leftLayoutParams.leftMargin = leftMaskWidth;
        leftBackgroundLayoutParams.width = leftMaskWidth;
        rightLayoutParams.rightMargin = leftMaskWidth;
        rightBackgroundLayoutParams.width = leftMaskWidth;
        videoThumbPositionLayout.addView(leftView, leftLayoutParams);
        videoThumbPositionLayout.addView(rightView, rightLayoutParams);
        videoThumbPositionLayout.addView(leftBackgroundView, leftBackgroundLayoutParams);
        videoThumbPositionLayout.addView(rightBackgroundView, rightBackgroundLayoutParams);

        // Side insets are set and the top/bottom insets cleared.
        rect.left = leftMaskWidth;
        rect.right = leftMaskWidth;
        rect.top = 0;
        rect.bottom = 0;
    }

    /**
     * 判断标题位置是否在封面最佳展示区域内
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @return
     */
    private boolean isEditTextSuitable(int left, int top, int right, int bottom) {
        // True only when each drag bound is at least the matching rect field; right and bottom are
        // compared with the inset values themselves. Example: with 200 px top/bottom masks, a
        // title whose top is 150 fails and the guide overlay shows.
        if (left < rect.left) {
            return false;
        }

        if (top < rect.top) {
            return false;
        }

        if (right < rect.right) {
            return false;
        }

        if (bottom < rect.bottom) {
            return false;
        }

        return true;
    }

}
